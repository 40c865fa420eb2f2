/*
 * Shows one image full-screen in a zoomable PhotoView, loaded with Glide from the URL passed in
 * through newInstance's arguments. On API 21 and up, the parent fragment's enter transition is
 * postponed and then resumed once the load succeeds or fails, or at once when there is no URL. The
 * shared-element animation therefore starts with the image in place. The close button pops the
 * parent's back stack.
 */
package com.app.femi9.fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class ImageFragment extends CoreFragment {
    ImageButton close;
    PhotoView ivZoom;
    PhotoViewAttacher mAttacher;
    GestureDetector mDoubleTap;
    String url;

    private enum State {
        NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
    }

    /**
     * Stores the URL under the IMAGEURL key, which onCreateView reads back; fragment arguments
     * survive re-creation.
     */
    public static ImageFragment newInstance(String Imageurl) {

        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("IMAGEURL", Imageurl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a parent fragment; that parent's transition waits here until the image is ready.
        if (Build.VERSION.SDK_INT >= 21)
            getParentFragment().postponeEnterTransition();

        View view;
        view = inflater.inflate(R.layout.fragment_image, container, false);
        hideFab(true);
        hideAppBar(true);

        url = getArguments().getString("IMAGEURL");
        ivZoom = view.findViewById(R.id.image1);

        close = view.findViewById(R.id.btn_close);
        if (Build.VERSION.SDK_INT >= 21) {
            // Position 0 uses the plain name "ZoomImage" and any other position is prefixed, e.g.
            // 3 gives "3ZoomImage". It must match the source view's transition name for the shared
            // element to be found.
            if (MainActivity.position == 0)
                ivZoom.setTransitionName("ZoomImage");
            else
                ivZoom.setTransitionName(MainActivity.position + "ZoomImage");
        }
        Glide.with(getActivity()).load(url
        ).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try {
                    hideAppBar(true);
                    hideFab(true);
                    if (Build.VERSION.SDK_INT >= 21)
                        getParentFragment().startPostponedEnterTransition();
                } catch (Exception ex) {
                    showToast("exception");

                }
                // Returning false lets Glide go on and set the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    hideAppBar(true);
                    hideFab(true);
                    if (Build.VERSION.SDK_INT >= 21)
                        getParentFragment().startPostponedEnterTransition();
                } catch (Exception e) {
                    showToast("exception");

                }
                // Returning false lets Glide go on and set the loaded drawable on the target.
                return false;
            }
        }).into(ivZoom);

        // With no URL the transition is resumed here as well, so the parent is not left postponed.
        if (url == null) {
            try {
                hideAppBar(true);
                hideFab(true);
                if (Build.VERSION.SDK_INT >= 21)
                    getParentFragment().startPostponedEnterTransition();
            } catch (Exception ex) {
                showToast("exception");

            }
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack of the manager holding the parent fragment, not this
                // fragment's own child manager.
                getParentFragment().getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
