/*
 * Search screen. onCreateView resets the stored filter and search state, then lists past searches
 * loaded from the Realm database through SearchAdapter. onCreateOptionsMenu replaces the menu with
 * a SearchView attached to the search action and sets its direction and font for RTL layouts and
 * the Arabic locale. A submitted non-empty query is saved to the history, tagged as an analytics
 * event and passed to ProductFragment with the current language.
 */
package com.app.femi9.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.SearchAdapter;
import com.app.femi9.data.Search;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.useinsider.insider.Insider;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFragment extends CoreFragment implements androidx.appcompat.widget.SearchView.OnCloseListener, View.OnClickListener, androidx.appcompat.widget.SearchView.OnQueryTextListener{

    private MainActivity activity;
    private SearchView searchView;
    /**
     * Built fresh on each submit, holding just the new query for DBController.addSearch.
     */
    private RealmList _searchList;
    private List<Search> verticalList;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);

        // These resets give the product listing opened from here empty filters and item lists, and
        // mark it as reached from search.
        tinydb.putString("FILTERS_SEARCH", "");
        tinydb.putListString("itemsId", new ArrayList<String>());
        tinydb.putListString("itemsIdSearch", new ArrayList<String>());
        tinydb.putBoolean("fromSearch", true);
        tinydb.putBoolean("genericFilter", true);
        tinydb.putObject("hashString", new FilterData());
        tinydb.putObject("hashStringSave", new FilterData());
        tinydb.putBoolean("cleared", false);

        setBack(true);
        changeTitle(env.appScreenSearchTitle.toUpperCase());

        verticalList = new ArrayList<>();
        verticalList = DBController.with(getActivity()).getSearchList();

        // The fragment is passed in as well as the list, env and tinydb.
        SearchAdapter searchAdapter = new SearchAdapter(verticalList, env, tinydb, this);

        RecyclerView searchRecycle = (RecyclerView) v.findViewById(R.id.search_rv);
        searchRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        searchRecycle.setAdapter(searchAdapter);

        return v;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before menu_main is inflated, then hides the
        // favourites action.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        // If any lookup below fails, such as a missing menu item or child view, the error is only
        // logged and the menu keeps whatever setup was reached.
        try {
            MenuItem searchItem = menu.findItem(R.id.searchAction);
            menu.findItem(R.id.favAction).setVisible(false);

            searchView = new SearchView(getActivity());
            searchView.setOnCloseListener(this);
            // Starts expanded, so the text field is open without first tapping the icon.
            searchView.setIconified(false);
            searchView.setOnSearchClickListener(this);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchView.setQueryHint(env.appSearchHint);
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.parseColor("#FFFFFF"));
            searchItem.setActionView(searchView);
            Configuration config = getActivity().getResources().getConfiguration();
            // The layout direction is read only on API 17 and later. The view changed is the third
            // child of the SearchView's first child, so this depends on the SearchView's internal
            // view order.
            if (Build.VERSION.SDK_INT >= 17) {
                if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    searchView.setTextDirection(View.TEXT_DIRECTION_RTL);
                    ViewGroup child = (ViewGroup) searchView.getChildAt(0);
                    View view = child.getChildAt(2);
                    view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }

            int searchImgId = androidx.appcompat.R.id.search_src_text;
            EditText v = (EditText) searchView.findViewById(searchImgId);
            // The Arabic locale uses the shared vrFont; every other language loads the Century
            // Gothic asset.
            if (Locale.getDefault().getLanguage().equals("ar")){
                v.setTypeface(vrFont);
            } else {
                v.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/centurygothic.ttf"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // onClose only returns false here, so nothing beyond the superclass teardown happens.
        this.onClose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        ((MainActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Focus is cleared and the keyboard hidden even for an empty query.
        searchView.clearFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Reads the text from the SearchView itself, which holds the same text as the query
        // argument.
        String q = searchView.getQuery().toString();
        if(q.length()>0)
        {
            _searchList = new RealmList<>();
            _searchList.add(new Search(q));
            DBController.with(getActivity()).addSearch(_searchList);
            Insider.Instance.tagEvent("searched").addParameterWithString("last_search_key", q).build();
            replaceFragment(ProductFragment.newInstance(String.valueOf(Util.getLanguage(tinydb)), q, true), false, true);
        }
        // Returning false lets the SearchView go on with its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not filter the history list; only a submit starts a search.
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
