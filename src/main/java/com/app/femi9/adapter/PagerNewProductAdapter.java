/*
 * Provides the pages of a category's product pager. Page 0 is a view-all ProductFragment for the
 * parent category, and each later page is a ProductFragment for one subcategory from categoryData.
 * Created fragments are cached by position in a SparseArray, so repeated getItem calls return the
 * same instance. Before creating a subcategory page it resets the saved filter state in TinyDB.
 * Whether pages are actually destroyed depends on a TinyDB flag.
 */
package com.app.femi9.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.SubCategory;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;

import io.realm.RealmList;

import java.util.ArrayList;

public class PagerNewProductAdapter extends FragmentStatePagerAdapter {

    RealmList<SubCategory> categoryData;
    /**
     * Position-to-fragment cache filled by getItem; entries are never removed here.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    Env env;
    String categoryId;
    TinyDB tinyDB;
    String categoryName;

    public PagerNewProductAdapter(Fragment fm, RealmList<SubCategory> categoryData, String categoryName, String categoryId, Env env, TinyDB tinyDB) {
        super(fm.getChildFragmentManager());
        this.categoryData = categoryData;
        this.categoryId = categoryId;
        this.env = env;
        this.tinyDB = tinyDB;
        this.categoryName = categoryName;
    }

    @Override
    public int getCount() {
        // One page more than there are subcategories because of the view-all tab, so subcategory
        // index i sits at page i + 1.
        return categoryData.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (registeredFragments.get(position) == null) {
                Fragment fragment = ProductFragment.newInstance("2", categoryId, categoryName,"");
                registeredFragments.put(position, fragment);
                return fragment;
            } else {
                return registeredFragments.get(position);
            }
        } else {
            if (registeredFragments.get(position) == null) {
                // Stored filter keys are cleared and checkedFilter set true each time a new
                // subcategory fragment is built, so it starts without the previous selection.
                tinyDB.putObject("hashStringSave", new FilterData());
                tinyDB.putListString("itemsId_save", new ArrayList<>());
                tinyDB.putString("FILTERS", "");
                tinyDB.putBoolean("checkedFilter", true);
                Fragment fragment = ProductFragment.newInstance("1", categoryData.get(position - 1).getCategoryId(), categoryName, categoryData.get(position - 1).getName() );
                registeredFragments.put(position, fragment);
                return fragment;
            } else {
                return registeredFragments.get(position);
            }
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass teardown runs only when TinyDB holds filterBoolean as true; otherwise the
        // page's fragment is left in place.
        if (tinyDB.getBoolean("filterBoolean"))
            super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same offset as getItem: page 0 uses the Env view-all label, and page p
        // uses subcategory p − 1's name.
        if (position == 0) {

            return env.appSubcategoryViewAll;
        } else {

            return categoryData.get(position - 1).getName();
        }

    }
}
