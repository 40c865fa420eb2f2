/*
 * Shows the children of one category as scrollable tabs over a non-swipeable pager, with the pages
 * supplied by PagerNewProductAdapter. onCreateView reads the position, name, id and optional title
 * from the arguments, then loads the category tree from the local database. The tabs come from the
 * top-level entry whose id matches the activity's selected index, except that the titles
 * accessories and hand bags take them from the first top-level entry. Moving between pages clears
 * the saved filter state in TinyDB, which also stores the last selected page so that a change can
 * be detected. Under an Arabic locale the tabs get a bold font.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.NonSwipeableViewPager;
import com.app.femi9.adapter.PagerNewProductAdapter;
import com.app.femi9.data.response.Category;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.SubCategory;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.realm.DBController;
import com.google.android.material.tabs.TabLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewProductFragment extends CoreFragment implements SubCategoryItemClickListener {
    PagerNewProductAdapter adapter;
    private NonSwipeableViewPager viewPager;
    private TabLayout tabLayoutDetail1;
    private int subCategoriesPosition;
    private List<CategoryMain> categoryData;
    private List<Category> categoriesFashion;
    private RealmList<SubCategory> subCategories;
    private RealmList<Category> categories;
    public int selected;
    private String categoryId, categoryName;
    String Title;

    /**
     * Leaves titleMakeup absent, so Title stays null in onCreateView and the selected top-level
     * category supplies the tabs.
     */
    public static NewProductFragment newInstance(int subCategoriesPosition, String categoryName, String categoryId) {
        final NewProductFragment fragment = new NewProductFragment();
        final Bundle args = new Bundle();
        args.putInt("subCategoryData", subCategoriesPosition);
        args.putString("name", categoryName);
        args.putString("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Title is matched case-insensitively in onCreateView; "accessories" and "hand bags" switch
     * the subcategory source to the first top-level entry.
     */
    public static NewProductFragment newInstance(int subCategoriesPosition, String categoryName, String categoryId, String Title) {
        final NewProductFragment fragment = new NewProductFragment();
        final Bundle args = new Bundle();
        args.putInt("subCategoryData", subCategoriesPosition);
        args.putString("name", categoryName);
        args.putString("category_id", categoryId);
        args.putString("titleMakeup", Title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so its fields persist while the view
        // is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_product, container, false);
        hideAppBar(false);
        checkBagCount();
        setBack(true);
        if (getArguments() != null) {
            subCategoriesPosition = getArguments().getInt("subCategoryData");
            categoryName = getArguments().getString("name");
            categoryId = getArguments().getString("category_id");
            Title = getArguments().getString("titleMakeup");
        }
        changeTitle(categoryName);

        categoryData = DBController.with(getActivity()).getCategoryData();
        // The first top-level entry is kept apart as the source for the accessories and hand bags
        // titles.
        categoriesFashion = categoryData.get(0).getCategories();
        // Each entry whose id equals the activity's selected index overwrites categories, so the
        // last match wins.
        for (int i = 0; i < categoryData.size(); i++) {
            if (((MainActivity) getActivity()).currentSelectedIndex() == categoryData.get(i).getMId().intValue()) {
                categories = categoryData.get(i).getCategories();
            }
        }
        // subCategoriesPosition indexes into the chosen list, and that entry's children become the
        // tabs.
        subCategories = categories.get(subCategoriesPosition).getChildren();

        if (this.Title != null) {
            this.Title.equalsIgnoreCase("latest makeup");
        }
        // For this title the same position is looked up in the first top-level entry instead,
        // replacing the children found above.
        if (this.Title != null) {
            if (this.Title.equalsIgnoreCase("accessories")) {
                subCategories = categoriesFashion.get(subCategoriesPosition).getChildren();

            }
        }

        if (this.Title != null) {
            if (this.Title.equalsIgnoreCase("hand bags")) {
                subCategories = categoriesFashion.get(subCategoriesPosition).getChildren();

            }
        }

        setBack(true);
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.vp_new_product);
        tabLayoutDetail1 = (TabLayout) view.findViewById(R.id.tl_new_product);
        adapter = new PagerNewProductAdapter(NewProductFragment.this, subCategories, categoryName, categoryId, env, tinydb);
        viewPager.setAdapter(adapter);
        tabLayoutDetail1.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayoutDetail1.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a swipe. Filters are reset whenever the
                // reported position differs from the page stored by onPageSelected, so one swipe
                // can reset them more than once.
                if (tinydb.getInt("getCurrentItemPosition") != position) {
                    newFilter();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The current page is kept in TinyDB rather than in a field, and the comparison
                // above reads it back from there.
                tinydb.putInt("getCurrentItemPosition", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("ar")) {
            setCustomFont();
        }
        return view;
    }

    @Override
    public void subCategoryItemClick(Fragment _fragment) {
        // A subcategory click only refreshes the pager's pages; no fragment is pushed from here.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the saved filter with an empty FilterData, empties the saved item ids and filter
     * string, and sets checkedFilter, so the next page starts from empty saved filter state.
     */
    private void newFilter() {
        FilterData filterData = new FilterData();
        tinydb.putObject("hashStringSave", filterData);
        tinydb.putListString("itemsId_save", new ArrayList<String>());
        tinydb.putString("FILTERS", "");
        tinydb.putBoolean("checkedFilter", true);
    }

    /**
     * Walks the tab strip, which is the TabLayout's first child, and each tab's children, giving
     * every TextView the bold font. It only works after setupWithViewPager has created the tabs.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayoutDetail1.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(vrFontBold);
                }
            }
        }


    }
}
