/*
 * Robolectric tests of MainActivity's side menu, each starting from HomeTest.launch() as a
 * signed-out user who has already subscribed to the newsletter, so no home popup covers the menu.
 * The menu is the RecyclerView nav_list: row 0 is the header with sign-in or the greeting, row 1
 * holds the ListView of entries, row 2 the feedback link and, when signed in, row 3 the sign-out.
 * menuRow lays that list out before every lookup, and entries reaches the ListView through it.
 * Expected labels come from the Env strings, and each click is followed by Backend.waitFor until
 * the fragment in R.id.fragment changes.
 */
package com.app.femi9;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.fragments.CmsPagesFragment;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.SavedItemFragment;
import com.app.femi9.fragments.SettingFragment;
import com.app.femi9.fragments.StoresFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side menu: its entries, each opening its screen, and the feedback link.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() throws Exception {
        // Starts the local back end that the app's requests are answered by; OrdersTest reads the
        // port of the same call for its own requests.
        Backend.start();
        // A true "subscribe" keeps the home newsletter popup closed, so the latest alert dialog in
        // the feedback test is the network error and not that popup.
        TinyDB.getInstance().putBoolean("subscribe", true);
        // An empty customer token means signed out, which decides both the entries shown and what
        // the account entry opens.
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "");
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        // launch returns only once the dashboard and its home rows are there, so the menu is
        // already built.
        MainActivity main = HomeTest.launch();
        Env env = HomeTest.env(main);
        ListView entries = entries(main);
        List<String> titles = new ArrayList<>();
        // Each row is built fresh with a null convertView and cast straight to TextView, so this
        // needs every entry row to be a TextView itself.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            titles.add(((TextView) entries.getAdapter().getView(i, null, entries)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // Signed out, the list shows exactly the first seven appAccountMenu values in order;
        // assertEquals on the lists checks both the count and the order.
        for (int i = 0; i < 7; i++) {
            expected.add(env.appAccountMenu.get(i).getValue());
        }
        assertEquals(expected, titles);

        // Indexed by entry position: position 3, the account entry, opens LoginFragment because no
        // token is stored.
        List<Class<? extends Fragment>> screens = Arrays.asList(DashboardFragment.class, MyBagFragment.class,
                SavedItemFragment.class, LoginFragment.class, StoresFragment.class, SettingFragment.class, CmsPagesFragment.class);
        // Walks from the last entry back to the first, so the loop ends with the dashboard shown
        // again before the header click.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // The ListView is looked up again each round, because menuRow lays the nav list out
            // afresh after the previous screen change.
            ListView list = entries(main);
            // Passing i as both position and id fires the list's OnItemClickListener as a tap on
            // that row would.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Class<? extends Fragment> screen = screens.get(i);
            // screen is a fresh local each round so the lambda can capture it; waitFor returns
            // once the current fragment is of that class.
            Backend.waitFor(() -> screen.isInstance(HomeTest.current(main)));
        }

        // The header's sign-in opens the login screen.
        ((TextView) menuRow(main, 0).findViewById(R.id.nav_signin)).performClick();
        Backend.waitFor(() -> HomeTest.current(main) instanceof LoginFragment);
    }

    @Test
    public void feedbackWritesAMailAndOfflineEntriesShowTheNetworkError() throws Exception {
        MainActivity main = HomeTest.launch();
        Env env = HomeTest.env(main);
        // Row 2 of the menu holds the feedback link, labelled with appAccountMenu entry 8.
        TextView feedback = menuRow(main, 2).findViewById(R.id.item1);
        assertEquals(env.appAccountMenu.get(8).getValue(), feedback.getText().toString());
        feedback.performClick();
        // getNextStartedActivity hands back the intent the click started, here a SENDTO whose data
        // is a mailto URI.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:feedback@shop.example"));

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ListView list = entries(main);
        // Position 5 is the settings entry; offline, the tap leaves the dashboard in place and
        // only raises an alert.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        // Runs the queued main-looper work so the alert dialog exists before it is read.
        HomeTest.idle();
        assertTrue(HomeTest.current(main) instanceof DashboardFragment);
        assertEquals(env.appGeneralNetworkError, shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void signedInMenuGreetsTheCustomerAndSignsOut() throws Exception {
        MainActivity main = HomeTest.launch();
        Env env = HomeTest.env(main);
        ((TextView) menuRow(main, 0).findViewById(R.id.nav_signin)).performClick();
        // The fields are looked up in the login view, so the wait also requires that view to be
        // created.
        Backend.waitFor(() -> HomeTest.current(main) instanceof LoginFragment && HomeTest.current(main).getView() != null);
        View login = HomeTest.current(main).getView();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("demo@shop.test");
        ((EditText) login.findViewById(R.id.login_user_pass)).setText("Demo1234");
        // A successful login stores the token in TinyDB, which the next wait watches for.
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> !TinyDB.getInstance().getString(Vals.CUSTOMER_TOKEN).isEmpty());
        // Lets the menu rebuild for the signed-in state before its rows are read.
        HomeTest.idle();

        RecyclerView nav = main.findViewById(R.id.nav_list);
        // Signed in, the nav list has 5 rows; after signing out it is back to 4.
        assertEquals(5, nav.getAdapter().getItemCount());
        String greeting = ((TextView) menuRow(main, 0).findViewById(R.id.name)).getText().toString();
        // The header template's fixed prefix is everything before its first '<' (the whole string
        // if it has none); the greeting must start with that prefix and be longer, so something
        // follows it.
        assertTrue(greeting, greeting.startsWith(env.appSideMenuHeaderName.split("<")[0]) && greeting.length() > env.appSideMenuHeaderName.split("<")[0].length());
        // Signed in, row 3 is the sign-out row, labelled with appAccountMenu entry 11.
        TextView signOut = menuRow(main, 3).findViewById(R.id.nav_signout_txt);
        assertEquals(env.appAccountMenu.get(11).getValue(), signOut.getText().toString());
        // the account entry now opens the account screen
        ListView list = entries(main);
        // The same position 3 that opened LoginFragment while signed out must now open
        // MyAccountFragment.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Backend.waitFor(() -> HomeTest.current(main) instanceof MyAccountFragment);

        // Tapping the sign-out row clears the stored token; the row count and the header's sign-in
        // label then show the signed-out menu again.
        menuRow(main, 3).performClick();
        Backend.waitFor(() -> TinyDB.getInstance().getString(Vals.CUSTOMER_TOKEN).isEmpty());
        HomeTest.idle();
        assertEquals(4, nav.getAdapter().getItemCount());
        assertEquals(env.appSideMenuSignIn, ((TextView) menuRow(main, 0).findViewById(R.id.nav_signin)).getText().toString());
    }

    /** The menu's row of the given NavigationModel position, laid out. */
    static View menuRow(MainActivity main, int position) {
        // Exact measure specs of 900 by 4000 give a list tall enough for every row to be bound.
        RecyclerView nav = main.findViewById(R.id.nav_list);
        nav.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // findViewHolderForAdapterPosition only finds rows that a layout pass has bound; a
        // position not laid out gives null, and reading itemView then throws.
        nav.layout(0, 0, 900, 4000);
        return nav.findViewHolderForAdapterPosition(position).itemView;
    }

    static ListView entries(MainActivity main) {
        // The entries ListView sits inside row 1 of the nav list.
        return menuRow(main, 1).findViewById(R.id.nav_view_list);
    }
}
