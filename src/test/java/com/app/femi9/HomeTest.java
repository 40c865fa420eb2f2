/*
 * Robolectric tests of the dashboard's home page, its newsletter popup, the launcher shortcuts and
 * the release of the home video player, plus static helpers that DrawerTest, OnBoardingTest and
 * OrdersTest reuse. start clears the token and the Realm data, runs SplashActivity until it has
 * stored home and category data and started MainActivity, and builds that activity; launch also
 * marks a returning user and waits for the dashboard's home rows. current reads the fragment in
 * R.id.fragment, homeFragment and homeList find the HomeFragment nested in its child fragment
 * manager, and texts, collect and tile lay a list out and gather its visible text. The main looper
 * is driven by hand, so the helpers call idle, idleFor or Backend.waitFor to let queued work and
 * back-end answers land; TinyDB and Realm keep their state across these calls.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.activities.SplashActivity;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.HomeFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.fragments.SavedItemFragment;
import com.app.femi9.fragments.SearchFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's home page: banners, category tiles and product sliders from the back end, the
 * home popup and its newsletter sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Starts the local back end that the splash, home and product requests are answered by.
        Backend.start();
    }

    @Test
    public void homeShowsTheFirstGroupsBannersAndATileOpensItsProducts() throws Exception {
        MainActivity main = launch();
        RecyclerView home = homeList(main);
        // More than one row means the home data has arrived and been bound.
        Backend.waitFor(() -> home.getAdapter().getItemCount() > 1);
        // group 1 (the first category group): 2 top banners, 2 tiles, 1 footer banner, 1 product slider
        assertEquals(6, home.getAdapter().getItemCount());
        // texts lays the list out 1080 by 20000, so all six rows are bound and their visible texts
        // gathered.
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("ملابس") && texts.contains("أحذية") && texts.contains("وصل حديثاً"));
        // the product slider's first card: name, offer price and old price
        assertTrue(texts.toString(), texts.contains("فستان كتان ملفوف") && texts.contains("249.00 SAR") && texts.contains("320.00 SAR"));

        // tile clicks the whole row that shows the text, not the text view alone.
        tile(home, "أحذية").performClick();
        Backend.waitFor(() -> current(main) instanceof ProductFragment);
        // The tile hands its category id to ProductFragment, and the products shown are fetched
        // for it.
        assertEquals("13", ((ProductFragment) current(main)).category);
        RecyclerView products = current(main).getView().findViewById(R.id.product_recyclerView);
        // The adapter is set only after the products arrive, so both the null check and the count
        // are needed.
        Backend.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 1);
    }

    @Test
    public void homePopupSubscribesAValidEmailOnceAndRejectsAnInvalidOne() throws Exception {
        // A false "subscribe" makes the home page open the newsletter popup.
        TinyDB.getInstance().putBoolean("subscribe", false);
        MainActivity main = launch();
        Env env = env(main);
        AlertDialog dialog = popup();
        TextInputLayout layout = dialog.findViewById(R.id.register_email_txt);
        EditText email = dialog.findViewById(R.id.register_email);
        Button submit = dialog.findViewById(R.id.btn_register);
        // The submit label is appSubscribeButton upper-cased.
        assertEquals(env.appSubscribeButton.toUpperCase(), submit.getText().toString());

        // An empty field fails the check locally: the error shows on the TextInputLayout and
        // nothing is sent.
        submit.performClick();
        assertEquals(env.appRegisterValidEmail, layout.getError().toString());
        email.setText("not-an-email");
        submit.performClick();
        assertEquals(env.appRegisterValidEmail, layout.getError().toString());
        // A rejected address leaves the popup open.
        assertTrue(dialog.isShowing());

        // nanoTime gives a new address on each run, so the first submit is accepted and the repeat
        // below is the first one the back end has seen.
        String address = "news" + System.nanoTime() + "@shop.test";
        email.setText(address);
        submit.performClick();
        // An accepted address closes the popup and sets "subscribe" to true.
        Backend.waitFor(() -> !dialog.isShowing());
        assertTrue(TinyDB.getInstance().getBoolean("subscribe"));

        // The same address again (popup brought back): the server's message, the popup stays.
        TinyDB.getInstance().putBoolean("subscribe", false);
        // Clears the recorded dialogs so popup() waits for the new popup instead of returning the
        // one just closed.
        ShadowAlertDialog.reset();
        // With "subscribe" false again, a new launch opens the popup again.
        launch();
        AlertDialog again = popup();
        ((EditText) again.findViewById(R.id.register_email)).setText(address);
        // Clears the recorded toasts so the wait sees only the toast of this submit.
        ShadowToast.reset();
        again.findViewById(R.id.btn_register).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal is shown verbatim as a toast; the popup stays and "subscribe" stays
        // false.
        assertEquals("This email address is already subscribed.", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        assertFalse(TinyDB.getInstance().getBoolean("subscribe"));
    }

    @Test
    public void launcherShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        // The shortcuts read here are the ones MainActivity registered while launching.
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        Map<String, Class<?>> screens = Map.of("SEARCH_SHORTCUT", SearchFragment.class, "ACCOUNT_SHORTCUT", LoginFragment.class,
                "BAG_SHORTCUT", MyBagFragment.class, "WISHLIST_SHORTCUT", SavedItemFragment.class);
        List<String> actions = new ArrayList<>();
        for (ShortcutInfo info : shortcuts.getDynamicShortcuts()) {
            actions.add(info.getIntent().getAction());
            // Each shortcut's intent builds a new MainActivity, and the intent's action decides
            // which screen it opens.
            MainActivity opened = Robolectric.buildActivity(MainActivity.class, info.getIntent()).setup().get();
            idle();
            Class<?> screen = screens.get(info.getIntent().getAction());
            assertTrue(info.getIntent().getAction(), screen.isInstance(current(opened)));
        }
        // Set equality: every expected action was registered and no other, though a duplicate
        // action would pass unnoticed.
        assertEquals(screens.keySet(), new HashSet<>(actions));
    }

    @Test
    public void homeReleasesItsPlayerWhenItsViewGoes() throws Exception {
        // Threads already alive before this launch are taken out below, so only the ones it starts
        // are counted.
        Set<Thread> others = playbackThreads();
        MainActivity main = launch();
        // the home adapter's player, with its playback thread
        Set<Thread> home = playbackThreads();
        home.removeAll(others);
        // The home page started exactly one player, and so one playback thread.
        assertEquals(1, home.size());
        // a tile's products open over the dashboard; back, the home screen makes a new view and player
        tile(homeList(main), "أحذية").performClick();
        Backend.waitFor(() -> current(main) instanceof ProductFragment);
        // Popping the back stack returns from the products to the dashboard, whose home page
        // creates a new view.
        main.getSupportFragmentManager().popBackStack();
        idle();
        // Called for its wait: it returns once the new HomeFragment view exists.
        homeList(main);
        Thread playback = home.iterator().next();
        // Waits up to five seconds; the old playback thread must have ended, which it does only
        // when its player was released.
        playback.join(5_000);
        assertFalse(playback.isAlive());
    }

    // ---------- helpers ----------

    /** ExoPlayer's live playback threads, one for each player not yet released. */
    private static Set<Thread> playbackThreads() {
        // Keeps the live threads named "ExoPlayer:Playback", the name ExoPlayer gives to the
        // thread of each player not yet released.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).collect(Collectors.toCollection(HashSet::new));
    }

    /**
     * The app as launched by a returning user: the splash (which stores the home data and the
     * category groups), then MainActivity with the dashboard; waits for the home page's rows.
     * The newsletter popup opens too unless "subscribe" is set.
     */
    static MainActivity launch() throws Exception {
        // "1" marks a returning user, so MainActivity goes straight to the dashboard;
        // OnBoardingTest blanks it to get onboarding instead.
        TinyDB.getInstance().putString(Vals.FIRST_TIME_LAUNCH, "1");
        MainActivity main = start();
        // The splash has already been run by start, so only the dashboard and its home rows remain
        // to wait for.
        Backend.waitFor(() -> current(main) instanceof DashboardFragment);
        RecyclerView home = homeList(main);
        Backend.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The splash, then the MainActivity it opens. */
    static MainActivity start() throws Exception {
        // An empty token starts every test here signed out.
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "");
        DBController db = DBController.with(RuntimeEnvironment.getApplication());
        // All Realm data is cleared, so the non-empty checks below can pass only once the splash
        // has fetched and stored fresh data.
        db.clearAll();
        db.clearHomeData();
        db.clearCategoryData();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the splash's requests answer well within its five seconds
        Backend.waitFor(() -> !db.getHomeData().isEmpty() && !db.getCategoryData().isEmpty());
        // Moves the main looper's clock five seconds forward, running the splash's delayed start
        // of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // MainActivity is built from the intent the splash started, so any extras it set are kept.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The home page's newsletter popup, once the back end's popup answer has opened it. */
    private static AlertDialog popup() throws Exception {
        // Requiring the register_email field skips any other dialog and takes only the newsletter
        // popup.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.register_email) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void idle() {
        // Runs every task already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment current(MainActivity main) {
        // Returns null when no fragment is in the container, and homeFragment needs it to be
        // non-null.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static RecyclerView homeList(MainActivity main) throws Exception {
        // The home page is a HomeFragment among the dashboard's child fragments, so both the
        // fragment and its view must exist before the list is read.
        Backend.waitFor(() -> homeFragment(main) != null && homeFragment(main).getView() != null);
        RecyclerView list = homeFragment(main).getView().findViewById(R.id.recyclerView);
        return list;
    }

    static HomeFragment homeFragment(MainActivity main) {
        // Returns the first HomeFragment among the child fragments, or null while there is none.
        for (Fragment f : current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for every row and returns the texts it shows. */
    static List<String> texts(RecyclerView list) {
        // updates of a fixed-size list are applied on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A 20000-pixel height leaves room for every row, so all of them are bound before the
        // texts are gathered.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with all its children; texts are gathered
        // depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The row of the home list that shows the given text. */
    static View tile(RecyclerView list, String text) {
        // Lays the list out first, so every row is an attached child to search.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collect(list.getChildAt(i), rowTexts);
            // A row matches when any visible TextView under it shows exactly the given text.
            if (rowTexts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // No row showing the text ends the test with that message.
        throw new AssertionError("no row shows " + text);
    }

    static Env env(MainActivity main) {
        // The Env holds the app's strings for the current language, which the tests use as
        // expected values.
        return EnvUtil.getEnv(main);
    }
}
