/*
 * Hosts a tabbed pager for the forgotten-password screens and records which tab the user last
 * selected. onCreateView builds a ForgetPasswordPageAdapter on the child fragment manager and
 * attaches it to the pager. It then binds the TabLayout to that pager, so the tabs come from the
 * adapter, and registers this fragment as the page listener. Each page selection writes its index
 * to tinydb under "dashboardView"; the scroll callbacks do nothing. When the device locale is
 * Arabic, the tab labels get the bold font.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.ForgetPasswordPageAdapter;
import com.app.femi9.data.response.Category;
import com.app.femi9.data.response.SortData;
import com.app.femi9.realm.DBController;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ForgetPasswordFragment extends CoreFragment implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private int position = 0;
    /**
     * Passed to the adapter as it stands; nothing in this class adds entries, so the adapter
     * receives an empty list.
     */
    ArrayList<Category> categories = new ArrayList<Category>();
    ViewPager viewPager;
    Button btnFilter;
    private ForgetPasswordPageAdapter pagerAdapter;
    private List<SortData> sortList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);


        setBack(true);
        changeTitle(env.appScreenForgetPasswordTitle.toUpperCase());



        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_main);
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) rootView.findViewById(R.id.main_tabs);

        hideKeyboard();
        DBController.with(getActivity()).getSortRealm().size();
        // Add Page Change Listener that will detect when one of tabs are clicked
        viewPager.addOnPageChangeListener(this);


        final ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.fragment_main);
        // The child fragment manager ties the pager's pages to this fragment's lifecycle instead
        // of the activity's.
        pagerAdapter = new ForgetPasswordPageAdapter(getChildFragmentManager(), getActivity(), categories, this.env);
        mViewPager.setAdapter(pagerAdapter);
        getActivity().getResources().getConfiguration();
        hideFab(true);
        mViewPager.addOnPageChangeListener(this);
        tabLayout = (TabLayout) rootView.findViewById(R.id.main_tabs);
        // setupWithViewPager creates the tab views from the adapter, so setCustomFont, which walks
        // those views, has to run after this line.
        tabLayout.setupWithViewPager(mViewPager);

        String local = Locale.getDefault().getLanguage();

        if (local.equals("ar")) {
            setCustomFont();
        }
        return rootView;
    }


    // Applies the bold font to the text views inside each tab
    public void setCustomFont() {
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab;
        // text views are found only among each tab's direct children.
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection overwrites the stored value, so only the most recent tab index is kept.
        tinydb.putInt("dashboardView", position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
