package com.app.femi9.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.femi9.data.response.Category;
import com.app.femi9.fragments.CategoryFragment;
import com.app.femi9.fragments.HomeFragment;
import com.app.femi9.fragments.NewArrivalFragment;
import com.app.femi9.models.env.Env;

import java.util.List;

/**
 * The dashboard's three tabs: home banners, the category list and the new arrivals grid. The
 * titles are the screen texts "app.dashboard.home", "app.dashboard.categories" and
 * "app.dashboard.new.arrivals".
 */
public class DashboardPageAdapter extends FragmentStatePagerAdapter {

    private final Env env;

    /**
     * The context and the category list are accepted as the dashboard passes them; the pages do
     * not depend on them (each page reads its section's data itself).
     */
    public DashboardPageAdapter(FragmentManager fm, Context context, List<Category> categories, Env env) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.env = env;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new CategoryFragment();
            case 2:
                return new NewArrivalFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return env.appDashboardCategories;
            case 2:
                return env.appDashboardCBrands;
            default:
                return env.appDashboardHome;
        }
    }
}
