/*
 * Inflates the gallery view-pager layout as this fragment's view and takes sub-category item
 * clicks through the listener interface.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.interfaces.SubCategoryItemClickListener;

public class GalleryViewPagerFragment extends CoreFragment implements SubCategoryItemClickListener {
    ViewPager viewPager;

    @Override
    public void subCategoryItemClick(Fragment fragment) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_gallery_view_pager, container, false);
        return v;
    }

}
