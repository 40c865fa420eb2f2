/*
 * Home screen: a tabbed ViewPager of DashboardPageAdapter pages, built with the categories list
 * and env. On first creation only, onCreate checks the launching intent for a "cartNotification"
 * extra; when it equals "cart", it clears "dont_disturb", replaces the intent and opens
 * MyBagFragment after 200 ms. The selected tab is saved to tinydb "dashboardView" on each page
 * change and restored when the view is built, unless the "available" flag is set, which forces the
 * first tab and resets both keys.
 */
package com.app.femi9.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.DashboardPageAdapter;
import com.app.femi9.data.response.Category;
import com.app.femi9.data.response.SortData;
import com.app.femi9.realm.DBController;
import com.google.android.material.tabs.TabLayout;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardFragment extends CoreFragment implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    private int position = 0;
    Button btnFilter;
    private TabLayout tabLayout;
    private DashboardPageAdapter pagerAdapter;
    private List<SortData> sortList;
    /**
     * Starts empty and is handed to the pager adapter as is.
     */
    ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity mainActivity = (MainActivity) getActivity();
        // savedInstanceState is null only on a fresh creation, so recreating the fragment, for
        // example on rotation, does not reopen the bag.
        if (savedInstanceState == null) {
            String getCartNotification = getActivity().getIntent().getStringExtra("cartNotification");
            if (getCartNotification != null) {
                // The match ignores case, so "Cart" or "CART" also counts as a cart notification.
                mainActivity.input = getActivity().getIntent().getStringExtra("cartNotification").equalsIgnoreCase("cart");
                // Opened from a cart notification: show the bag once
                if (mainActivity.input) {
                    tinydb.putBoolean("dont_disturb", false);
                    // Swapping in an empty intent removes the extra, so a later creation of this
                    // fragment in the same activity does not open the bag again.
                    getActivity().setIntent(new Intent());
                    // The Handler is created on the main thread during onCreate, so the
                    // replacement runs there after the 200 ms delay.
                    new Handler().postDelayed(() -> replaceFragment(new MyBagFragment(), true, false), 200);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Reports a home page visit to the Insider SDK each time the view is built.
        Insider.Instance.visitHomePage();
        setBack(false);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_main);
        // Keeps up to three pages on each side alive, so switching between tabs does not rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) view.findViewById(R.id.main_tabs);
        hideKeyboard();
        List<SortData> sortRealm = DBController.with(getActivity()).getSortRealm();
        int size = sortRealm.size();
        viewPager.addOnPageChangeListener(this);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.fragment_main);
        pagerAdapter = new DashboardPageAdapter(getChildFragmentManager(), getActivity(), categories, env);
        viewPager.setAdapter(pagerAdapter);
        Configuration configuration = getActivity().getResources().getConfiguration();
        // getLayoutDirection only exists from API 17. In right-to-left layouts the pager is
        // mirrored around its vertical axis, so that swipe direction matches the reading
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                viewPager.setRotationY(180);
            }
        }
        viewPager.addOnPageChangeListener(this);
        tabLayout = (TabLayout) view.findViewById(R.id.main_tabs);
        // Builds the tabs from the adapter, so it runs after setAdapter; setCustomFont below
        // depends on these tabs existing.
        tabLayout.setupWithViewPager(viewPager);
        // When "available" is set, the pager opens at position (0), and both the flag and the
        // saved tab are reset so later creations also start at 0. Otherwise the saved index is
        // restored: leaving the screen on tab 2 stores 2, and the next view opens tab 2.
        if (tinydb.getBoolean("available")) {
            viewPager.setCurrentItem(position);
            tinydb.putBoolean("available", false);
            tinydb.putInt("dashboardView", 0);

        } else {
            viewPager.setCurrentItem(tinydb.getInt("dashboardView"));
        }
        if (Locale.getDefault().getLanguage().equals("ar")) {
            setCustomFont();
        }
        return view;
    }


    /**
     * Same tab walk as in the checkout screen: the TabLayout's first child holds the tabs, and
     * every TextView inside a tab gets vrFontBold.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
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

    @Override
    public void onPageScrollStateChanged(int arg0) {


    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Saves every page change, and onCreateView reads it back to restore the tab.
        tinydb.putInt("dashboardView", i);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

}
