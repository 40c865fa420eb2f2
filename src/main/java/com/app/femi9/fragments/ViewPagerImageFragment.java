/*
 * Displays one image on a pager page, loading it with Glide from the URL in the fragment's
 * arguments and showing a tall loading placeholder until it arrives. Tapping the image opens
 * EnlargeActivity with a shared-element transition that starts from the image view. The transition
 * uses whatever transition name the view already carries.
 */
package com.app.femi9.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.app.femi9.R;
import com.app.femi9.activities.EnlargeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The URL is kept in each fragment's arguments, so every page loads its own URL and it survives
 * recreation. The static fields hold the latest newInstance values.
 */
public class ViewPagerImageFragment extends CoreFragment {
    public static String imageUrl;
    public static String transName;

    /**
     * Only the URL goes into the arguments; transitionName is kept only in the static field.
     */
    public static ViewPagerImageFragment newInstance(String url, String transitionName) {
        ViewPagerImageFragment f = new ViewPagerImageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        f.setArguments(args);
        imageUrl = url;
        transName = transitionName;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager_image, container, false);
        ImageView imageView = view.findViewById(R.id.image_view);
        // Glide is bound to the application context, so the request follows the application's
        // lifecycle rather than this fragment's; container must be non-null here.
        Glide.with(container.getContext().getApplicationContext())
                .load(getArguments().getString("imageUrl"))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }

                })
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_tall))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras.
                Intent intent = new Intent(getActivity(), EnlargeActivity.class);

                // The shared element is matched by the transition name the image view already has,
                // not by transName.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(),
                        imageView,
                        ViewCompat.getTransitionName(imageView));
                startActivity(intent, activityOptionsCompat.toBundle());
            }
        });
        return view;
    }

}
