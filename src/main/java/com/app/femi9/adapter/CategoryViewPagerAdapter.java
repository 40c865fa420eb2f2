/*
 * Pages a ViewPager through a fixed array of layout resource ids, one page per id, inflating each
 * page when the pager asks for it and removing it when the pager discards it.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.app.femi9.interfaces.SubCategoryItemClickListener;

public class CategoryViewPagerAdapter extends PagerAdapter {
    Context context;
    int[] layouts;
    SubCategoryItemClickListener listener;

    public CategoryViewPagerAdapter(Context context, int[] layoutList, SubCategoryItemClickListener listener) {
        this.context = context;
        this.layouts = layoutList;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        int resId = layouts[position];
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without attaching and then added by hand, so the returned view is both the page
        // and the key the pager tracks.
        ViewGroup layout = (ViewGroup) inflater.inflate(resId, collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so an identity comparison is enough.
        return view == object;
    }


}
