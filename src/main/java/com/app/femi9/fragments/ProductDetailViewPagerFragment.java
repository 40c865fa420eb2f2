/*
 * Shows one product image full screen as a page of a detail pager, with a close button that fades
 * in. newInstance stores the image URL and position in the arguments and keeps the callback in a
 * static field. The image view's shared-element transition name is built from the position. The
 * callback is called with null once Glide has either loaded the image or failed, or when no URL
 * was given, so the host can go on with its transition.
 */
package com.app.femi9.fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProductDetailViewPagerFragment extends CoreFragment {
    String url , position;
    ImageView imageView;
    /**
     * Static, so it is shared by every instance, and each newInstance call overwrites it. It is
     * not kept in the arguments, so a recreated fragment uses whatever value the field holds at
     * that time.
     */
    static SubCategoryItemClickListener listener;
    ImageButton close;
    public ProductDetailViewPagerFragment() {

    }

    public static ProductDetailViewPagerFragment newInstance(String url,String position , SubCategoryItemClickListener listners) {
        ProductDetailViewPagerFragment fragment = new ProductDetailViewPagerFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putString("URLL", url);
        args.putString("Position", position);
        fragment.setArguments(args);
        listener = listners;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("URLL");
            position = getArguments().getString("Position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_detail_view_pager, container, false);
        // Clearing the enter transition leaves the shared-element transition to animate the image
        // on its own.
        setEnterTransition(null);

        imageView = (ImageView) v.findViewById(R.id.detail_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For position "3" the name is "3ImageZoom". Shared-element transitions pair views by
            // this name, and it is set again in each load callback below.
            imageView.setTransitionName(position + "ImageZoom");
        }
        close = v.findViewById(R.id.btn_close);
        Glide.with(container.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageView.setTransitionName(position + "ImageZoom");
                        }
                        if (listener != null) {
                            listener.subCategoryItemClick(null);
                        }
                        // Returning false lets Glide go on with its default handling of the target
                        // after the callback has run.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageView.setTransitionName(position + "ImageZoom");
                        }
                        if (listener != null) {
                            listener.subCategoryItemClick(null);
                        }
                        return false;
                    }
                })
                .into(imageView);
        // A missing URL gets the same transition name and callback as a finished load.
        if(url==null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setTransitionName(position + "ImageZoom");
            }
            if (listener != null) {
                listener.subCategoryItemClick(null);
            }
        }
        // Only the close button fades in, and it does so as the page is created.
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in);
        close.startAnimation(fadeIn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity, running its return transition if one is set.
                getActivity().supportFinishAfterTransition();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.getTransitionName();
                }
            }
        });

        return v;
    }

}
