/*
 * Builds the pages of a product carousel: each page is a card with the product's image, name and
 * price, and tapping it opens ProductDetailFragment for that product. Pages are plain Views
 * returned from instantiateItem, matched back by identity in isViewFromObject and removed in
 * destroyItem. The activity passed in must be a MainActivity for Arabic fonts and a
 * FragmentActivity for navigation. No state is kept across restores.
 */
package com.app.femi9.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.LayoutDirection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.HomeProduct;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import java.util.List;
import java.util.Locale;

public class ProductsSliderViewPager extends PagerAdapter {

    private Activity context;
    private List<HomeProduct> IMAGES;
    private LayoutInflater inflater;
    private final int type;
    private final TinyDB tinyDb;

    public ProductsSliderViewPager(Activity context, TinyDB tinyDb, List<HomeProduct> IMAGES, int type) {
        this.context = context;
        // The list is held as given, not copied.
        this.IMAGES = IMAGES;
        this.tinyDb = tinyDb;
        // The inflater is created once from the activity and reused for every page.
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // The page count follows the held list's size, so changes to that list take effect through
        // notifyDataSetChanged.
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_products_layout, view, false);
        TextView mItemTextView = imageLayout.findViewById(R.id.itemTextView);
        TextView mItemTextView1 = imageLayout.findViewById(R.id.itemTextView1);
        TextView mItemTextView2 = imageLayout.findViewById(R.id.itemTextView2);
        CardView cardview = imageLayout.findViewById(R.id.orderTypeCard);
        ImageView ivHeart = imageLayout.findViewById(R.id.iv);
        ImageView iv_heart = imageLayout.findViewById(R.id.iv_heart);
        // In an Arabic locale the name and old-price views use MainActivity's vrFont, so the
        // context must be a MainActivity here.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            mItemTextView1.setTypeface(((MainActivity) context).vrFont);
            mItemTextView.setTypeface(((MainActivity) context).vrFont);
        }
        mItemTextView1.setText(IMAGES.get(position).getName());

        // A special price counts only when it is present and its text is not "0". Example: price
        // 100 and special 80 in currency X give "80 X" in red with "100 X" struck through; with
        // special null or 0, only "100 X" shows, in black.
        if (IMAGES.get(position).getSpecial() != null && !IMAGES.get(position).getSpecial().toString().equalsIgnoreCase("0")) {
            mItemTextView2.setText(IMAGES.get(position).getSpecial() + " " + IMAGES.get(position).getCurrency());
            mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
            mItemTextView.setText(IMAGES.get(position).getPrice() + " " + IMAGES.get(position).getCurrency());
            mItemTextView.setBackgroundResource(R.drawable.strike_through);
            mItemTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the old-price line's space in the layout.
            mItemTextView.setVisibility(View.INVISIBLE);
            mItemTextView2.setText(IMAGES.get(position).getPrice() + " " + IMAGES.get(position).getCurrency());
            mItemTextView2.setTextColor(Color.parseColor("#000000"));
        }
        ImageView iv = imageLayout.findViewById(R.id.iv);
        // The listener captures the position the page was built for, so a tap opens that product,
        // with an empty getThumb value passed next to the id.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailFragment fragment = new ProductDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ProductID", IMAGES.get(position).getProductId());
                bundle.putString("getThumb", "");
                fragment.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null).commit();
            }
        });

        Vals.setImage(context, IMAGES.get(position).getImage(), R.drawable.loading_tall, iv);


        // The page is attached to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        view.addView(imageLayout, 0);


        // Mirror the page for right-to-left layouts
        Configuration config = context.getResources().getConfiguration();
        // Configuration.getLayoutDirection exists only from API 17, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && config.getLayoutDirection() == LayoutDirection.RTL) {
            imageLayout.setRotationY(180);
        }

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so identity with that view
        // decides the match.
        return view.equals(object);
    }

    /**
     * Nothing is saved or restored; pages are rebuilt from the list each time they are
     * instantiated.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
