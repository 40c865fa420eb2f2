/*
 * Hosts the checkout screen as a tabbed ViewPager whose pages come from
 * CompleteCheckoutPageAdapter, built with the "cart" string from the arguments. The TabLayout is
 * bound to the pager after the adapter is set, and the title follows the selected page: the
 * sign-in label on page 0 and the guest-checkout label on every other page. When the default
 * locale is Arabic, the tab labels are switched to the bold Arabic font once the tabs exist.
 */
package com.app.femi9.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.CompleteCheckoutPageAdapter;
import com.app.femi9.data.response.SortData;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Locale;

public class CompleteCheckoutFragment extends CoreFragment implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    private int position = 0;
    Button btnFilter;
    private TabLayout tabLayout;
    private CompleteCheckoutPageAdapter pagerAdapter;
    private List<SortData> sortList;
    private String cart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        setBack(true);
        changeTitle(env.appScreenCheckoutTitle.toUpperCase());
        viewPager = (ViewPager) view.findViewById(R.id.fragment_main);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout=(TabLayout)view.findViewById(R.id.main_tabs);
        hideKeyboard();
        if (getArguments() != null) {
            // Without arguments, cart stays null and is passed to the adapter unchanged.
            cart=getArguments().getString("cart");
        }
        viewPager.addOnPageChangeListener(this);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.fragment_main);
        // Child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new CompleteCheckoutPageAdapter(getChildFragmentManager(), getActivity(),cart,env);
        viewPager.setAdapter(pagerAdapter);
        Configuration configuration = getActivity().getResources().getConfiguration();
        hideFab(true);
        viewPager.addOnPageChangeListener(this);
        tabLayout=(TabLayout)view.findViewById(R.id.main_tabs);
        // Creates the tabs from the adapter's pages, so it must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because the font is applied to tab views that only exist
        // once the tabs have been created.
        if(Locale.getDefault().getLanguage().equals("ar")){
            setCustomFont();
        }
        return view;
    }


    /**
     * Walks the TabLayout's first child as the container of tabs, then each tab's children, and
     * sets vrFontBold on every TextView found. It depends on that view structure: a child that is
     * not a ViewGroup would fail the cast.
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

        // Page 0 shows the sign-in label; any other index shows the guest-checkout label.
        if(i==0){
            changeTitle(env.appLoginSigninButton.toUpperCase());
        }else{
            changeTitle(env.guestCheckout.toUpperCase());
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

}
