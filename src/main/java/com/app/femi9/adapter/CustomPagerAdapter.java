/*
 * Builds ViewPager pages for product images read from the static image list in
 * ProductDetailViewPagerAdapter, so that list sets both the page count and each page's URL. Each
 * page inflates its own layout, loads the image with Glide, and on API 21 and up tags the image
 * with the transition name "<position>ImageZoom". It then calls
 * listener.subCategoryItemClick(null) once the load succeeds or fails, or at once when the URL is
 * null. The close button on every page calls ExitViewPager.exitView, which lets the host leave the
 * pager.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.app.femi9.R;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    SubCategoryItemClickListener listener;
    /**
     * Holds the image of the most recently instantiated page, not the one currently shown.
     */
    public ImageView img;
    ImageButton close;
    ExitViewPager exitViewPager;

    public CustomPagerAdapter(Context context, SubCategoryItemClickListener listenerAdapter, ExitViewPager exitViewPager) {
        mContext = context;
        this.listener = listenerAdapter;
        this.exitViewPager = exitViewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching so the page can be added to the pager once, just below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_pager_adapter, collection, false);
        // These fields are overwritten by each new page, so the Glide callbacks below act on
        // this page's image through a local reference and name it by this page's position.
        this.img = layout.findViewById(R.id.img);
        final ImageView pageImg = this.img;
        this.close = layout.findViewById(R.id.btn_close);
        collection.addView(layout);

        // Uses the application context, so the request follows the application's lifecycle rather
        // than the host screen's.
        Glide.with(collection.getContext().
                getApplicationContext())
                .load(ProductDetailViewPagerAdapter.imageArrayList.get(position).getUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Transition names exist only from API 21, so older devices get neither
                        // the name nor the listener call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Page 2 gets the name "2ImageZoom", which lets a shared-element
                            // transition find this page's image.
                            pageImg.setTransitionName(position+"ImageZoom");
                            listener.subCategoryItemClick(null);
                        }
                        // Returning false lets Glide go on and set the placeholder or error on the
                        // view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            pageImg.setTransitionName(position+"ImageZoom");
                            listener.subCategoryItemClick(null);
                        }
                        // Returning false lets Glide set the loaded image on the view.
                        return false;
                    }
                })
                .apply(new RequestOptions().placeholder(R.drawable.loading))
                .apply(new RequestOptions().centerCrop())
                .into(this.img);

        // A null URL also gets its transition name and notification here, on the main thread,
        // straight after the load is started.
        if(ProductDetailViewPagerAdapter.imageArrayList.get(position).getUrl() == null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img.setTransitionName(position+"ImageZoom");
                listener.subCategoryItemClick(null);
            }
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitViewPager.exitView();

            }
        });

        // The layout is also the pager's key object, which isViewFromObject compares by identity.
        return layout;
    }

    public static void setName(int position) {

    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The key object is the page layout, so removing it removes the whole page.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ProductDetailViewPagerAdapter.imageArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Implemented by the host to close the image pager.
     */
    public interface ExitViewPager {

        void exitView();
    }
}
