/*
 * Pages through banner images in a ViewPager, inflating one slide per Image with a placeholder
 * chosen by type. A tap opens the slide's URL in an external viewer with the device language
 * appended. With no URL but a category id, a tap instead resets the saved filter and sort state in
 * TinyDB and opens ProductFragment for that category through MainActivity. Slides are added to and
 * removed from the container directly. isViewFromObject matches because instantiateItem returns
 * the view itself. No pager state is saved or restored.
 */
package com.app.femi9.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.Image;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SliderViewPager extends PagerAdapter {

    private final TinyDB tinyDb;
    private final int type;
    private List<Image> IMAGES;
    private LayoutInflater inflater;
    private Activity context;

    /**
     * The context must be a MainActivity, because click handling casts it.
     */
    public SliderViewPager(Activity context, TinyDB tinyDb, List<Image> IMAGES, int type) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.tinyDb = tinyDb;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }


    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View myImageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView myImage = myImageLayout.findViewById(R.id.image);
        myImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A URL takes precedence over a category, and an empty URL counts as none. The
                // language code is added as an "l" parameter, so language "en" appends "&l=en".
                if (IMAGES.get(position).getUrl() != null && !IMAGES.get(position).getUrl().equals("")) {
                    Intent zIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(IMAGES.get(position).getUrl() + "&l=" + (Locale.getDefault().getLanguage())));
                    ((MainActivity)context).startActivity(zIntent);
                }
                else{

                    // Slides with neither a URL nor a category id do nothing when tapped.
                    if(IMAGES.get(position).getCategoryId()!=null) {
                        // Before opening the category, clears the stored filter text, saved item
                        // ids and filter object. It sets the progress, order, save and checked
                        // flags and turns off sorting.
                        tinyDb.putBoolean("ShowProgress", true);
                        tinyDb.putBoolean("show_order", true);
                        tinyDb.putBoolean("save_filter", true);
                        tinyDb.putString("FILTERS", "");
                        tinyDb.putListString("itemsId_save", new ArrayList<>());

                        tinyDb.putObject("hashStringSave", new FilterData());
                        tinyDb.putBoolean("checkedFilter", true);
                        tinyDb.putBoolean("sortedData", false);

                        ((MainActivity) context).replaceFragment(ProductFragment.newInstance(String.valueOf(IMAGES.get(position).getListType()), IMAGES.get(position).getCategoryId(), IMAGES.get(position).getTitle(),
                                ""), true, true);
                    }
                }
              }
        });

        // Type 7 uses the tall loading placeholder; every other type uses the slider placeholder.
        if (type == 7) {
            Vals.setImage(context, IMAGES.get(position).getImage(), R.drawable.loading_tall, myImage);
        } else {
            Vals.setImage(context, IMAGES.get(position).getImage(), R.drawable.loading_slider, myImage);
        }


        view.addView(myImageLayout, 0);
        Configuration config = context.getResources().getConfiguration();
        // In a right-to-left layout, rotating 180 degrees about the vertical axis mirrors the
        // slide. The check is limited to API 17 and later, where layout direction exists.
        if (Build.VERSION.SDK_INT >= 17 && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            myImageLayout.setRotationY(180);
        }
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the slide view itself, so the two are compared directly.
        return view.equals(object);
    }

    /**
     * Ignores the incoming state, and saveState returns null, so nothing is kept across
     * recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }



}
