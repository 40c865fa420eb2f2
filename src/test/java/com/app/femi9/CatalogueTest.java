/*
 * Robolectric tests that drive the catalogue screens from app start. Each test calls launch(),
 * which runs the splash and then MainActivity against the Backend started in setUp. The tests then
 * click through dashboard tabs, category, brand, banner and search lists, sort spinners and filter
 * screens, and check the prices, counts and titles shown. The fields main and env are set only by
 * launch(), so every test calls it before any other helper. Waits go through until(), reads go
 * through texts()/collect() over visible TextViews, and shown(), shownTab() and tab() find the
 * screen in the fragment container or among the dashboard's child fragments.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.activities.SplashActivity;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.SortData;
import com.app.femi9.fragments.BrandsAtoZFragment;
import com.app.femi9.fragments.BrandsFragment;
import com.app.femi9.fragments.CategoryFragment;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.FilterFragment;
import com.app.femi9.fragments.FilterFragmentNew;
import com.app.femi9.fragments.FilterGroupFragment;
import com.app.femi9.fragments.FilterGroupFragmentNew;
import com.app.femi9.fragments.HomeFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.NewArrivalFragment;
import com.app.femi9.fragments.NewProductFragment;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.fragments.SearchFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue: categories, brands, product lists with paging, grid and wishlist, sort and
 * filters, reached from the app's start as its screens open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class CatalogueTest {

    /**
     * The activity built by the latest launch(); null until a test calls launch(), and replaced on
     * each relaunch, so helpers always act on the newest one.
     */
    private MainActivity main;
    /**
     * Screen texts read from the launched activity; assertions compare against its fields rather
     * than literal strings, so they hold whatever those texts are.
     */
    private Env env;

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity exists; launch() later waits on Backend
        // for the splash's data.
        Backend.start();
        // Stored before any activity is built, so every launch in the test finds this flag already
        // set to "1".
        TinyDB.getInstance().putString(Vals.FIRST_TIME_LAUNCH, "1");
    }

    // ---------- jobs ----------

    @Test
    public void categoriesTabOpensASubCategoryProductList() throws Exception {
        launch();
        // Dashboard pager item 1 is the Categories tab; dashboardTab selects it and waits for that
        // child fragment to have a view.
        CategoryFragment categories = dashboardTab(1, CategoryFragment.class);
        RecyclerView rows = categories.getView().findViewById(R.id.recyclerView);
        // Three category rows; the second (index 1) is the one opened here, with two products on
        // its view-all page.
        until(() -> texts(rows, R.id.tv_new_in).size() == 3);
        String shoes = texts(rows, R.id.tv_new_in).get(1);

        // row() returns the direct child holding that visible name, so the click lands on the
        // whole category row.
        row(rows, R.id.tv_new_in, shoes).performClick();
        NewProductFragment screen = shown(NewProductFragment.class);
        // The toolbar title takes the chosen category's name.
        assertEquals(shoes, title());
        ViewPager pages = screen.getView().findViewById(R.id.vp_new_product);
        // Three pages, the first titled with env.appSubcategoryViewAll.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(env.appSubcategoryViewAll, pages.getAdapter().getPageTitle(0).toString());
        RecyclerView viewAll = productList(pages, 0);
        until(() -> prices(viewAll).equals(Arrays.asList("380.00 SAR", "220.00 SAR")));
        // Two products take the plural items text, e.g. "2 " plus env.appProductsItemsText.
        assertEquals(Arrays.asList("2 " + env.appProductsItemsText), texts(viewAll, R.id.count));

        // productList reads page 1 from the adapter only after the pager is moved there.
        pages.setCurrentItem(1);
        RecyclerView heels = productList(pages, 1);
        until(() -> prices(heels).equals(Arrays.asList("380.00 SAR")));
        // One product on this page, so the count row switches to the singular items text.
        assertEquals(Arrays.asList("1 " + env.appProductsItemsTextSingular), texts(heels, R.id.count));
    }

    @Test
    public void aChosenGroupShowsItsHomeCategoriesAndNewArrivalsAndIsKeptOnRelaunch() throws Exception {
        launch();
        // The chosen group is stored and survives a relaunch; the finally block puts
        // "selected_group" back to 0 even when an assertion fails, so later tests start on group
        // 0.
        try {
            TabLayout groups = main.findViewById(R.id.group_tabs);
            // The group tabs carry env.categories in tab order.
            assertEquals(env.categories, Arrays.asList(groups.getTabAt(0).getText().toString(), groups.getTabAt(1).getText().toString()));
            // chosen on a sorted product list: as with the side menu's Home, the sort and the screens behind it go
            ViewPager clothing = clothingPages();
            ((Spinner) ((View) productList(clothing, 0).getParent()).findViewById(R.id.spinner_recommand)).setSelection(1);
            // Sort choice 1 puts the five clothing prices in ascending order; waiting for it
            // proves the sort took effect before the group changes.
            until(() -> prices(productList(clothing, 0)).equals(Arrays.asList("140.00 SAR", "249.00 SAR", "260.00 SAR", "450.00 SAR", "590.00 SAR")));
            // Switching group returns to the dashboard with its pager on item 0.
            groups.getTabAt(1).select();
            assertEquals(0, ((ViewPager) shown(DashboardFragment.class).getView().findViewById(R.id.fragment_main)).getCurrentItem());
            showsMensGroup();
            // With only the dashboard left, back finishes the activity, which shows the product
            // list and its sort were dropped.
            main.onBackPressed();
            assertTrue(main.isFinishing());

            // A fresh launch reads the stored choice, so tab 1 is still selected and group 1's
            // content shows again.
            launch();
            assertEquals(1, ((TabLayout) main.findViewById(R.id.group_tabs)).getSelectedTabPosition());
            showsMensGroup();
            // chosen on the bag opened from the home page: one newsletter popup, as on the dashboard itself
            dashboardTab(0, HomeFragment.class);
            // The bag opens over the home tab; switching back to group 0 from there must show
            // exactly one newsletter popup.
            main.findViewById(R.id.bag_icon).performClick();
            shown(MyBagFragment.class);
            assertEquals(1, popupsOnChoosing(0));
            // chosen on the Categories tab of a dashboard that the empty bag's "Start shopping" opened: the same, on Home
            main.findViewById(R.id.bag_icon).performClick();
            // Start shopping opens a popup of its own; counting before it and waiting past it
            // keeps that popup out of the next count.
            long opened = popups();
            shown(MyBagFragment.class).getView().findViewById(R.id.btnStartShopping).performClick();
            until(() -> popups() > opened);
            dashboardTab(1, CategoryFragment.class);
            assertEquals(1, popupsOnChoosing(1));
            // Even though the switch happened on tab 1, the pager ends on item 0.
            assertEquals(0, ((ViewPager) shown(DashboardFragment.class).getView().findViewById(R.id.fragment_main)).getCurrentItem());
        } finally {
            // Leaves group 0 stored for the next test's launch.
            TinyDB.getInstance().putInt("selected_group", 0);
        }
    }

    @Test
    public void brandsOpenTheirProductListsFromTopBrandsAndAtoZ() throws Exception {
        launch();
        // Opened through MainActivity.replaceFragment with env.appBrandsTitle, which becomes the
        // toolbar title.
        main.replaceFragment(BrandsFragment.newInstance(env.appBrandsTitle), true, true);
        BrandsFragment brands = shown(BrandsFragment.class);
        RecyclerView top = brands.getView().findViewById(R.id.brands_recyclerView);
        // Three top brands in this order; the same list also holds a label row with
        // env.appBrandsTopBrandTitle.
        until(() -> texts(top, R.id.tv_brands).equals(Arrays.asList("Aurora", "Desert Rose", "Oasis")));
        assertEquals(Arrays.asList(env.appBrandsTopBrandTitle), texts(top, R.id.tv_brandslabel));
        assertEquals(env.appBrandsTitle, title());

        row(top, R.id.tv_brands, "Oasis").performClick();
        // The click replaces the screen with a ProductFragment; the prices are Oasis's three
        // products in the order the list gives them.
        until(() -> top() instanceof ProductFragment && prices(list(top())).equals(Arrays.asList("550.00 SAR", "590.00 SAR", "510.00 SAR")));
        assertEquals("Oasis", title());

        // After back the brand list may be rebuilt, so it is looked up again instead of reusing
        // top.
        main.onBackPressed();
        BrandsFragment back = shown(BrandsFragment.class);
        RecyclerView again = back.getView().findViewById(R.id.brands_recyclerView);
        until(() -> !texts(again, R.id.az_brands).isEmpty());
        // The A to Z button is a view with id az_brands inside a row; row() finds that row by the
        // button's text and the click goes to the button itself.
        row(again, R.id.az_brands, env.appBrandsAzbrandsBtnTitle).findViewById(R.id.az_brands).performClick();
        BrandsAtoZFragment atoZ = shown(BrandsAtoZFragment.class);
        RecyclerView all = atoZ.getView().findViewById(R.id.aTozbrands_recyclerView);
        // Letter labels and brand names interleave because collect() walks the tree in order and
        // takes either id; the full list has five brands against three top ones.
        until(() -> texts(all, R.id.aTozbrands_alphabet_label, R.id.aTozbrands_listitem).equals(Arrays.asList(
                "A", "Aurora", "D", "Desert Rose", "F", "Falcon", "N", "Nomad", "O", "Oasis")));
        assertEquals(env.appBrandsAzbrandsBtnTitle, title());

        // A brand missing from the top list still opens its own product list, here two products.
        row(all, R.id.aTozbrands_listitem, "Falcon").performClick();
        until(() -> top() instanceof ProductFragment && prices(list(top())).equals(Arrays.asList("210.00 SAR", "260.00 SAR")));
        assertEquals("Falcon", title());
    }

    @Test
    public void homeBannerListPagesAndNewArrivalsTabListsTheGroupsNewProducts() throws Exception {
        launch();
        // Pager item 2 is the new arrivals tab, showing five products for group 0.
        NewArrivalFragment arrivals = dashboardTab(2, NewArrivalFragment.class);
        RecyclerView newList = arrivals.getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(newList).equals(Arrays.asList("550.00 SAR", "249.00 SAR", "140.00 SAR", "450.00 SAR", "380.00 SAR")));

        // The home list's row 1 banner opens all of the group's women's products.
        openWomenBanner();
        // 8 products, 6 a page: the second page is fetched as the end of the list shows
        until(() -> prices(list(top())).size() == 8);
        // The first six prices are page one and the last two page two, appended in order.
        assertEquals(Arrays.asList("550.00 SAR", "249.00 SAR", "140.00 SAR", "450.00 SAR", "380.00 SAR", "590.00 SAR",
                "260.00 SAR", "220.00 SAR"), prices(list(top())));
        // The count row shows the full total of 8, not the size of one page.
        assertEquals(Arrays.asList("8 " + env.appProductsItemsText), texts(list(top()), R.id.count));
        // collect() skips hidden views, so an empty result means the placeholder title and message
        // are hidden or absent once products are shown.
        assertTrue(texts(top().getView(), R.id.title_product, R.id.message_product).isEmpty());
    }

    @Test
    public void newArrivalsShowTheirProductsOnceOnComingBackFromAProduct() throws Exception {
        launch();
        NewArrivalFragment arrivals = dashboardTab(2, NewArrivalFragment.class);
        until(() -> prices(arrivals.recyclerView).size() == 5);
        // Adapter position 1 is the first product; position 0 is the count row.
        arrivals.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shown(ProductDetailFragment.class);

        main.onBackPressed();
        // Back puts the dashboard on top again, so the tab is found among its child fragments.
        RecyclerView back = shownTab(NewArrivalFragment.class).recyclerView;
        // a page fetched again would be back well within this second
        long settled = System.currentTimeMillis() + 1000;
        // The condition turns true only after the deadline, so the wait lasts the whole second.
        until(() -> System.currentTimeMillis() > settled);
        // Exactly five prices and a count of 5; products appended a second time would lengthen
        // both.
        assertEquals(Arrays.asList("550.00 SAR", "249.00 SAR", "140.00 SAR", "450.00 SAR", "380.00 SAR"), prices(back));
        assertEquals(Arrays.asList("5 " + env.appProductsItemsText), texts(back, R.id.count));
    }

    @Test
    public void sortChoiceReordersTheListAndItsSiblingTabs() throws Exception {
        launch();
        NewProductFragment clothing = openCategory(0);
        ViewPager pages = clothing.getView().findViewById(R.id.vp_new_product);
        RecyclerView viewAll = productList(pages, 0);
        RecyclerView dresses = productList(pages, 1);
        // The view-all page and page 1 (dresses) are both loaded first, so the sort can be seen
        // reaching the sibling page.
        until(() -> prices(viewAll).size() == 5 && prices(dresses).size() == 3);

        // Sort options come from the stored SortData list; the spinner shows their texts in the
        // same order, so a spinner index equals a list index.
        List<SortData> kept = DBController.with(main).getSortRealm();
        assertEquals(4, kept.size());
        Spinner sort = ((View) viewAll.getParent()).findViewById(R.id.spinner_recommand);
        // the list opens in the order that the spinner's first choice names: newest first
        assertEquals("date_desc", kept.get(0).getValue());
        assertEquals(kept.get(0).getText(), sort.getSelectedItem());
        assertEquals(Arrays.asList("249.00 SAR", "140.00 SAR", "450.00 SAR", "590.00 SAR", "260.00 SAR"), prices(viewAll));
        assertEquals(kept.get(2).getText(), sort.getAdapter().getItem(2));
        assertEquals("price_desc", kept.get(2).getValue());

        // Index 2 is price_desc; both the five view-all products and the three dresses come back
        // in descending price.
        sort.setSelection(2);
        until(() -> prices(viewAll).equals(Arrays.asList("590.00 SAR", "450.00 SAR", "260.00 SAR", "249.00 SAR", "140.00 SAR")));
        until(() -> prices(dresses).equals(Arrays.asList("590.00 SAR", "450.00 SAR", "249.00 SAR")));
    }

    @Test
    public void filterNarrowsTheListAndClearBringsItBack() throws Exception {
        launch();
        ViewPager pages = clothingPages();

        // Filtering starts from the view-all list; openFilter returns once the group screen shows
        // three groups.
        FilterGroupFragment groups = openFilter(productList(pages, 0), FilterGroupFragment.class);
        // Group 0 is brand; pickValues ticks Aurora, applies, and returns to the same group
        // screen.
        pickValues(groups, 0, FilterFragment.class, "Aurora");
        // The brand group's row now shows the picked value in its tv_count text.
        assertEquals("Aurora", texts(top().getView(), R.id.tv_count).get(0));
        // Checks that a recycled row view is rebound to group 1 and opens group 1.
        recycledRowShowsItsOwnGroup(groups, FilterFragment.class);
        // Apply leaves the filter screens and returns to the category pager.
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        NewProductFragment back = shown(NewProductFragment.class);
        ViewPager again = back.getView().findViewById(R.id.vp_new_product);
        // Only the two Aurora products remain on the view-all page.
        until(() -> prices(productList(again, 0)).equals(Arrays.asList("249.00 SAR", "260.00 SAR")));

        openFilter(productList(again, 0), FilterGroupFragment.class);
        // Clearing before applying drops every picked value, so all five products return.
        top().getView().findViewById(R.id.btn_clear).performClick();
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        NewProductFragment cleared = shown(NewProductFragment.class);
        ViewPager full = cleared.getView().findViewById(R.id.vp_new_product);
        until(() -> prices(productList(full, 0)).size() == 5);
    }

    // ---------- rules and error paths ----------

    @Test
    public void gridSwitchShowsOneOrTwoProductsARowOnBothLists() throws Exception {
        TinyDB.dbContext = RuntimeEnvironment.getApplication();
        // Starts unchecked with two products a row, so switchGrid's first wait finds span 2.
        TinyDB.getInstance().putBoolean("grid_check", false);
        TinyDB.getInstance().putInt("grid_count", 2);
        launch();
        NewArrivalFragment arrivals = dashboardTab(2, NewArrivalFragment.class);
        // Five new arrivals on the tab, then eight on the banner list; both lists switch the same
        // way.
        switchGrid(arrivals.gridCheck, arrivals.recyclerView, 5);

        openWomenBanner();
        ProductFragment products = shown(ProductFragment.class);
        switchGrid(products.gridCheck, products.recyclerView, 8);
    }

    @Test
    public void heartOnAListRowSavesThenRemovesTheProduct() throws Exception {
        launch();
        NewProductFragment shoes = openCategory(1);
        RecyclerView list = productList(shoes.getView().findViewById(R.id.vp_new_product), 0);
        until(() -> prices(list).size() == 2);
        // The stored login's email, or "" when none is stored; saved items are looked up under
        // this email.
        LoginData user = DBController.with(main).getRealm().where(LoginData.class).findFirst();
        String email = user != null ? user.getEmail() : "";
        // Removing 1006 first makes the first click a save, whatever earlier tests left behind.
        DBController.with(main).deleteSavedItemById("1006");

        // row 0 is the count, row 1 the first shoe (1006)
        ImageView heart = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_heart);
        heart.performClick();
        // Saved once the DB reports 1006 under this email; the heart then shows the filled
        // drawable.
        until(() -> DBController.with(main).getSavedItem("1006", email));
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        // Removal shows a Snackbar with env.appWishlistRemoveToast; waiting for its text in the
        // decor view makes removal complete before the DB is checked.
        until(() -> texts(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text).contains(env.appWishlistRemoveToast));
        assertFalse(DBController.with(main).getSavedItem("1006", email));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filtersMatchingNothingShowTheNoProductsText() throws Exception {
        launch();
        ViewPager pages = clothingPages();

        FilterGroupFragment groups = openFilter(productList(pages, 0), FilterGroupFragment.class);
        pickValues(groups, 0, FilterFragment.class, "Aurora");
        // After pickValues, top() is the group screen again; group 1 is size, and Aurora with XS
        // matches no product.
        pickValues(top(), 1, FilterFragment.class, "XS");
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        NewProductFragment back = shown(NewProductFragment.class);
        ViewPager again = back.getView().findViewById(R.id.vp_new_product);
        // An empty result shows a single title row with env.appNoProducts and no price rows.
        until(() -> texts(productList(again, 0), R.id.title).equals(Arrays.asList(env.appNoProducts)));
        assertTrue(prices(productList(again, 0)).isEmpty());
    }

    @Test
    public void newArrivalsSortAndFilterGoThroughTheNewFilterScreens() throws Exception {
        launch();
        NewArrivalFragment arrivals = dashboardTab(2, NewArrivalFragment.class);
        RecyclerView list = arrivals.getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(list).size() == 5);
        ((Spinner) arrivals.getView().findViewById(R.id.spinner_recommand)).setSelection(2);
        until(() -> prices(list).equals(Arrays.asList("550.00 SAR", "450.00 SAR", "380.00 SAR", "249.00 SAR", "140.00 SAR")));

        // This tab opens the New variants of the group and value screens.
        FilterGroupFragmentNew groups = openFilter(list, FilterGroupFragmentNew.class);
        // Two brands in one group widen the result: products of either brand remain.
        pickValues(groups, 0, FilterFragmentNew.class, "Aurora", "Oasis");
        recycledRowShowsItsOwnGroup(groups, FilterFragmentNew.class);
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        // Apply brings back the dashboard, with the result on the same tab and still in descending
        // price.
        NewArrivalFragment back = shownTab(NewArrivalFragment.class);
        RecyclerView narrowed = back.getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(narrowed).equals(Arrays.asList("550.00 SAR", "249.00 SAR")));
    }

    /** Two price ranges whose bounds differ in digit count merge by number, so the list keeps every product in them. */
    @Test
    public void newArrivalsPriceRangesOfDifferentDigitCountsMergeByValue() throws Exception {
        launch();
        NewArrivalFragment arrivals = dashboardTab(2, NewArrivalFragment.class);
        RecyclerView list = arrivals.getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(list).size() == 5);
        FilterGroupFragmentNew groups = openFilter(list, FilterGroupFragmentNew.class);
        // Group 2 is price. As text "1000" sorts before "500", but by number the two ranges join
        // into 300 to 1000, so 380, 450 and 550 stay while 140 and 249 drop.
        pickValues(groups, 2, FilterFragmentNew.class, "300 - 500 SAR", "500 - 1000 SAR");
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        NewArrivalFragment back = shownTab(NewArrivalFragment.class);
        RecyclerView narrowed = back.getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(narrowed).equals(Arrays.asList("550.00 SAR", "450.00 SAR", "380.00 SAR")));
    }

    @Test
    public void offlineBrandsAndProductListsShowTheirPlaceholders() throws Exception {
        launch();
        // From here the app finds no active network; the dashboard was loaded before this point.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        main.replaceFragment(BrandsFragment.newInstance(env.appBrandsTitle), true, true);
        BrandsFragment brands = shown(BrandsFragment.class);
        // The brands screen raises an alert whose message is the general network error.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(env.appGeneralNetworkError, shadowOf(dialog).getMessage().toString());
        RecyclerView rows = brands.getView().findViewById(R.id.brands_recyclerView);
        // Instead of brand rows the list holds one placeholder row with the home placeholder title
        // and message.
        until(() -> texts(rows, R.id.title).contains(env.appHomePlaceholderTitle));
        assertTrue(texts(rows, R.id.message).contains(env.appHomePlaceholderMessage));
        assertTrue(texts(rows, R.id.tv_brands).isEmpty());

        main.onBackPressed();
        // openCategory still finds a row at position 0 while offline, and the product list opened
        // from it has no products.
        NewProductFragment clothing = openCategory(0);
        RecyclerView offline = productList(clothing.getView().findViewById(R.id.vp_new_product), 0);
        // The offline list shows only the placeholder, with no price rows.
        until(() -> texts(offline, R.id.title).equals(Arrays.asList(env.appHomePlaceholderTitle)));
        assertEquals(Arrays.asList(env.appHomePlaceholderMessage), texts(offline, R.id.message));
    }

    @Test
    public void searchResultsFilterThroughTheSearchFilterGroups() throws Exception {
        launch();
        main.replaceFragment(new SearchFragment(), true, true);
        shown(SearchFragment.class);
        Toolbar bar = main.findViewById(R.id.toolbar);
        // The toolbar menu and its search action view appear after the fragment shows, so both are
        // waited for.
        until(() -> bar.getMenu().findItem(R.id.searchAction) != null && bar.getMenu().findItem(R.id.searchAction).getActionView() != null);
        ((SearchView) bar.getMenu().findItem(R.id.searchAction).getActionView()).setQuery("shirt", true);
        ProductFragment results = shown(ProductFragment.class);
        until(() -> prices(results.recyclerView).equals(Arrays.asList("140.00 SAR", "210.00 SAR", "199.00 SAR")));

        // Search results use the older group and value screens.
        FilterGroupFragment groups = openFilter(results.recyclerView, FilterGroupFragment.class);
        pickValues(groups, 0, FilterFragment.class, "Falcon");
        top().getView().findViewById(R.id.applyFilterBtn).performClick();
        ProductFragment narrowed = shown(ProductFragment.class);
        // Falcon keeps only one of the three results.
        until(() -> prices(narrowed.recyclerView).equals(Arrays.asList("210.00 SAR")));
    }

    // ---------- helpers ----------

    /** As the launcher opens the app: the splash stores the catalogue's groups, then MainActivity with the dashboard. */
    private void launch() throws Exception {
        // An empty customer token, so each launch starts without a stored login token.
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "");
        // setup() takes the splash through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must have stored category data before the activity it starts is read.
        Backend.waitFor(() -> !DBController.with(splash).getCategoryData().isEmpty());
        // Idling the main looper five seconds lets the splash's delayed main-thread tasks run
        // before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the splash's own intent, extras included.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // env is read from each new activity, so it always matches the current main.
        env = EnvUtil.getEnv(main);
        // Ready once the dashboard fills the fragment container.
        until(() -> top() instanceof DashboardFragment);
    }

    private Fragment top() {
        // The fragment in the R.id.fragment container, or null before one is added.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private String title() {
        // Reads the toolbar title as plain text.
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private <T extends Fragment> T dashboardTab(int position, Class<T> type) throws Exception {
        DashboardFragment dashboard = shown(DashboardFragment.class);
        ((ViewPager) dashboard.getView().findViewById(R.id.fragment_main)).setCurrentItem(position);
        return shownTab(type);
    }

    /** Home, categories and new arrivals of the second group (men's) on the dashboard. */
    private void showsMensGroup() throws Exception {
        RecyclerView home = dashboardTab(0, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // Each wait looks for group 1's content: a home product name, three category names and two
        // new-arrival prices.
        until(() -> HomeTest.texts(home).contains("قميص أكسفورد"));
        RecyclerView rows = dashboardTab(1, CategoryFragment.class).getView().findViewById(R.id.recyclerView);
        until(() -> texts(rows, R.id.tv_new_in).equals(Arrays.asList("ملابس", "أحذية", "إكسسوارات")));
        RecyclerView newList = dashboardTab(2, NewArrivalFragment.class).getView().findViewById(R.id.product_recyclerView);
        until(() -> prices(newList).equals(Arrays.asList("210.00 SAR", "420.00 SAR")));
    }

    /** How many newsletter popups have opened so far. */
    private static long popups() {
        // Counts every dialog shown so far in the test, open or closed, whose view holds
        // R.id.register_email.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.register_email) != null).count();
    }

    /** How many newsletter popups open when this group tab is chosen. */
    private long popupsOnChoosing(int group) throws InterruptedException {
        long before = popups();
        ((TabLayout) main.findViewById(R.id.group_tabs)).getTabAt(group).select();
        // Waits for the first new popup, then sleeps 300 ms and calls HomeTest.idle() so a second
        // popup would also be counted in the difference.
        until(() -> popups() > before);
        Thread.sleep(300);
        HomeTest.idle();
        return popups() - before;
    }

    /** The Categories tab's row at this position, clicked. */
    private NewProductFragment openCategory(int position) throws Exception {
        CategoryFragment categories = dashboardTab(1, CategoryFragment.class);
        RecyclerView rows = categories.getView().findViewById(R.id.recyclerView);
        // The row may not be laid out yet; waiting for its view holder avoids clicking a null.
        until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shown(NewProductFragment.class);
    }

    /** The pager of the Clothing list (the Categories tab's first row), its five products shown. */
    private ViewPager clothingPages() throws Exception {
        ViewPager pages = openCategory(0).getView().findViewById(R.id.vp_new_product);
        // Ready when the view-all page shows five prices.
        until(() -> prices(productList(pages, 0)).size() == 5);
        return pages;
    }

    /** The home tab's wide banner of all women's products (list type 2 of group 1). */
    private void openWomenBanner() throws Exception {
        HomeFragment home = dashboardTab(0, HomeFragment.class);
        RecyclerView banners = home.getView().findViewById(R.id.recyclerView);
        // Row 1 of the home list may be laid out late, so its view holder is waited for.
        until(() -> banners.findViewHolderForAdapterPosition(1) != null);
        // The click goes to the banner's background view, not the row itself.
        banners.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.background).performClick();
        shown(ProductFragment.class);
    }

    private <T extends Fragment> T openFilter(RecyclerView list, Class<T> type) throws Exception {
        ((View) list.getParent()).findViewById(R.id.btn_filter).performClick();
        T groups = shown(type);
        // Ready once three group rows (brand, size, price) are laid out.
        until(() -> ((ListView) groups.getView().findViewById(R.id.filter_list)).getChildCount() == 3);
        return groups;
    }

    /** Opens a filter group (0 brand, 1 size, 2 price) of the group screen, checks the named values and applies them. */
    private void pickValues(Fragment groups, int group, Class<? extends Fragment> valuesType, String... names) throws Exception {
        ListView groupList = groups.getView().findViewById(R.id.filter_list);
        // getChildAt counts laid-out rows, which match positions here since all three groups show.
        groupList.getChildAt(group).performClick();
        Fragment values = shown(valuesType);
        ListView valueList = values.getView().findViewById(R.id.filter_product_list);
        for (String name : names) {
            // Values load after the screen shows, so each name is waited for before its row is
            // clicked.
            until(() -> texts(valueList, R.id.tv_filter_list).contains(name));
            row(valueList, R.id.tv_filter_list, name).performClick();
        }
        // Apply returns to the same group fragment, compared by identity.
        values.getView().findViewById(R.id.btn_apply_filter).performClick();
        until(() -> top() == groups);
    }

    /** Row 0's view given back for row 1, as the list recycles it: it shows group 1's name and selection, and opens group 1. */
    private void recycledRowShowsItsOwnGroup(Fragment groups, Class<? extends Fragment> valuesType) throws Exception {
        ListView groupList = groups.getView().findViewById(R.id.filter_list);
        // Row 1's texts as laid out; the adapter then binds position 1 into row 0's view, as a
        // ListView does when it recycles a row.
        List<String> own = texts(groupList.getChildAt(1), R.id.tv_filter, R.id.tv_count);
        View recycled = groupList.getAdapter().getView(1, groupList.getChildAt(0), groupList);
        assertEquals(own, texts(recycled, R.id.tv_filter, R.id.tv_count));
        // The rebound view must open the values screen titled with group 1's name, not group 0's.
        recycled.performClick();
        Fragment values = shown(valuesType);
        assertEquals(own.get(0), ((TextView) values.getView().findViewById(R.id.title)).getText().toString());
        // The back button returns to the group screen without applying anything.
        values.getView().findViewById(R.id.backButton).performClick();
        until(() -> top() == groups);
    }

    /**
     * One product a row when checked, two when unchecked; the list is fetched again each time and
     * laid out again meanwhile (as the paging row or the progress view makes it).
     */
    private void switchGrid(CheckBox check, RecyclerView list, int products) throws Exception {
        // The count row's text, e.g. "5 " plus env.appProductsItemsText for five products.
        List<String> count = Arrays.asList(products + " " + env.appProductsItemsText);
        until(() -> texts(list, R.id.count).equals(count) && span(list) == 2);
        // Checking switches to one product a row; requestLayout asks for a layout pass, and the
        // wait needs both the new span and the count row back.
        check.performClick();
        list.requestLayout();
        until(() -> span(list) == 1 && texts(list, R.id.count).equals(count));
        // The chosen span is kept in TinyDB under grid_count.
        assertEquals(1, TinyDB.getInstance().getInt("grid_count"));
        // Unchecking brings back two a row and stores 2.
        check.performClick();
        list.requestLayout();
        until(() -> span(list) == 2 && texts(list, R.id.count).equals(count));
        assertEquals(2, TinyDB.getInstance().getInt("grid_count"));
    }

    private static int span(RecyclerView list) {
        // The cast assumes a GridLayoutManager and throws otherwise.
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    /** The list of the NewProductFragment page at this position (the fragment the pager holds there). */
    private static RecyclerView productList(ViewPager pages, int position) {
        // The cast assumes each page the adapter holds is a ProductFragment.
        return ((ProductFragment) pages.getAdapter().instantiateItem(pages, position)).recyclerView;
    }

    private static RecyclerView list(Fragment productFragment) {
        return ((ProductFragment) productFragment).recyclerView;
    }

    /** The prices shown on the list's product rows, in order. */
    private static List<String> prices(RecyclerView list) {
        // itemTextView2 holds a product row's price; count and placeholder rows have none, so they
        // add nothing.
        return texts(list, R.id.itemTextView2);
    }

    private void until(BooleanSupplier condition) throws InterruptedException {
        // Every wait in this class comes here, so how conditions are polled is decided by
        // Backend.waitForFrames alone.
        Backend.waitForFrames(condition);
    }

    /** The screen of this type, once it is the one MainActivity shows. */
    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        // A view is required too, since callers use getView() right away.
        until(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    /** The dashboard's tab of this type, once the dashboard shows it. */
    private <T extends Fragment> T shownTab(Class<T> type) throws InterruptedException {
        until(() -> tab(type) != null && tab(type).getView() != null);
        return tab(type);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // With no dashboard on top there is no tab, so shownTab keeps waiting.
        if (!(top() instanceof DashboardFragment)) {
            return null;
        }
        // The first child fragment of the type is returned; tabs are searched among the
        // dashboard's child fragments.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of a list (direct child) holding a visible text view with this id and text. */
    private static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are matched, but texts() searches each child's whole subtree.
            if (texts(list.getChildAt(i), id).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the visible texts of that id, showing what the list held.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    private static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        // A null root, such as a child not laid out, gives an empty list instead of an exception.
        if (root != null) {
            collect(root, ids, out);
        }
        return out;
    }

    private static void collect(View view, int[] ids, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so hidden placeholders
        // or rows are never read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // With several ids, output order follows the tree rather than the id array, which is why
        // labels and names interleave.
        for (int id : ids) {
            if (view.getId() == id && view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
        }
        // Children are visited depth first in index order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, out);
            }
        }
    }
}
