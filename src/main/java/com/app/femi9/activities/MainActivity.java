package com.app.femi9.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.OnBoardingFragment;
import com.app.femi9.fragments.SavedItemFragment;
import com.app.femi9.fragments.SearchFragment;
import com.app.femi9.interfaces.MyFragmentManager;
import com.app.femi9.nav.NavigationAdapter;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The one host of every fragment: toolbar with the bag count, side menu, fragment container,
 * progress view and the floating bag button.
 */
public class MainActivity extends CoreActivity implements MyFragmentManager {

    /**
     * Page of the product gallery shared by the detail pager and EnlargeActivity.
     */
    public static int position;
    /**
     * Payfort's callback manager that checkout registers its card payment with.
     */
    public static FortCallBackManager fortCallback;
    /**
     * Set when the app was opened from a cart notification.
     */
    public boolean input;

    private static final String SELECTED_GROUP = "selected_group";

    private DrawerLayout drawer;
    private Toolbar toolbar;
    private TextView title, bagCount;
    private AppBarLayout appBar;
    private View progress;
    private FloatingActionButton fab;
    private NavigationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.toolbar_title);
        bagCount = findViewById(R.id.bag_count);
        appBar = findViewById(R.id.app_bar);
        progress = findViewById(R.id.progress);
        fab = findViewById(R.id.fab);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new NavigationAdapter(env, tinydb, realm,
                tinydb.getString(Vals.CUSTOMER_TOKEN).equals("") ? Util.getNavList(env) : Util.getLoginNavList(env), this);
        RecyclerView navList = findViewById(R.id.nav_list);
        navList.setLayoutManager(new LinearLayoutManager(this));
        navList.setAdapter(adapter);

        View.OnClickListener openBag = v -> replaceFragment(new MyBagFragment(), true, true);
        findViewById(R.id.bag_icon).setOnClickListener(openBag);
        fab.setOnClickListener(openBag);
        fab.hide();
        showGroups();

        if (savedInstanceState == null) {
            // Until onboarding's Continue marks the first launch done, it opens first.
            replaceFragment(tinydb.getString(Vals.FIRST_TIME_LAUNCH).equals("1") ? new DashboardFragment() : new OnBoardingFragment(), false, true);
            openShortcut(getIntent().getAction());
        }
    }

    /**
     * Opens the screen of a launcher shortcut that EnvUtil adds.
     */
    private void openShortcut(String action) {
        if ("SEARCH_SHORTCUT".equals(action)) {
            replaceFragment(new SearchFragment(), true, true);
        } else if ("ACCOUNT_SHORTCUT".equals(action)) {
            replaceFragment(tinydb.getString(Vals.CUSTOMER_TOKEN).equals("") ? new LoginFragment() : new MyAccountFragment(), true, true);
        } else if ("BAG_SHORTCUT".equals(action)) {
            replaceFragment(new MyBagFragment(), true, true);
        } else if ("WISHLIST_SHORTCUT".equals(action)) {
            replaceFragment(new SavedItemFragment(), true, true);
        }
    }

    /**
     * The toolbar's search and saved-items actions (screens may change the menu, as search and
     * product lists do).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.home).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.searchAction) {
            replaceFragment(new SearchFragment(), true, true);
            return true;
        } else if (item.getItemId() == R.id.favAction) {
            replaceFragment(new SavedItemFragment(), true, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public NavigationAdapter getAdapter() {
        return adapter;
    }

    public void closeDrawer() {
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Id of the category group the app shows: the one chosen on the group tabs, else the first
     * one the splash stored.
     */
    public int currentSelectedIndex() {
        List<CategoryMain> groups = DBController.with(this).getCategoryData();
        int chosen = tinydb.getInt(SELECTED_GROUP);
        for (CategoryMain group : groups) {
            if (group.getMId() == chosen) {
                return group.getMId();
            }
        }
        return groups.isEmpty() ? 0 : groups.get(0).getMId();
    }

    /**
     * The group tabs below the toolbar: the names of "app.dashboard.parent.categories" in the
     * order of the stored groups; choosing one keeps it and shows the dashboard for it.
     */
    private void showGroups() {
        TabLayout tabs = findViewById(R.id.group_tabs);
        List<CategoryMain> groups = DBController.with(this).getCategoryData();
        int selected = currentSelectedIndex();
        for (int i = 0; i < groups.size() && i < env.categories.size(); i++) {
            tabs.addTab(tabs.newTab().setText(env.categories.get(i)).setTag(groups.get(i).getMId()),
                    groups.get(i).getMId() == selected);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tinydb.putInt(SELECTED_GROUP, (Integer) tab.getTag());
                showHome();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows a new dashboard, as the side menu's Home and the group tabs do: its first tab opens,
     * every filter, sort and selection value kept in TinyDB resets, so the dashboard starts from
     * unfiltered data, and the back stack empties, so back from it leaves the app.
     */
    public void showHome() {
        tinydb.putBoolean("available", true);
        tinydb.putString("FILTERS_NEW", "");
        tinydb.putString("sorted_data_part_one", "");
        tinydb.putString("sorted_data_part_two", "");
        tinydb.putString("sorted_data_part_one_new", "");
        tinydb.putString("sorted_data_part_two_new", "");
        tinydb.putBoolean("sortedData", false);
        tinydb.putListString("itemsId_save", new ArrayList<>());
        tinydb.putListString("itemsId", new ArrayList<>());
        tinydb.putBoolean("save_filter", false);
        tinydb.putObject("hashString", new FilterData());
        tinydb.putObject("hashStringSave", new FilterData());
        tinydb.putInt("new_arrivals_position", 0);
        tinydb.putBoolean("checkedFilter", true);
        tinydb.putBoolean("save_filter_new", true);
        tinydb.putBoolean("checkedFilter_new", true);
        tinydb.putObject("hashStringSaveNew", new FilterData());
        tinydb.putListString("itemsId_new", new ArrayList<>());
        FragmentManager fragments = getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.fragment);
        int entries = fragments.getBackStackEntryCount();
        if (shown instanceof DashboardFragment && entries > 0) {
            // A dashboard opened over the screens ("Start shopping", "Continue shopping") goes first,
            // with the back-stack entry that added it if there is one, so that the lookup below
            // finds the one behind.
            fragments.beginTransaction().remove(shown).commitNow();
            if (DashboardFragment.class.getName().equals(fragments.getBackStackEntryAt(entries - 1).getName())) {
                fragments.popBackStackImmediate();
            }
        }
        Fragment behind = fragments.findFragmentByTag(DashboardFragment.class.getName());
        if (behind != null && !behind.isAdded()) {
            // The dashboard behind the screens comes back with the pop only to be replaced: held
            // without a view, it neither asks for the popup nor takes the "available" flag that
            // opens the new one on its Home tab.
            fragments.beginTransaction().setMaxLifecycle(behind, Lifecycle.State.CREATED).commit();
        }
        fragments.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragment(new DashboardFragment(), false, true);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isRight) {
        closeDrawer();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(isRight ? R.anim.enter_right : R.anim.enter_left, isRight ? R.anim.exit_left : R.anim.exit_right,
                        isRight ? R.anim.enter_left : R.anim.enter_right, isRight ? R.anim.exit_right : R.anim.exit_left)
                .replace(R.id.fragment, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setToolbarIcon(boolean isHomeIcon) {
        setBack(!isHomeIcon);
    }

    @Override
    public void hideAppBar(boolean isHide) {
        appBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * The toolbar's button goes back, or opens the side menu.
     */
    @Override
    public void setBack(boolean isBack) {
        toolbar.setNavigationIcon(isBack ? R.drawable.ic_arrow_back_black_24dp : R.drawable.menu_icon);
        toolbar.setNavigationOnClickListener(v -> {
            if (isBack) {
                onBackPressed();
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void showSnack(String s) {
        Snackbar.make(findViewById(R.id.fragment), s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void hideFab(boolean isHide) {
        if (isHide) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    /**
     * Shows on the toolbar how many rows the bag of the signed-in user (or the guest) holds.
     */
    @Override
    public void checkBagCount() {
        LoginData loginData = realm.where(LoginData.class).findFirst();
        List<GetCart> bag = DBController.with(this).getBagRealmEmail(loginData != null ? loginData.getEmail() : "");
        bagCount.setText(String.valueOf(bag.size()));
        bagCount.setVisibility(bag.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void changeTitle(String text) {
        title.setText(text);
    }

    @Override
    public void showBottomBar() {
        // the layout has no bottom bar
    }

    @Override
    public void hideBottomBar() {
        // the layout has no bottom bar
    }

    @Override
    public void updateBottomBar() {
        // the layout has no bottom bar
    }

    @Override
    public void showFabWithViewAnimation() {
        fab.show();
    }

    @Override
    public void hideFabWithViewAnimation() {
        fab.hide();
    }

    @Override
    public void logout() {
        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
        DBController.with(this).clearUserData();
        updateLeftMenu();
    }

    @Override
    public void updateLeftMenu() {
        adapter.setList(tinydb.getString(Vals.CUSTOMER_TOKEN).equals("") ? Util.getNavList(env) : Util.getLoginNavList(env));
    }

    @Override
    public void checkInternetError(int errorCode) {
        Util.showDialog(this, env, env.appGeneralNetworkError);
    }

    @Override
    public void removeCurrentFragment() {
        hideKeyboard();
    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
