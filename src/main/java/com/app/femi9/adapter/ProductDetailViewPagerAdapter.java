/*
 * Shows a product's images as a list of ImageViews loaded with Glide; once an image has loaded,
 * tapping it opens ImagePagerFragment in the R.id.fragment container, with a shared-element zoom
 * transition on Lollipop and later. The image list is a static field, so every instance reads and
 * replaces the same list, and both the constructor and setList overwrite it. The tapped index is
 * handed on through the static MainActivity.position.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.ProductDetailImage;
import com.app.femi9.fragments.DetailsTransition;
import com.app.femi9.fragments.ImagePagerFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.realm.RealmList;

import java.util.List;

public class ProductDetailViewPagerAdapter extends RecyclerView.Adapter<ProductDetailViewPagerAdapter.CategoryViewHolderCategory> {
    /**
     * Static and shared by all instances; the static initializer gives it an empty RealmList, so
     * getItemCount returns 0 before any adapter has been built.
     */
    public static List<ProductDetailImage> imageArrayList;
    Context context;
    Bitmap bmp;
    FragmentActivity getActive;

    /**
     * The FragmentManager argument is not stored; transactions go through the activity's support
     * fragment manager instead, and the given list replaces the shared static one.
     */
    public ProductDetailViewPagerAdapter(FragmentManager fm, List<ProductDetailImage> imageArrayList, FragmentActivity fragmentActivity) {
        this.imageArrayList = imageArrayList;
        getActive = fragmentActivity;
    }

    static {
        imageArrayList = new RealmList<>();
    }

    @NonNull
    @Override
    public CategoryViewHolderCategory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept here and later used by onBindViewHolder for Glide, so binding relies
        // on RecyclerView creating a holder before it binds one.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_view_pager_image, parent, false);
        return new CategoryViewHolderCategory(view);
    }

    /**
     * Replaces the shared list and redraws every item, since no per-item change events are sent.
     */
    public void setList(RealmList<ProductDetailImage> imageArrayList) {
        this.imageArrayList = imageArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolderCategory holder, final int position) {

        try {
            // An exception while building the request, such as an index past the end of the shared
            // list, is caught and printed, so one bad item does not stop the bind.
            Glide.with(context)
                    .load(imageArrayList.get(position).getUrl())
                    .apply(new RequestOptions().placeholder(R.color.white))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, and no click
                            // listener is attached in this case.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // The API level is read when the image is ready and captured by the
                            // click listener below.
                            int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                            // The image only opens full screen once it has loaded
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                                        // The transition name is set on the view just before the
                                        // transaction, so addSharedElement can pair this view with
                                        // the fragment's matching element.
                                        holder.iv.setTransitionName(MainActivity.position + "ZoomImage");

                                        ImagePagerFragment fragment = new ImagePagerFragment();
                                        // The tapped index is written to the static
                                        // MainActivity.position before the transaction commits.
                                        MainActivity.position = position;

                                        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                                            fragment.setSharedElementEnterTransition(new DetailsTransition());
                                            fragment.setEnterTransition(new Fade());
                                            fragment.setSharedElementReturnTransition(new DetailsTransition());

                                        }
                                        // Reordering is allowed so the shared-element transition
                                        // can run, and the back stack entry lets Back return to
                                        // the image list.
                                        getActive.getSupportFragmentManager().beginTransaction()
                                                .setReorderingAllowed(true)
                                                .addSharedElement(holder.iv, holder.iv.getTransitionName())
                                                .replace(R.id.fragment, fragment)
                                                .addToBackStack(null).commit();

                                    } else {

                                        // Before Lollipop no transitions are set, and the fragment
                                        // simply replaces the container.
                                        MainActivity.position = position;
                                        ImagePagerFragment fragment = new ImagePagerFragment();

                                        getActive.getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.fragment, fragment)
                                                .addToBackStack(null).commit();

                                    }
                                }
                            });
                            // Returning false lets Glide still put the drawable into holder.iv;
                            // the listener only adds the click handler.
                            return false;
                        }
                    })
                    .into(holder.iv);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return imageArrayList.size();
    }

    public static class CategoryViewHolderCategory extends RecyclerView.ViewHolder {
        public ImageView iv;

        public CategoryViewHolderCategory(View parent) {
            super(parent);

            // The image view is looked up once per holder and reused on every bind.
            iv = parent.findViewById(R.id.image_view);
        }

    }
}
