/*
 * Robolectric tests of the first launch, where MainActivity shows OnBoardingFragment for picking
 * country, currency and language before the dashboard. setUp blanks the first-launch flag,
 * language, country, currency and location in TinyDB, keeps the newsletter popup closed and
 * deletes any stored CurrencyData from Realm, so the onboarding appears and must fetch the
 * currencies itself. Each test starts through HomeTest.start, taps the onboarding buttons and
 * chooses entries with pick in the list dialog they open, then checks what Continue wrote to
 * TinyDB and that MainActivity finished and restarted. tearDown marks a returning user again and
 * restores the default Locale captured when the test object was made.
 */
package com.app.femi9;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.CurrencyData;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.OnBoardingFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First launch: onboarding picks country, currency and language before the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    /**
     * Captured before a test can change the language, and put back in tearDown.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TinyDB db = TinyDB.getInstance();
        // A blank first-launch flag makes MainActivity show the onboarding instead of the
        // dashboard.
        db.putString(Vals.FIRST_TIME_LAUNCH, "");
        db.putString(Vals.CURRENT_LANGUAGE, "");
        db.putString(Vals.CURREENT_COUNTRY, "");
        db.putString(Vals.CURREENT_CURRENCY, "");
        // Location starts out null, so the wait for a stored CountryData after Continue can only
        // pass on a fresh write.
        db.putString(Vals.LOCATION, null);
        db.putBoolean("subscribe", true);
        // The DBController instance can be null when nothing has opened it yet, and then there is
        // nothing to delete.
        Realm realm = DBController.getInstance() == null ? null : DBController.getInstance().getRealm();
        if (realm != null) {
            // Realm accepts deletes only inside a write transaction, hence the begin and commit
            // around them.
            realm.beginTransaction();
            realm.delete(CurrencyData.class);
            realm.commitTransaction();
        }
    }

    @After
    public void tearDown() {
        TinyDB.getInstance().putString(Vals.CURRENT_LANGUAGE, "");
        // "1" lets later tests start as a returning user.
        TinyDB.getInstance().putString(Vals.FIRST_TIME_LAUNCH, "1");
        TinyDB.getInstance().putString(Vals.CURREENT_CURRENCY, "");
        TinyDB.getInstance().putString(Vals.CURREENT_COUNTRY, "");
        Locale.setDefault(locale);
    }

    @Test
    public void firstLaunchPicksCountryAndCurrencyThenContinuesToTheDashboard() throws Exception {
        MainActivity main = HomeTest.start();
        HomeTest.idle();
        // With the first-launch flag blank, the onboarding and not the dashboard fills
        // R.id.fragment.
        assertTrue(HomeTest.current(main) instanceof OnBoardingFragment);
        Env env = EnvUtil.getEnv(main);
        Fragment onBoarding = HomeTest.current(main);
        // the shop's currencies are fetched and kept
        Backend.waitFor(() -> DBController.with(main).getCurrencyData().size() == 7);
        Button country = onBoarding.getView().findViewById(R.id.btn_country);
        Button currency = onBoarding.getView().findViewById(R.id.btn_currency);
        assertEquals(env.appOnboardingCountry, ((TextView) onBoarding.getView().findViewById(R.id.country_txt)).getText().toString());
        // The defaults shown are the first country and the currency at index 3.
        assertEquals(env.appCountries.get(0).getName(), country.getText().toString());
        assertEquals(env.appCurrency.get(3).getName(), currency.getText().toString());

        country.performClick();
        // pick chooses the third entry of the country list dialog the click opened.
        pick(main, 2);
        assertEquals(env.appCountries.get(2).getName(), country.getText().toString());
        currency.performClick();
        pick(main, 4);
        assertEquals(env.appCurrency.get(4).getName(), currency.getText().toString());

        onBoarding.getView().findViewById(R.id.btn_continue).performClick();
        TinyDB db = TinyDB.getInstance();
        assertEquals("1", db.getString(Vals.FIRST_TIME_LAUNCH));
        assertEquals(env.appCountries.get(2).getName(), db.getString(Vals.CURREENT_COUNTRY));
        // The currency at index 4 is stored by its code, and the language, left untouched, is
        // stored as "Arabic".
        assertEquals("USD", db.getString(Vals.CURREENT_CURRENCY));
        assertEquals("Arabic", db.getString(Vals.CURRENT_LANGUAGE));
        // The location data is written after an answer from the back end, so it is waited for.
        Backend.waitFor(() -> db.getObject(Vals.LOCATION, CountryData.class) != null);
        assertTrue(((CountryData) db.getObject(Vals.LOCATION, CountryData.class)).getCountries().size() > 1);

        // Continue finishes this MainActivity and starts a new one, which now opens on the
        // dashboard.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeTest.idle();
        assertTrue(HomeTest.current(again) instanceof DashboardFragment);
    }

    @Test
    public void pickingEnglishRestartsOnboardingInEnglishAndContinueStoresTheDefaults() throws Exception {
        MainActivity main = HomeTest.start();
        HomeTest.idle();
        Fragment onBoarding = HomeTest.current(main);
        // Position 0 of the language list is English; choosing it stores the language and restarts
        // MainActivity at once.
        onBoarding.getView().findViewById(R.id.btn_language).performClick();
        pick(main, 0);
        assertEquals("English", TinyDB.getInstance().getString(Vals.CURRENT_LANGUAGE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeTest.idle();
        // The restarted activity is still onboarding, since Continue has not yet been pressed.
        assertTrue(HomeTest.current(again) instanceof OnBoardingFragment);
        Fragment english = HomeTest.current(again);
        assertEquals("Continue", ((Button) english.getView().findViewById(R.id.btn_continue)).getText().toString());
        // In English the default country reads "Saudi Arabia".
        assertEquals("Saudi Arabia", ((Button) english.getView().findViewById(R.id.btn_country)).getText().toString());

        // Continue with country and currency left as shown: their defaults are stored
        english.getView().findViewById(R.id.btn_continue).performClick();
        TinyDB db = TinyDB.getInstance();
        assertEquals("English", db.getString(Vals.CURRENT_LANGUAGE));
        assertEquals("Saudi Arabia", db.getString(Vals.CURREENT_COUNTRY));
        assertEquals("SAR", db.getString(Vals.CURREENT_CURRENCY));
        assertEquals("1", db.getString(Vals.FIRST_TIME_LAUNCH));
        assertTrue(again.isFinishing());
    }

    /** Taps the entry at the position in the open SearchListDialog. */
    static void pick(MainActivity main, int position) {
        // Lets the click's dialog be created before the fragments are searched.
        HomeTest.idle();
        DialogFragment dialog = null;
        // Keeps the last DialogFragment found; with none open, dialog stays null and the next line
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        ListView list = dialog.getView().findViewById(R.id.search_list_items);
        // Passing the position as both position and id clicks the row as a tap would; the idle
        // after it lets the choice land on the screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        HomeTest.idle();
    }
}
