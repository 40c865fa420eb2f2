/*
 * Builds a ViewPager whose pages come from a nested FragmentStatePagerAdapter that reads the
 * static image list. Both the list and the page index are static fields that other classes share,
 * so the list has to be filled before this fragment is shown. Only the index is written back here,
 * once on each page change.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.ProductDetailViewPagerAdapter;

/**
 * Full-screen pager of the product's images (ProductDetailViewPagerAdapter's shared list), one
 * zoomable ImageFragment per image, opened on MainActivity.position. Swiping keeps
 * MainActivity.position on the page shown.
 */
public class ImagePagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_image_pager, container, false);
        viewPager.setAdapter(new ImagePagerAdapter(getChildFragmentManager()));
        // This has to run after setAdapter, or the pager has no pages to move to; ViewPager clamps
        // an index past the end of the list to the last page.
        viewPager.setCurrentItem(MainActivity.position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainActivity.position = position;
            }
        });
        return viewPager;
    }

    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen is resumed; pages off screen are held at
            // a lower lifecycle state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from just the image URL at its position.
            return ImageFragment.newInstance(ProductDetailViewPagerAdapter.imageArrayList.get(position).getUrl());
        }

        /**
         * The list is read on every call, so the count follows the static list as it is at that
         * moment.
         */
        @Override
        public int getCount() {
            return ProductDetailViewPagerAdapter.imageArrayList.size();
        }
    }
}
