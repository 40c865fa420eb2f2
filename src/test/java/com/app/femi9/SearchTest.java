/*
 * Drives the toolbar search of MainActivity under Robolectric against the backend started in
 * setUp. A submitted query must open a product list with matching items and be recorded in the
 * recent-search list kept through DBController, while an empty query must stay on the search
 * screen. A query with no match must show the search placeholder, and the clear button must empty
 * both the list and the store. openSearch has to run before each query, and results waits for the
 * ProductFragment that query opens.
 */
package com.app.femi9;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.Search;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.fragments.SearchFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the toolbar: results in the product list, recent searches kept through
 * DBController, their clear button.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TinyDB.getInstance().putBoolean("subscribe", true);
        // Stored searches are wiped before each test, so the first look at the recent list finds
        // no earlier queries.
        DBController.with(RuntimeEnvironment.getApplication()).clearAllSearches();
    }

    @Test
    public void aSearchShowsItsProductsAndIsKeptAsRecent() throws Exception {
        MainActivity main = HomeTest.launch();
        Env env = HomeTest.env(main);
        RecyclerView recent = openSearch(main);
        // With nothing stored, the list shows a single row, the empty message, without its heading
        // or clear rows.
        assertEquals(List.of(env.appSearchRecentMessage), HomeTest.texts(recent));

        // an empty query does nothing
        searchView(main).setQuery("", true);
        HomeTest.idle();
        // After idling, the current fragment is still the SearchFragment, so the empty submit did
        // not navigate to products.
        assertTrue(HomeTest.current(main) instanceof SearchFragment);

        searchView(main).setQuery("shirt", true);
        List<String> shirts = results(main);
        assertTrue(shirts.toString(), shirts.contains("قميص أكسفورد") && shirts.contains("قميص كتان") && shirts.contains("قميص بوبلين قطني"));
        assertTrue(shirts.toString(), !shirts.contains("فستان ساتان"));
        // Exactly one search is stored at this point, so the empty query was not recorded.
        assertEquals(1, DBController.with(main).getSearchList().size());

        // Search is reopened before each new query, because the previous submit replaced it with
        // the product list.
        recent = openSearch(main);
        searchView(main).setQuery("dress", true);
        List<String> dresses = results(main);
        assertTrue(dresses.toString(), dresses.contains("فستان ساتان") && !dresses.contains("قميص أكسفورد"));

        recent = openSearch(main);
        List<String> rows = HomeTest.texts(recent);
        // Stored queries follow the heading and clear rows, oldest first: "shirt" was submitted
        // before "dress".
        assertEquals(List.of(env.appSearchRecent, env.appSearchClear, "shirt", "dress"), rows);
        // Adapter position 0 holds both the heading and the clear button (the next test finds
        // btn_clear on it), so position 1 is the "shirt" row, and clicking it reruns that search.
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<String> again = results(main);
        assertTrue(again.toString(), again.contains("قميص أكسفورد"));
    }

    @Test
    public void noMatchShowsTheEmptyResultAndClearEmptiesTheRecentList() throws Exception {
        MainActivity main = HomeTest.launch();
        Env env = HomeTest.env(main);
        DBController.with(main).clearAllSearches();
        openSearch(main);
        searchView(main).setQuery("zzzz", true);
        List<String> none = results(main);
        // With no matching product, the product list shows the search placeholder title from Env
        // among its texts.
        assertTrue(none.toString(), none.contains(env.appProductsPlaceholderSearchTitle));

        RecyclerView recent = openSearch(main);
        // A query that found nothing is still kept as a recent search.
        assertEquals(List.of(env.appSearchRecent, env.appSearchClear, "zzzz"), HomeTest.texts(recent));
        recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_clear).performClick();
        // The same RecyclerView falls back to the message row without reopening search, and the
        // store is checked below to be empty too.
        assertEquals(List.of(env.appSearchRecentMessage), HomeTest.texts(recent));
        List<Search> kept = DBController.with(main).getSearchList();
        assertEquals(0, kept.size());
    }

    /** The toolbar's search action; returns the recent-searches list. */
    static RecyclerView openSearch(MainActivity main) throws Exception {
        // The Robolectric shadow fires the menu selection for the search action as if it were
        // tapped.
        shadowOf(main).clickMenuItem(R.id.searchAction);
        // Both the fragment type and a created view are required, because findViewById is called
        // on that view right after.
        Backend.waitFor(() -> HomeTest.current(main) instanceof SearchFragment && HomeTest.current(main).getView() != null);
        HomeTest.idle();
        return HomeTest.current(main).getView().findViewById(R.id.search_rv);
    }

    static SearchView searchView(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The SearchView is the action view of the toolbar's search item; setQuery with true
        // submits the text.
        return (SearchView) toolbar.getMenu().findItem(R.id.searchAction).getActionView();
    }

    /** The texts of the product list the search opened, once its answer is in. */
    static List<String> results(MainActivity main) throws Exception {
        Backend.waitFor(() -> HomeTest.current(main) instanceof ProductFragment && HomeTest.current(main).getView() != null);
        Fragment products = HomeTest.current(main);
        RecyclerView list = products.getView().findViewById(R.id.product_recyclerView);
        // The adapter is checked separately, since the view can exist before the list has been
        // given its adapter.
        Backend.waitFor(() -> list.getAdapter() != null);
        return new ArrayList<>(HomeTest.texts(list));
    }
}
