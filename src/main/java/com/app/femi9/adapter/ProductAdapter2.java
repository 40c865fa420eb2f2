/*
 * Shows products in a RecyclerView: row 0 is a count header, rows 1..n show list item position-1,
 * and an empty list gives a single placeholder row. The isSearch flag picks the source list,
 * searchList or productData, in every method that reads items. Binding a product row reads its
 * saved state from Realm through DBController, loads the thumbnail with Glide, and sets the row's
 * click handler once that load finishes; a click opens ProductDetailFragment in R.id.fragment. The
 * heart icon deletes the saved item locally, or calls getDetailSaved to fetch the product detail
 * over Retrofit and store it. setSearchTotal must be called before the header binds, or the header
 * shows 0.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.fragments.DetailsTransition;
import com.app.femi9.fragments.NewArrivalFragment;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.Product;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.useinsider.insider.Insider;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter serves three screens, and the constructor used decides the behaviour. One sets
 * productData with the new-arrivals and isInternet flags, one sets searchList with the search,
 * related and new-arrivals flags, and one sets productData with the sender flag.
 */
public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    SubCategoryItemClickListener listener;
    /**
     * Item source when isSearch is false; row p shows productData.get(p - 1).
     */
    List<Product> productData;
    private boolean isSearch;
    /**
     * Item source when isSearch is true, set only by the search constructor.
     */
    private List<Product> searchList;
    /**
     * Constructor context; it is cast to MainActivity and FragmentActivity for fonts, snackbars,
     * Realm and fragment transactions, so it must be the hosting MainActivity.
     */
    Context context;
    /**
     * Context of the RecyclerView parent, captured in onCreateViewHolder and used by Glide in the
     * search branch and for the first-image preload.
     */
    Context cxt;
    /**
     * View types returned by getItemViewType: EMPTY for the placeholder row, LIST for product
     * rows, COUNT for the header at position 0.
     */
    public static final int EMPTY = 0, LIST = 1, COUNT = 2;
    /**
     * Total shown in the header; it comes from setSearchTotal rather than from the list size, so
     * it can be larger than the rows shown.
     */
    private int searchTotal;
    /**
     * Mode flags. sender and isInternet choose the empty-state text, isRelated caps getItemCount,
     * and newArrivals chooses which fragment type the empty-state button casts to.
     */
    boolean sender, newArrivals, isRelated, isInternet;
    private RecyclerView recyclerview;
    private Fragment fragment;
    /**
     * Assigned only in onCreateViewHolder, so getDetailSaved and the empty-state button depend on
     * at least one holder having been created, which is true for anything a user can click.
     */
    private TinyDB tinydb;
    private Env env;
    /**
     * Written by the heart click handler; each product bind uses a local variable of the same name
     * instead.
     */
    boolean isFavorite;

    /**
     * Stores the given list in productData, not searchList, and leaves isSearch false, so this
     * adapter always reads productData.
     */
    public ProductAdapter2(RecyclerView mRecyclerView, Fragment fragment, Context mctx, Env env,
                           SubCategoryItemClickListener mlistener, List<Product> searchList, boolean
                                   NewArrivals, boolean Internet) {
        context = mctx;
        listener = mlistener;
        this.env = env;
        recyclerview = mRecyclerView;
        newArrivals = NewArrivals;
        isInternet = Internet;
        this.productData = searchList;
        this.fragment = fragment;
    }

    /**
     * Stores the list only in searchList and leaves productData null, so with isSearchList false
     * the adapter shows just the single empty row.
     */
    public ProductAdapter2(Fragment fragment, Context mctx, Env env,
                           SubCategoryItemClickListener mlistener, boolean isSearchList, List<Product> searchList, boolean
                                   isRelate, boolean Internet, boolean Natural) {
        context = mctx;
        isRelated = isRelate;
        isSearch = isSearchList;
        listener = mlistener;
        this.fragment = fragment;
        isInternet = Internet;
        newArrivals = Natural;
        this.env = env;
        this.searchList = searchList;
    }

    /**
     * Sender mode: the empty row uses the no-products-in-category title and always hides its
     * message.
     */
    public ProductAdapter2(RecyclerView mRecyclerView, Fragment fragment, Context mctx, Env env,
                           SubCategoryItemClickListener mlistener, List<Product> data, boolean Sender) {
        context = mctx;
        listener = mlistener;
        this.env = env;
        sender = Sender;
        recyclerview = mRecyclerView;
        this.productData = data;
        this.fragment = fragment;
    }

    /**
     * Sets the number printed in the header; call it before notifying the adapter so the header
     * binds the new value.
     */
    public void setSearchTotal(int searchTotal) {
        this.searchTotal = searchTotal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Kept for later Glide calls in onBindViewHolder, which runs only after a holder has been
        // created.
        cxt = parent.getContext();
        // TinyDB.getInstance needs dbContext, so the application context is installed on the first
        // holder creation if nothing set it earlier.
        if (TinyDB.dbContext == null) {
            TinyDB.dbContext = context.getApplicationContext();
        }
        tinydb = TinyDB.getInstance();
        if (viewType == EMPTY) {
            // With isInternet true, the home placeholder title and message are used even in search
            // or sender mode, because this test comes first.
            if (isInternet) {
                holder = new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false),
                        R.drawable.empty_search, env.appHomePlaceholderTitle,
                        env.appHomePlaceholderMessage, env.appHomePlaceholderBtn);
            } else {
                if (sender) {
                    holder = new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false),
                            R.drawable.empty_search, env.appCateoryNoProductFound, null,
                            env.appHomePlaceholderBtn);

                } else if (isSearch) {
                    holder = new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false),
                            R.drawable.empty_search, env.appProductsPlaceholderSearchTitle,
                            env.appProductsPlaceholderSearchMessage, env.appProductsPlaceholderSearchButton);
                } else {
                    holder = new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false),
                            R.drawable.empty_search, env.appNoProducts, null,
                            env.appHomePlaceholderBtn);
                }
            }
        } else if (viewType == COUNT) {
            holder = new CountType(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_count, parent, false));
        } else {

            // The saved grid column count picks the card layout: exactly 2 uses product_item, and
            // any other value, including an unset one, uses product_item_2.
            int grid = tinydb.getInt("grid_count");
            if (grid == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_item, parent, false);
                holder = new ProductViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.product_item_2, parent, false);
                holder = new ProductViewHolder(view);
            }

        }
        return holder;
    }

    // The first position of a non-empty list shows the item count header
    @Override
    public int getItemViewType(int position) {
        // Example: a search list of 4 items gives COUNT at 0 and LIST at 1 to 4; a null or empty
        // list gives EMPTY, and getItemCount then reports a single row.
        if (isSearch) {
            if (searchList != null && searchList.size() != 0) {
                if (position == 0) {
                    return COUNT;
                } else {
                    return LIST;
                }
            } else {
                return EMPTY;
            }
        } else {
            if (productData != null && productData.size() != 0) {
                if (position == 0) {
                    return COUNT;
                } else {
                    return LIST;
                }
            } else {
                return EMPTY;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) != EMPTY) {
            if (getItemViewType(position) == COUNT) {
                // Digit string of the total, whose length marks where the number ends inside the
                // header text.
                String formate = String.valueOf(searchTotal);
                String text;
                // Only totals above 1 take the plural text, so 0 and 1 both use the singular form.
                if (searchTotal > 1) {
                    text = searchTotal + " " + env.appProductsItemsText;
                } else {
                    text = searchTotal + " " + env.appProductsItemsTextSingular;
                }
                // In Arabic the leading digits get the century_gothic asset font. For searchTotal
                // 12 the text starts with "12 ", and the span covers characters 0 to 2, which is
                // only "12".
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    CustomTypefaceSpan typeface = new CustomTypefaceSpan("", Typeface.createFromAsset(context.getAssets(), "fonts/century_gothic.ttf"));
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(typeface, 0, formate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((CountType) viewHolder).CountTile.setText(spannableString);
                } else {
                    ((CountType) viewHolder).CountTile.setText(text);
                }
            } else {
                // Stays empty when no LoginData row exists, and the saved-item lookup then runs
                // with an empty email.
                String email = ("");
                if (isSearch) {
                    ((ProductViewHolder) viewHolder).mItemTextView1.setText(searchList.get(position - 1).getName());

                    // The first label's text and colours are shown only when show_label is
                    // non-null and true and the label list is non-empty. Color.parseColor throws
                    // IllegalArgumentException for an unparseable colour string.
                    if (searchList.get(position - 1).getShow_label() != null && searchList.get(position - 1).getShow_label() && searchList.get(position - 1).getLabel().size() != 0) {
                        ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) viewHolder).labelTextView.setText(searchList.get(position - 1).getLabel().get(0).getText());
                        ((ProductViewHolder) viewHolder).labelTextView.setTextColor(Color.parseColor(searchList.get(position - 1).getLabel().get(0).getText_color()));
                        ((ProductViewHolder) viewHolder).labelTextView.setBackgroundColor(Color.parseColor(searchList.get(position - 1).getLabel().get(0).getBackground_color()));
                    } else {
                        ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.GONE);
                    }
                    // A null or empty discount string hides the discount badge, so recycled rows
                    // do not keep an old value.
                    if (searchList.get(position - 1).getDiscount_percentage() != null && !searchList.get(position - 1).getDiscount_percentage().equals("")) {
                        ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) viewHolder).discount_percent.setText(searchList.get(position - 1).getDiscount_percentage());
                    } else {
                        ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.GONE);
                    }
                    // The first LoginData row in Realm is the current user; its email is passed
                    // with the product id to look up the saved state.
                    LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                    if (loginData != null) {
                        email = loginData.getEmail();
                    }
                    // Sets the heart icon from the stored state on every bind, so recycled holders
                    // show the right icon.
                    boolean isFavorite = DBController.with((MainActivity) context).getSavedItem(searchList.get(position - 1).getProductId(), email);
                    if (isFavorite) {
                        ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                    } else {
                        ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    }

                    // A special price that is non-null and not "0" is shown in red, with the
                    // regular price shown struck through above it. Otherwise the regular price is
                    // shown in black and the strike view is INVISIBLE, so the row keeps its
                    // height.
                    if (searchList.get(position - 1).getSpecial() != null && !searchList.get(position - 1).getSpecial().toString().equalsIgnoreCase("0")) {
                        ((ProductViewHolder) viewHolder).mItemTextView2.setText(searchList.get(position - 1).getSpecial() + " " + searchList.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
                        ((ProductViewHolder) viewHolder).mItemTextView.setText(searchList.get(position - 1).getPrice() + " " + searchList.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView.setBackgroundResource(R.drawable.strike_through);
                        ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.VISIBLE);
                    } else {
                        ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.INVISIBLE);
                        ((ProductViewHolder) viewHolder).mItemTextView2.setText(searchList.get(position - 1).getPrice() + " " + searchList.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#000000"));
                    }
                    // Exceptions from building the Glide request are printed and swallowed, so the
                    // row then has no click handler added in this bind.
                    try {
                        Glide.with(cxt)
                                .load(searchList.get(position - 1).getThumbnailUrl())
                                .listener(new RequestListener<Drawable>() {
                                    // The click handler is attached in both Glide callbacks, so
                                    // the row opens the detail page only after the thumbnail load
                                    // has finished, whether it succeeded or failed.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        ((ProductViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Starts Glide loads for every product image before
                                                // the detail fragment opens, so they can be served
                                                // from cache there.
                                                for (int i = 0; i < searchList.get(position - 1).getImages().size(); i++) {
                                                    Glide.with(context).load(searchList.get(position - 1).getImages().get(i).getUrl()).preload();
                                                }
                                                // The argument keys below are what
                                                // ProductDetailFragment receives: product id,
                                                // related and look flags, first image URL and the
                                                // whole Product.
                                                ProductDetailFragment secondFragment = new ProductDetailFragment();
                                                Bundle args = new Bundle();
                                                args.putString("ProductID", searchList.get(position - 1).getProductId());
                                                args.putInt("isRelatedCheck", searchList.get(position - 1).getIsRelatedProducts());
                                                args.putInt("isLookALikeCheck", searchList.get(position - 1).getIsBuyThisLook());
                                                // When the product has no images, an empty string is
                                                // stored under getThumb.
                                                args.putString("getThumb", searchList.get(position - 1).getImages().size() > 0 ? searchList.get(position - 1).getImages().get(0).getUrl() : "");
                                                // The cast requires Product to be Serializable;
                                                // otherwise this throws ClassCastException inside
                                                // the click handler.
                                                args.putSerializable("images", (Serializable) searchList.get(position - 1));


                                                secondFragment.setArguments(args);
                                                String name = searchList.get(position - 1).getName();
                                                // A shared-element transition needs API 21 or later
                                                // and a non-null name, because the product name
                                                // becomes the image's transition name; otherwise a
                                                // plain replace is used.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    if (name != null) {
                                                        ((ProductViewHolder) viewHolder).iv.setTransitionName(name);
                                                        // The same DetailsTransition class drives both the
                                                        // shared image and the fragment's own entry.
                                                        secondFragment.setSharedElementEnterTransition(new DetailsTransition());
                                                        secondFragment.setEnterTransition(new DetailsTransition());
                                                        secondFragment.setReturnTransition(new Slide(5));
                                                        // The fragment's enter transition waits until the
                                                        // fragment calls startPostponedEnterTransition,
                                                        // giving the detail image time to load.
                                                        secondFragment.postponeEnterTransition();
                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .setReorderingAllowed(true)
                                                                .addSharedElement(((ProductViewHolder) viewHolder).iv,
                                                                        ((ProductViewHolder) viewHolder).iv.getTransitionName())
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())

                                                                .addToBackStack(null)
                                                                .commit();
                                                    } else {

                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())
                                                                .addToBackStack(null)
                                                                .commit();
                                                    }
                                                } else {
                                                    ((FragmentActivity) context).getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null)
                                                            .commit();
                                                }
                                            }
                                        });

                                        // Returning false lets Glide continue its normal failure
                                        // handling on the target.
                                        return false;
                                    }

                                    // Same navigation as in onLoadFailed, attached once the
                                    // thumbnail has been drawn.
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        ((ProductViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                for (int i = 0; i < searchList.get(position - 1).getImages().size(); i++) {
                                                    Glide.with(context).load(searchList.get(position - 1).getImages().get(i).getUrl()).preload();
                                                }
                                                ProductDetailFragment secondFragment = new ProductDetailFragment();
                                                Bundle args = new Bundle();
                                                args.putString("ProductID", searchList.get(position - 1).getProductId());
                                                args.putInt("isRelatedCheck", searchList.get(position - 1).getIsRelatedProducts());
                                                args.putInt("isLookALikeCheck", searchList.get(position - 1).getIsBuyThisLook());
                                                args.putString("getThumb", searchList.get(position - 1).getImages().size() > 0 ? searchList.get(position - 1).getImages().get(0).getUrl() : "");
                                                args.putSerializable("images", (Serializable) searchList.get(position - 1));


                                                secondFragment.setArguments(args);
                                                String name = searchList.get(position - 1).getName();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    if (name != null) {
                                                        ((ProductViewHolder) viewHolder).iv.setTransitionName(name);
                                                        secondFragment.setSharedElementEnterTransition(new DetailsTransition());
                                                        secondFragment.setEnterTransition(new DetailsTransition());
                                                        secondFragment.setReturnTransition(new Slide(5));
                                                        secondFragment.postponeEnterTransition();
                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .setReorderingAllowed(true)
                                                                .addSharedElement(((ProductViewHolder) viewHolder).iv,
                                                                        ((ProductViewHolder) viewHolder).iv.getTransitionName())
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())

                                                                .addToBackStack(null)
                                                                .commit();
                                                    } else {

                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())
                                                                .addToBackStack(null)
                                                                .commit();
                                                    }
                                                } else {
                                                    ((FragmentActivity) context).getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null)
                                                            .commit();
                                                }
                                            }
                                        });

                                        // Returning false lets Glide set the loaded drawable into
                                        // the ImageView itself.
                                        return false;
                                    }
                                })
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.loading))
                                .into(((ProductViewHolder) viewHolder).iv);

                    } catch (Exception e) {
                        // A failure is only logged; the row keeps the loading placeholder
                        // drawable.
                        e.printStackTrace();
                    }
                } else {
                    ((ProductViewHolder) viewHolder).mItemTextView1.setText(productData.get(position - 1).getName());
                    // When show_label or the label list is null, the label view's visibility is
                    // not touched, so it keeps whatever the recycled holder showed last.
                    if (productData.get(position - 1).getShow_label() != null && productData.get(position - 1).getLabel() != null) {
                        if (productData.get(position - 1).getShow_label() && productData.get(position - 1).getLabel().size() != 0) {
                            ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.VISIBLE);
                            ((ProductViewHolder) viewHolder).labelTextView.setText(productData.get(position - 1).getLabel().get(0).getText());
                            ((ProductViewHolder) viewHolder).labelTextView.setTextColor(Color.parseColor(productData.get(position - 1).getLabel().get(0).getText_color()));
                            ((ProductViewHolder) viewHolder).labelTextView.setBackgroundColor(Color.parseColor(productData.get(position - 1).getLabel().get(0).getBackground_color()));
                        } else {
                            ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.GONE);
                        }
                    }
                    // Same discount rule as the search branch: null or empty hides the badge.
                    if (productData.get(position - 1).getDiscount_percentage() != null && !productData.get(position - 1).getDiscount_percentage().equals("")) {
                        ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) viewHolder).discount_percent.setText(productData.get(position - 1).getDiscount_percentage());
                    } else {
                        ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.GONE);
                    }
                    // Rereads the current user on every bind, the same way as the search branch.
                    LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                    if (loginData != null) {
                        email = loginData.getEmail();
                    }
                    boolean isFavorite = DBController.with((MainActivity) context).getSavedItem(productData.get(position - 1).getProductId(), email);
                    if (isFavorite) {
                        ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                    } else {
                        ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    }

                    // Same pricing rule as the search branch: a special price that is non-null and
                    // not "0" goes red, with the struck-through regular price shown above it.
                    if (productData.get(position - 1).getSpecial() != null && !productData.get(position - 1).getSpecial().toString().equalsIgnoreCase("0")) {
                        ((ProductViewHolder) viewHolder).mItemTextView2.setText(productData.get(position - 1).getSpecial() + " " + productData.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
                        ((ProductViewHolder) viewHolder).mItemTextView.setText(productData.get(position - 1).getPrice() + " " + productData.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView.setBackgroundResource(R.drawable.strike_through);
                        ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.VISIBLE);
                    } else {
                        ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.INVISIBLE);
                        ((ProductViewHolder) viewHolder).mItemTextView2.setText(productData.get(position - 1).getPrice() + " " + productData.get(position - 1).getCurrency());
                        ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#000000"));
                    }
                    // Warms Glide's cache with the first full image; a null or empty image list
                    // throws here and is only logged.
                    try {
                        Glide.with(cxt).load(productData.get(position - 1).getImages().get(0).getUrl()).preload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // This branch loads through the constructor context rather than the parent
                        // context used in the search branch.
                        Glide.with(context)
                                .load(productData.get(position - 1).getThumbnailUrl())
                                .listener(new RequestListener<Drawable>() {
                                    // When the thumbnail fails in this branch, the click opens the
                                    // detail page with a plain replace and no shared-element
                                    // transition.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        ((ProductViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Preloads every image, as the search branch does,
                                                // before building the detail fragment.
                                                for (int i = 0; i < productData.get(position - 1).getImages().size(); i++) {
                                                    Glide.with(context).load(productData.get(position - 1).getImages().get(i).getUrl()).preload();
                                                }
                                                ProductDetailFragment secondFragment = new ProductDetailFragment();
                                                Bundle args = new Bundle();

                                                args.putString("ProductID", productData.get(position - 1).getProductId());
                                                args.putInt("isRelatedCheck", productData.get(position - 1).getIsRelatedProducts());
                                                args.putInt("isLookALikeCheck", productData.get(position - 1).getIsBuyThisLook());
                                                args.putString("getThumb", productData.get(position - 1).getImages().size() > 0 ? productData.get(position - 1).getImages().get(0).getUrl() : "");
                                                args.putSerializable("images", (Serializable) productData.get(position - 1));
                                                // Arguments must be set before the fragment is
                                                // committed.
                                                secondFragment.setArguments(args);
                                                ((FragmentActivity) context).getSupportFragmentManager()
                                                        .beginTransaction()
                                                        .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null).commit();
                                            }
                                        });

                                        // Returning false keeps Glide's normal failure handling.
                                        return false;
                                    }

                                    // When the thumbnail loads, the click uses the shared-element
                                    // animation from the row image.
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        ((ProductViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                for (int i = 0; i < productData.get(position - 1).getImages().size(); i++) {
                                                    Glide.with(context).load(productData.get(position - 1).getImages().get(i).getUrl()).preload();
                                                }
                                                // Any arguments newInstance may set are replaced by
                                                // the bundle passed to setArguments below.
                                                ProductDetailFragment secondFragment = ProductDetailFragment.newInstance(productData.get(position - 1).getProductId(), productData.get(position - 1).getThumbnailUrl());
                                                Bundle args = new Bundle();
                                                args.putString("ProductID", productData.get(position - 1).getProductId());
                                                args.putInt("isRelatedCheck", productData.get(position - 1).getIsRelatedProducts());
                                                args.putInt("isLookALikeCheck", productData.get(position - 1).getIsBuyThisLook());
                                                args.putString("getThumb", productData.get(position - 1).getImages().size() > 0 ? productData.get(position - 1).getImages().get(0).getUrl() : "");
                                                args.putSerializable("images", (Serializable) productData.get(position - 1));

                                                secondFragment.setArguments(args);
                                                // The name doubles as the transition name, so a null
                                                // name falls back to a plain replace.
                                                String name = productData.get(position - 1).getName();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    if (name != null) {
                                                        ((ProductViewHolder) viewHolder).iv.setTransitionName(name);
                                                        secondFragment.setSharedElementEnterTransition(new DetailsTransition());
                                                        secondFragment.setEnterTransition(new DetailsTransition());
                                                        secondFragment.setReturnTransition(new Slide(5));
                                                        // Postponed like the search branch, so the detail
                                                        // fragment controls when its enter animation starts.
                                                        secondFragment.postponeEnterTransition();
                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .setReorderingAllowed(true)
                                                                .addSharedElement(((ProductViewHolder) viewHolder).iv,
                                                                        ((ProductViewHolder) viewHolder).iv.getTransitionName())
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())

                                                                .addToBackStack(null)
                                                                .commit();
                                                    } else {

                                                        ((FragmentActivity) context).getSupportFragmentManager()
                                                                .beginTransaction()
                                                                .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName())
                                                                .addToBackStack(null)
                                                                .commit();
                                                    }
                                                } else {
                                                    ((FragmentActivity) context).getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .replace(R.id.fragment, secondFragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null)
                                                            .commit();
                                                }
                                            }
                                        });

                                        // Returning false lets Glide put the drawable into the
                                        // ImageView.
                                        return false;
                                    }
                                })
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.loading))
                                .into(((ProductViewHolder) viewHolder).iv);
                    } catch (Exception e) {

                        // Request errors are logged; the row keeps the placeholder and gets no
                        // click handler from this bind.
                        e.printStackTrace();

                    }
                }
                ((ProductViewHolder) viewHolder).ivHeart.setOnClickListener(new View.OnClickListener() {
                    // Toggles the saved state for this row's product, reading the current state
                    // from Realm at click time rather than from the icon.
                    @Override
                    public void onClick(View v) {

                        String email = ("");

                        // Reads the user again at click time, so a login or logout after the bind
                        // is taken into account.
                        LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                        if (loginData != null) {
                            email = loginData.getEmail();
                        }
                        // The local state from bind time is not reused; the field is refreshed
                        // from DBController for the row's product.
                        if (isSearch) {
                            isFavorite = DBController.with((MainActivity) context).getSavedItem(searchList.get(position - 1).getProductId(), email);
                        } else {
                            isFavorite = DBController.with((MainActivity) context).getSavedItem(productData.get(position - 1).getProductId(), email);
                        }
                        // Removing: the event carries the product name and its SKU as product_id,
                        // the local row is deleted by product id alone, and the outline icon and
                        // remove snackbar are shown right away.
                        if (isFavorite) {
                            isFavorite = false;
                            Date date = Calendar.getInstance().getTime();
                            Insider.Instance.tagEvent("item_removed_from_wishlist")
                                    .addParameterWithString("product_name", isSearch ? searchList.get(position - 1).getName() : productData.get(position - 1).getName())
                                    .addParameterWithDate("date", date)
                                    .addParameterWithString("product_id", isSearch ? searchList.get(position - 1).getSku() : productData.get(position - 1).getSku())
                                    .build();
                            if (isSearch) {
                                DBController.with((MainActivity) context).deleteSavedItemById(searchList.get(position - 1).getProductId());
                            } else {
                                DBController.with((MainActivity) context).deleteSavedItemById(productData.get(position - 1).getProductId());
                            }
                            ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                            ((MainActivity) context).showSnack(env.appWishlistRemoveToast);
                        } else {
                            // Adding: the add event is tagged and user attributes are updated
                            // first, then the filled icon is shown before the server call
                            // finishes.
                            Date date = Calendar.getInstance().getTime();
                            Insider.Instance.tagEvent("item_added_to_wishlist")
                                    .addParameterWithString("product_name", isSearch ? searchList.get(position - 1).getName() : productData.get(position - 1).getName())
                                    .addParameterWithDate("date", date)
                                    .addParameterWithString("product_id", isSearch ? searchList.get(position - 1).getSku() : productData.get(position - 1).getSku())
                                    .build();

                            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_product", isSearch ? searchList.get(position - 1).getProductId() : productData.get(position - 1).getName());
                            // The category attribute comes from the row's list in both modes.
                            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_category", isSearch ? searchList.get(position - 1).getInsider_category_id() : productData.get(position - 1).getInsider_category_id());

                            // The filled icon is set before the network call; the confirmation
                            // snackbar appears only when getDetailSaved stores the item.
                            isFavorite = true;
                            ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                            // Fetches the full product detail for the row and stores it as a saved
                            // item; nothing is written locally until the server responds.
                            getDetailSaved(isSearch ? searchList.get(position - 1).getProductId() : productData.get(position - 1).getProductId());
                        }

                    }
                });
            }
        } else {
            // Message visibility for the empty row: sender mode always hides it, and other modes
            // show it only when isInternet is true.
            if (sender) {
                ((EmptyItem) viewHolder).emptytextMessage.setVisibility(View.GONE);
            } else {
                if (isInternet) {
                    ((EmptyItem) viewHolder).emptytextMessage.setVisibility(View.VISIBLE);
                } else {
                    ((EmptyItem) viewHolder).emptytextMessage.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Defers to RecyclerView's default, which gives NO_ID unless stable ids are enabled elsewhere.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds the views of one product card; both card layouts must provide every id looked up here.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView mItemTextView, mItemTextView2, mItemTextView1, labelTextView, discount_percent;
        public CardView cardview;
        public ImageView iv, ivHeart;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mItemTextView = itemView.findViewById(R.id.itemTextView);
            mItemTextView1 = itemView.findViewById(R.id.itemTextView1);
            mItemTextView2 = itemView.findViewById(R.id.itemTextView2);
            cardview = itemView.findViewById(R.id.orderTypeCard);
            labelTextView = itemView.findViewById(R.id.labelTextView);
            discount_percent = itemView.findViewById(R.id.discount);
            iv = itemView.findViewById(R.id.iv);
            ivHeart = itemView.findViewById(R.id.iv_heart);
            // In Arabic the name and label use MainActivity's vrFont, so the constructor context
            // must be a MainActivity.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                mItemTextView1.setTypeface(((MainActivity) context).vrFont);
                labelTextView.setTypeface(((MainActivity) context).vrFont);
            }
        }


    }

    /**
     * Header holder. The field initializer runs after super(inflate) has set itemView, so the
     * lookup sees the inflated layout.
     */
    public class CountType extends RecyclerView.ViewHolder {
        private TextView CountTile = itemView.findViewById(R.id.count);

        public CountType(View inflate) {
            super(inflate);

            if (Locale.getDefault().getLanguage().equals("ar")) {
                // The Arabic font is applied once here; onBindViewHolder adds a separate asset
                // font only to the leading digits.
                CountTile.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

    /**
     * Placeholder row built from no_search_view. The icon and the action button are set GONE here,
     * and nothing in this adapter makes them visible again.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        private TextView emptytextTile;
        public TextView emptytextMessage;
        public ImageView plcaHolder;
        private final Button btnAction;

        /**
         * The title and message strings come from env; the message may be null for the sender and
         * no-products cases.
         */
        public EmptyItem(View inflate, int msg_placeholder, String message, String emptytextMessage, String btnTitle) {
            super(inflate);
            plcaHolder = itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(msg_placeholder);
            emptytextTile = itemView.findViewById(R.id.title);
            emptytextTile.setText(message);
            this.emptytextMessage = itemView.findViewById(R.id.message);
            this.emptytextMessage.setText(emptytextMessage);
            btnAction = itemView.findViewById(R.id.btnAction);
            btnAction.setText(btnTitle);
            btnAction.setVisibility(View.GONE);
            plcaHolder.setVisibility(View.GONE);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) context).vrFontBold);
                this.emptytextMessage.setTypeface(((MainActivity) context).vrFont);
                btnAction.setTypeface(((MainActivity) context).vrFont);
            }
            // Resets paging on the owning fragment and reloads. The fragment passed to the
            // constructor must be a NewArrivalFragment when newArrivals is true and a
            // ProductFragment otherwise, or the cast throws ClassCastException.
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // New-arrivals reset: the cached list is cleared, the product, sort and filter
                    // pages go back to 0, a reload is requested with the saved grid count, and
                    // sorting is reapplied before previous is cleared.
                    if (newArrivals) {
                        ((NewArrivalFragment) fragment).productData = null;
                        ((NewArrivalFragment) fragment).currentPageProduct = 0;
                        ((NewArrivalFragment) fragment).currentSortedPage = 0;
                        ((NewArrivalFragment) fragment).currentPageFilter = 0;
                        ((NewArrivalFragment) fragment).callsToServer(tinydb.getInt("grid_count"));
                        ((NewArrivalFragment) fragment).sort();
                        ((NewArrivalFragment) fragment).previous = "";
                    } else {
                        ((ProductFragment) fragment).currentPageProduct = 0;
                        ((ProductFragment) fragment).currentPageFilter = 0;
                        ((ProductFragment) fragment).currentPageSearch = 0;
                        ((ProductFragment) fragment).callsToServer();
                        ((ProductFragment) fragment).sort();
                    }
                }
            });


        }
    }

    /**
     * One row is always present: the header when there is data, the placeholder when there is
     * none.
     */
    @Override
    public int getItemCount() {
        int i = 1;
        if (isRelated) {
            // Related mode reports at most three rows: the header and list items 0 and 1, as in
            // ProductAdapter.
            List<Product> list = isSearch ? searchList : productData;
            // Example: 10 related items give min(11, 3) = 3 rows, and an empty or null list gives
            // the single empty row.
            return list != null && list.size() > 0 ? Math.min(list.size() + 1, 3) : 1;
        }
        // Example: 5 search results give 6 rows, with the header plus indices 0 to 4 shown at
        // positions 1 to 5.
        if (isSearch) {
            return searchList != null && searchList.size() > 0 ? searchList.size() + i : i;
        }
        return productData != null && productData.size() > 0 ? productData.size() + i : i;
    }

    /**
     * Saves a product to the wishlist by fetching its full detail and storing it in Realm under
     * the current user's email. Offline, nothing is requested and a network-error dialog is shown
     * instead.
     */
    private void getDetailSaved(String prodId) {

        // The language code is "en" when Util.getLanguage returns 1 and "ar" for any other value;
        // the currency comes from TinyDB. The call is only built here and is sent only by the
        // enqueue below.
        Call<CloudBaseResponse<ProductDetail>> call = ServerRequests.getInstance(context).getProductDetail(Util.getLanguage(tinydb) == 1 ? "en" : "ar",
                prodId, tinydb.getString("current_currency"), Util.getVersion());
        if (Util.isOnline(context)) {
            // enqueue runs the request off the main thread and delivers onResponse or onFailure on
            // the main thread, where the snackbar and toasts are shown.
            call.enqueue(new Callback<CloudBaseResponse<ProductDetail>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ProductDetail>> call, Response<CloudBaseResponse<ProductDetail>> response) {
                    try {
                        // Only a successful HTTP response whose status code in the body is 200
                        // stores the item; other codes show the server's message as a toast.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                try {
                                    if (response.body().getData() != null) {
                                        // Only the first detail is saved; an empty data list
                                        // throws here, and the inner catch shows the generic error
                                        // toast.
                                        ProductDetail productDetail = response.body().getData().get(0);
                                        ProductDetailSaved productDetailSaved = new ProductDetailSaved();
                                        // The user id is the stored email, or an empty string when
                                        // there is no user or the email is empty, matching the
                                        // empty email used in the saved-state lookups.
                                        LoginData loginData = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                                        if (loginData != null) {
                                            String email = loginData.getEmail();
                                            if (!email.equalsIgnoreCase("")) {
                                                productDetailSaved.setUserId(email);
                                            } else {
                                                productDetailSaved.setUserId("");
                                            }
                                        } else {
                                            productDetailSaved.setUserId("");
                                        }
                                        productDetailSaved.setProductIdSaved(productDetail.getProductId());
                                        productDetailSaved.setProductDetail(productDetail);
                                        // After this write, getSavedItem for the same product and
                                        // email reports the item as saved on the next bind or
                                        // click.
                                        DBController.with((MainActivity) context).addSavedItem(productDetailSaved);
                                        ((MainActivity) context).showSnack(env.appWishlistToast);

                                    }

                                } catch (Exception e) {
                                    ((MainActivity) context).showToast(env.appGenericProblemError);
                                }

                            } else {
                                ((MainActivity) context).showToast(response.body().getStatus().getMessage() + "");
                            }
                        } else {
                            ((MainActivity) context).showToast(response.body().getStatus().getMessage() + "");

                        }

                    } catch (Exception e) {
                        ((MainActivity) context).showToast(env.appGenericProblemError);
                        // Any exception while handling the response, including one from the toast
                        // path, ends in the generic error toast.
                        e.printStackTrace();
                    }

                }

                // Transport failures such as timeouts only show the generic error; the heart icon
                // stays filled until the row is bound again.
                @Override
                public void onFailure(Call<CloudBaseResponse<ProductDetail>> call, Throwable t) {
                    ((MainActivity) context).showToast(env.appGenericProblemError);
                }
            });
        } else {
            // Offline check happens before enqueue, so the request is never sent without a
            // network.
            Util.showDialog(context, env, env.appGeneralNetworkError);
        }
    }
}
