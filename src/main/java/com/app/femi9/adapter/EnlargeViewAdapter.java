/*
 * Pager adapter for the enlarged image screen that gives one ProductDetailViewPagerFragment per
 * entry in the shared static image list, passing each fragment the image URL, its position as text
 * and the host EnlargeActivity.
 */
package com.app.femi9.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.femi9.activities.EnlargeActivity;
import com.app.femi9.fragments.ProductDetailViewPagerFragment;

public class EnlargeViewAdapter extends FragmentStatePagerAdapter {

    public EnlargeViewAdapter(@NonNull FragmentManager fm, EnlargeActivity enlargeActivity) {
        super(fm);
        this.activity = enlargeActivity;
    }

    EnlargeActivity activity;
    @Override
    public Fragment getItem(int position) {
        return ProductDetailViewPagerFragment.newInstance(ProductDetailViewPagerAdapter.imageArrayList.get(position).getUrl(), String.valueOf(position),
                 activity);
    }

    @Override
    public int getCount() {
        // Reads the same static list as getItem, so both stay in step.
        return ProductDetailViewPagerAdapter.imageArrayList.size();
    }
}
