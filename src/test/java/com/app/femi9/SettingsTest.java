/*
 * Exercises the settings screen opened from the side menu. Picking from the country list changes
 * the stored country, and the currency choice and notification switch are written to TinyDB.
 * Choosing a different language stores it, starts SplashActivity and finishes MainActivity. setUp
 * seeds TinyDB with a known country, currency, empty language, null location and notifications
 * off. tearDown clears language, currency and country and restores the default Locale saved in the
 * locale field.
 */
package com.app.femi9;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.activities.SplashActivity;
import com.app.femi9.fragments.ChooseCountryFragment;
import com.app.femi9.fragments.SettingFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the side menu: language, country (the country list), currency, notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit creates a new instance for each test method, so this captures the default Locale as it
     * was before that test ran.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TinyDB db = TinyDB.getInstance();
        db.putBoolean("subscribe", true);
        // An empty language makes the language row show the value asserted at the start of
        // anotherLanguageRestartsTheAppInIt.
        db.putString(Vals.CURRENT_LANGUAGE, "");
        db.putString(Vals.CURREENT_COUNTRY, "السعودية");
        db.putString(Vals.CURREENT_CURRENCY, "SAR");
        db.putString(Vals.LOCATION, null);
        db.putBoolean("notification", false);
    }

    @After
    public void tearDown() {
        TinyDB.getInstance().putString(Vals.CURRENT_LANGUAGE, "");
        TinyDB.getInstance().putString(Vals.CURREENT_CURRENCY, "");
        TinyDB.getInstance().putString(Vals.CURREENT_COUNTRY, "");
        Locale.setDefault(locale);
    }

    @Test
    public void countryListChangesTheCurrentCountry() throws Exception {
        MainActivity main = HomeTest.launch();
        Fragment settings = openSettings(main);
        settings.getView().findViewById(R.id.setting_country).performClick();
        Backend.waitFor(() -> HomeTest.current(main) instanceof ChooseCountryFragment);
        RecyclerView list = HomeTest.current(main).getView().findViewById(R.id.recyclerView);
        // More than three items means the list has its current heading, the current country, the
        // popular heading and at least one country.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 3);
        Env env = HomeTest.env(main);
        List<String> rows = HomeTest.texts(list);
        // The two headings are Env strings shown upper-cased, with the current country between
        // them.
        assertEquals(env.appSettingsCountryCurrent.toUpperCase(), rows.get(0));
        assertEquals("السعودية", rows.get(1));
        assertEquals(env.appSettingsCountryPopular.toUpperCase(), rows.get(2));
        assertTrue(rows.toString(), rows.size() > 4 && rows.contains("الكويت"));

        // The index in texts is used directly as an adapter position, which holds only while each
        // row contributes exactly one text.
        int kuwait = rows.indexOf("الكويت");
        list.findViewHolderForAdapterPosition(kuwait).itemView.performClick();
        assertEquals("الكويت", TinyDB.getInstance().getString(Vals.CURREENT_COUNTRY));
        // After the click, row 1 (the current country) shows the new choice as well as the stored
        // value.
        assertEquals("الكويت", HomeTest.texts(list).get(1));
        // a heading is not a country
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("الكويت", TinyDB.getInstance().getString(Vals.CURREENT_COUNTRY));

        main.onBackPressed();
        Backend.waitFor(() -> HomeTest.current(main) instanceof SettingFragment);
        // Going back returns to settings, whose country row now shows the stored choice.
        assertEquals("الكويت", text(HomeTest.current(main), R.id.setting_country_value));
    }

    @Test
    public void currencyAndNotificationsAreStored() throws Exception {
        MainActivity main = HomeTest.launch();
        Fragment settings = openSettings(main);
        assertEquals("SAR", text(settings, R.id.setting_currency_value));
        settings.getView().findViewById(R.id.setting_currency).performClick();
        // Index 1 of the currency choices is KWD, which is stored and shown on the already-open
        // settings view without reopening it.
        OnBoardingTest.pick(main, 1);
        assertEquals("KWD", TinyDB.getInstance().getString(Vals.CURREENT_CURRENCY));
        assertEquals("KWD", text(settings, R.id.setting_currency_value));

        SwitchCompat master = settings.getView().findViewById(R.id.notification_switch);
        SwitchCompat sales = settings.getView().findViewById(R.id.sales_switch);
        // The sales switch stays disabled until the master switch is on, and each master click
        // flips both the "notification" flag and that enablement.
        assertFalse(sales.isEnabled());
        master.performClick();
        assertTrue(TinyDB.getInstance().getBoolean("notification"));
        assertTrue(sales.isEnabled());
        master.performClick();
        assertFalse(TinyDB.getInstance().getBoolean("notification"));
        assertFalse(sales.isEnabled());
    }

    @Test
    public void anotherLanguageRestartsTheAppInIt() throws Exception {
        MainActivity main = HomeTest.launch();
        Fragment settings = openSettings(main);
        assertEquals("العربية", text(settings, R.id.setting_language_value));

        // the language in use: nothing changes
        settings.getView().findViewById(R.id.setting_language).performClick();
        // Index 1 is the language already in use, so no activity is started and MainActivity keeps
        // running.
        OnBoardingTest.pick(main, 1);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        settings.getView().findViewById(R.id.setting_language).performClick();
        // Index 0 is English. It is stored, SplashActivity is started, MainActivity finishes, and
        // Env read afterwards gives English titles.
        OnBoardingTest.pick(main, 0);
        assertEquals("English", TinyDB.getInstance().getString(Vals.CURRENT_LANGUAGE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("Settings", EnvUtil.getEnv(main).appScreenSettingsTitle);
    }

    /** Opens settings from the side menu. */
    static Fragment openSettings(MainActivity main) throws Exception {
        ListView entries = DrawerTest.entries(main);
        // Entry 5 of the side menu is settings; performItemClick takes the row view, its position
        // and its id.
        entries.performItemClick(entries.getAdapter().getView(5, null, entries), 5, 5);
        Backend.waitFor(() -> HomeTest.current(main) instanceof SettingFragment && HomeTest.current(main).getView() != null);
        HomeTest.idle();
        return HomeTest.current(main);
    }

    static String text(Fragment fragment, int id) {
        // The view under the given id must be a TextView, or the cast fails.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
