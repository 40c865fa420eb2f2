/*
 * Shows one product's detail screen: an image carousel with dot tabs, name and prices, a size
 * picker, stock and pre-order state, a wishlist heart, sharing, an add-to-bag button, and two
 * horizontal lists of related and look products. onCreate reads the product id, thumbnail and an
 * optional preloaded product from the arguments. onCreateView binds the views, seeds the carousel
 * from any preloaded images and starts getProductDetail; its Retrofit callback fills productData
 * and then fires getRelatedProduct and getLookAlike. productData, currentOptionId and isSize are
 * the shared state: the size popup sets currentOptionId, and the add-to-bag and wishlist handlers
 * read it to build GetCart and ProductDetailSaved records written through DBController. Because
 * the instance is retained, a rebuilt view redraws from productData and the cached lists without
 * fetching again.
 */
package com.app.femi9.fragments;

import ai.tabby.android.data.Currency;
import ai.tabby.android.ui.TabbySnippetWidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.ProductDetailViewPagerAdapter;
import com.app.femi9.adapter.RelatedProductAdapter;
import com.app.femi9.adapter.SizeAdapter;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Variant;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.ImageP;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.Options;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailImage;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.Product;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderProduct;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SubCategoryItemClickListener so the RelatedProductAdapter instances built in
 * spanText, which receive this fragment, can hand a tapped item's fragment back to be swapped in
 * through subCategoryItemClick.
 */
public class ProductDetailFragment extends CoreFragment implements
        SubCategoryItemClickListener {
    public ArrayList<String> Arr = new ArrayList<>();
    public ImageView ivParallex;
    public Button btnAddBag;
    public TabLayout tabLayoutDetail;
    TabbySnippetWidget tabbySnippetWidget;
    /**
     * productId comes from the arguments and keys the detail, related and look requests, the
     * saved-item lookup and the wishlist delete. currentOptionId starts empty and holds the chosen
     * variant's option id, which addToCart appends to the product id to form the bag key. url is
     * the thumbnail drawn in the backdrop before the detail arrives.
     */
    String productId, currentOptionId = "", url = "";
    TextView productName, discount, tamaraTxt, tvProductPrice, tvCountLook, tvCountMightLike, outOfStockTxt;
    TextView tvProductDetail;
    TextView spinner;
    CoordinatorLayout mainContent;
    Context context;
    Bitmap bmp;
    List<HashMap<String, Object>> data;
    ImageView ivShare;
    String productVariant, productVariantLable;
    LinearLayout layoutShippingOutSide, layoutFreeShippingInside, layoutReturnExchangeTitle;
    LinearLayout emptyBag, layoutProductDetail, layoutPickupPoints, layoutSizeGuide;
    TextView tvPickupPoints, tvSizeGuide, tvSippingOutside, tvSippingInside, tvReturnExchangeTitle, tvMightLike, tvBuyNewLook;
    TextView oldPriceTxt;
    Button btnTryAgain;
    ImageView tvPickupPointsIcon, tvProductDetailIcon;
    RelativeLayout rlNewLook, relativeLayout, rlRelated;
    FloatingActionButton favorite;
    ListPopupWindow popupWindow;
    private LinearLayout layoutAddToBag;
    /**
     * isFavorite mirrors the heart icon and decides between the remove and save paths on each tap.
     * isSize is true when no size choice is needed, either because the product has no options or
     * because its single variant was picked automatically; when it is false and the size label is
     * still empty, the add button opens the size list instead of adding.
     */
    boolean isFavorite, isSize;
    RecyclerView recyclerViewMightLike;
    public RecyclerView viewPagerDetail;
    private LinearLayoutManager linearVertical;
    SnapHelper snapHelper;
    RecyclerView recyclerViewLook;
    RelatedProductAdapter adapterMightLike, adapterNewLook;
    private TextView emptyBagMessage, emptyBagTitle;
    private TextView pre_order_note;
    /**
     * product is an optional preloaded Product from the arguments whose image URLs fill the
     * carousel before the reply. productData stays null until the detail call succeeds, unless a
     * retained instance already holds it. addToCart and the description toggle read it directly,
     * so they need it to be set; their rows are hidden until it is.
     */
    private Product product;
    private ProductDetail productData;
    /**
     * Cached results of the related and look requests. When a retained instance rebuilds its view,
     * onCreateView redraws both sections from these lists without calling the server again.
     */
    private ArrayList<Product> relatedData, lookAlikeData;
    private ExpandableLayout expandableLayout, expandableLayout1;
    /**
     * Share link and text from the detail reply; the share icon stays disabled until at least one
     * of them is non-null.
     */
    private String shareUrl;
    private String shareTxt;
    private String tamaraURL;
    private WebView webview;

    private int checkRelated = 1, checkLookAlike = 1;
    /**
     * Copied from the detail reply and passed to the pickup points screen. It is empty before the
     * reply, but the pickup row that reads it is hidden until the same reply makes it visible.
     */
    String sku = "";
    private final int request_code = 100;
    int linehighrt;
    int valueInPixels;
    /**
     * user_id is taken from the stored login in onCreateView, or set to the empty string when
     * nobody is logged in.
     */
    String miqyasCategory = "", user_id = "";

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the product id and thumbnail URL into the arguments read by onCreate. The id is stored
     * with putSerializable and read back with getString, which works because the stored object is
     * a String. The keys for a preloaded product and the two check flags are not set here, so a
     * fragment built this way starts with product null and, since getInt defaults to 0, both flags
     * at 0.
     */
    public static ProductDetailFragment newInstance(String productID, String urlImage) {

        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("ProductID", productID);
        args.putString("getThumb", urlImage);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing thumbnail key leaves url null; the backdrop load in onCreateView then throws
        // on url.equals and drops into its catch, which still calls hideAppBar(true).
        if (getArguments() != null) {
            productId = getArguments().getString("ProductID");
            url = getArguments().getString("getThumb");
            // getSerializable returns null when the caller passed no preloaded product; the
            // carousel is then built only inside the detail reply.
            product = (Product) getArguments().getSerializable("images");
            checkRelated = getArguments().getInt("isRelatedCheck");
            checkLookAlike = getArguments().getInt("isLookALikeCheck");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the whole screen in one pass: binds the views, starts the backdrop image, fills
     * labels from env, wires every click handler, and either redraws retained productData or
     * starts the detail request. linearVertical and snapHelper are created before the carousel
     * block that needs them, and the tab and scroll listeners are attached afterwards, so tabs
     * added in that block fire no selection callbacks into a pager that has no listener yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_product_detail_new, container, false);
        // The instance survives configuration changes, so productData, relatedData and
        // lookAlikeData outlive the recreated view. The productData check further down relies on
        // this to redraw without a second request.
        setRetainInstance(true);

        tabbySnippetWidget = view.findViewById(R.id.tabby);
        // The Tabby widget is fixed to SAR here; the amount it shows is set only when the detail
        // reply arrives, from the special or the regular price.
        tabbySnippetWidget.setCurrency(Currency.SAR);

        expandableLayout = view.findViewById(R.id.expandable_layout);
        expandableLayout1 = view.findViewById(R.id.expandable_layout1);
        webview = view.findViewById(R.id.webView);
        valueInPixels = 1;
        linehighrt = 1;
        // JavaScript is enabled for the description view; in this class it is only ever given
        // markup built from a product or variant description passed through stripHtml.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes drag movements before the WebView
                // handles them, so it does not scroll its own content; every other action returns
                // false and reaches the WebView as usual.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        emptyBagTitle = (TextView) view.findViewById(R.id.title1);
        emptyBagMessage = (TextView) view.findViewById(R.id.message);
        spinner = view.findViewById(R.id.spinner_size);
        relativeLayout = view.findViewById(R.id.rl_appbar);
        ivParallex = view.findViewById(R.id.backdrop);
        viewPagerDetail = view.findViewById(R.id.viewpager_product_detail);
        tabLayoutDetail = view.findViewById(R.id.tabDots_detail);
        favorite = view.findViewById(R.id.fab_fav);
        layoutShippingOutSide = view.findViewById(R.id.layout_sipping_outside);
        layoutFreeShippingInside = view.findViewById(R.id.layout_sipping_inside);
        layoutReturnExchangeTitle = view.findViewById(R.id.layout_return_policy);
        outOfStockTxt = view.findViewById(R.id.outOfStockTxt);
        discount = view.findViewById(R.id.discount);
        btnAddBag = view.findViewById(R.id.btn_add_to_bag);
        productName = view.findViewById(R.id.tv_item_name);
        tvProductPrice = view.findViewById(R.id.tv_item_price);
        rlNewLook = view.findViewById(R.id.rl_new_look);
        rlRelated = view.findViewById(R.id.rl_might_like);
        tvCountMightLike = view.findViewById(R.id.items_count_might_like);
        tvCountLook = view.findViewById(R.id.items_count);
        recyclerViewLook = view.findViewById(R.id.recycler_new_look);
        layoutProductDetail = view.findViewById(R.id.layout_product_detail);
        layoutPickupPoints = view.findViewById(R.id.layout_pickup_points);
        layoutSizeGuide = view.findViewById(R.id.layout_size_guide);
        tvPickupPoints = view.findViewById(R.id.tv_pickup_point);
        tvProductDetail = view.findViewById(R.id.tv_product_detail);
        tvProductDetailIcon = view.findViewById(R.id.tv_product_detail_icon);
        tvPickupPointsIcon = view.findViewById(R.id.tv_pickup_point_icon);
        emptyBag = view.findViewById(R.id.bagEmptyLayout);
        btnTryAgain = view.findViewById(R.id.btnAction);
        mainContent = view.findViewById(R.id.main_content);
        recyclerViewMightLike = view.findViewById(R.id.recycler_detail_might_like);
        tvSizeGuide = view.findViewById(R.id.tv_size_guide);
        tvSippingOutside = view.findViewById(R.id.tv_sipping_outside);
        tvSippingInside = view.findViewById(R.id.tv_sipping_inside);
        tvReturnExchangeTitle = view.findViewById(R.id.tv_return_policy);
        tvMightLike = view.findViewById(R.id.title_might_like);
        tvBuyNewLook = view.findViewById(R.id.title);
        oldPriceTxt = view.findViewById(R.id.tv_item_old_price);
        pre_order_note = (TextView) view.findViewById(R.id.pre_order_note);
        layoutAddToBag = view.findViewById(R.id.layout_add_to_bag);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        // Disabled until the detail supplies a share text or URL, so an early tap cannot send an
        // empty share.
        ivShare.setEnabled(false);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text is the URL, a newline, then the share text. If only one of them was
                // set, string concatenation writes the other as the word null.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl + "\n" + shareTxt);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using :"));
            }
        });

        // The content is shown and the error layout hidden, while the bag bar and the detail,
        // pickup and size guide rows stay hidden until productData is rendered, so their handlers
        // cannot be reached before then.
        mainContent.setVisibility(View.VISIBLE);
        emptyBag.setVisibility(View.GONE);
        layoutAddToBag.setVisibility(View.GONE);
        layoutProductDetail.setVisibility(View.GONE);
        layoutPickupPoints.setVisibility(View.GONE);
        layoutSizeGuide.setVisibility(View.GONE);


        try {
            // With no thumbnail URL the backdrop shows the loading drawable; otherwise it loads
            // the URL, fitted and centred. Both branches attach the same listener on success and
            // failure, so the postponed shared-element transition is released and hideAppBar(true)
            // runs whatever the image outcome.
            if (url.equals("")) {
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.loading)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // From Lollipop on, the backdrop gets the preloaded product's
                                    // name as its transition name, or the empty string without a
                                    // product, before startPostponedEnterTransition lets the
                                    // entering transition run. Older versions only make the app
                                    // bar call.
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                // Returning false leaves Glide's default handling in place, so the
                                // target still gets the loaded drawable or its failure display;
                                // the same holds for the other three callbacks below.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                return false;
                            }
                        })
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading_tall))
                        .apply(new RequestOptions().centerInside())
                        .into(ivParallex);
            } else {

                Glide.with(context.getApplicationContext())
                        .load(url)
                        .apply(new com.bumptech.glide.request.RequestOptions().fitCenter())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                return false;
                            }
                        })
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading_tall))
                        .apply(new RequestOptions().centerInside())
                        .into(ivParallex);
            }


        } catch (Exception e) {
            // Any exception while starting either load skips the image but still makes the same
            // hideAppBar(true) call the listener would have made.
            e.printStackTrace();
            hideAppBar(true);
        }

        layoutSizeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page URL gets the device language as the store query value, so an Arabic
                // device opens the sizes page with ?___store=ar appended.
                replaceFragment(WebViewFragment.newInstance(env.appProductDetailSizeGuide, env.appScreenSettingsSizesWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appSizeGuide), true, true);

            }
        });


        // Every label comes from the env strings rather than layout text, so the texts follow
        // whatever env holds for the current language.
        btnAddBag.setText(env.appProductDetailAddBag);
        tvProductDetail.setText(env.appProductDetailText);
        tvPickupPoints.setText(env.appClickCollectViewPickupPoints);
        tvSizeGuide.setText(env.appProductDetailSizeGuide);
        tvSippingInside.setText(env.appProductDetailInSite);
        tvReturnExchangeTitle.setText(env.appReturnExchangeTitle);
        tvSippingOutside.setText(env.appProductDetailOutSite);
        tvMightLike.setText(env.appProductDetailMightLike);
        tvBuyNewLook.setText(env.appProductDetailBuyNewLook);
        emptyBagTitle.setText(env.appHomePlaceholderTitle);
        emptyBagMessage.setText(env.appHomePlaceholderMessage);
        btnTryAgain.setText(env.appHomePlaceholderBtn);
        outOfStockTxt.setText(env.appProductStockEmpty);

        // Horizontal manager for the image carousel. It is kept in a field because the scroll
        // listener below asks it for the first completely visible page to move the dot tabs, and
        // the prefetch count is later raised to the image count.
        linearVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearVertical.setItemPrefetchEnabled(true);
        linearVertical.setInitialPrefetchItemCount(5);
        viewPagerDetail.setLayoutManager(linearVertical);
        layoutShippingOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page title is taken from the label text on screen, and the third argument is
                // empty, unlike the other web rows that pass an env string.
                replaceFragment(WebViewFragment.newInstance(tvSippingOutside.getText().toString(), env.appShippingOutsideUrl, ""), true, false);
            }
        });
        layoutFreeShippingInside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(env.appProductDetailsShipping, env.appMyAccountShippingInfoWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appShippingInside), true, true);
            }
        });
        layoutReturnExchangeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(env.appAccountContactPrefTerms, env.appScreenSettingsTermsandconditionsWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appReturnAndExchange), true, true);
            }
        });
        // Makes the carousel settle on one image per swipe. Every path below that creates a new
        // carousel adapter attaches it first; the path that only swaps the list reuses the adapter
        // that was attached here.
        snapHelper = new PagerSnapHelper();
        // productData is null on first creation, and also when a retained instance never got a
        // reply. Then a preloaded product with images fills the carousel at once, and the detail
        // request follows either way. A non-null productData means a retained instance is
        // rebuilding its view, so the else branch redraws everything from it without a request.
        if (productData == null) {
            if (product != null && product.getImages() != null) {
                productData = new ProductDetail();

                RealmList<ProductDetailImage> list = new RealmList<>();
                for (int i = 0; i < product.getImages().size(); i++) {
                    // Each preloaded image becomes a ProductDetailImage with an empty second
                    // field, and Glide starts fetching its URL ahead of display; a failing preload
                    // is only logged and the loop goes on with the next image.
                    list.add(new ProductDetailImage(product.getImages().get(i).getUrl(), ""));

                    try {
                        Glide.with(context.getApplicationContext())
                                .load(product.getImages().get(i).getUrl())
                                .preload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                productData.setImages(list);

                ProductDetailViewPagerAdapter adapter =
                        new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                linearVertical.setItemPrefetchEnabled(true);
                // Prefetch, the item view cache and the tab count all follow the image count, so
                // for 6 images all 6 pages are prefetched and kept as cached views while swiping.
                linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                snapHelper.attachToRecyclerView(viewPagerDetail);
                viewPagerDetail.setHasFixedSize(true);
                viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                viewPagerDetail.setDrawingCacheEnabled(true);
                viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // No views of type 0 are kept in the shared pool, so once the cache sized to the
                // image count is full, extra views of that type are dropped instead of being
                // pooled.
                viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);


                viewPagerDetail.setAdapter(adapter);
                for (int i = 0; i < productData.getImages().size(); i++) {
                    // One tab per image serves as a position dot; the tab and scroll listeners
                    // attached later keep the selected dot and the visible page in step.
                    tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                }

            }
            // Sent whether or not preloaded images exist; the reply replaces or builds the
            // carousel and fills in the rest of the screen.
            getProductDetail(productId);
        } else {
            // Retained-instance path: the carousel, rows, prices, size hint and stock state are
            // redrawn from productData with the same rules the detail reply applies, except that
            // the Tabby amount and the server's out-of-stock flag are not applied here.
            ProductDetailViewPagerAdapter adapter =
                    new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
            snapHelper.attachToRecyclerView(viewPagerDetail);
            linearVertical.setItemPrefetchEnabled(true);
            linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
            viewPagerDetail.setHasFixedSize(true);
            viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
            viewPagerDetail.setDrawingCacheEnabled(true);
            viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
            viewPagerDetail.setAdapter(adapter);
            layoutAddToBag.setVisibility(View.VISIBLE);
            layoutProductDetail.setVisibility(View.VISIBLE);
            layoutPickupPoints.setVisibility(View.VISIBLE);

            for (int i = 0; i < productData.getImages().size(); i++) {
                tabLayoutDetail.addTab(tabLayoutDetail.newTab());
            }

            productName.setText(productData.getName());


            if (productData.getSizeGuide() != null) {
                layoutSizeGuide.setVisibility(View.VISIBLE);
            }
            // Either value alone enables sharing; both fields are copied even when one of them is
            // null.
            if (productData.getShareText() != null || productData.getShareUrl() != null) {
                shareTxt = productData.getShareText();
                shareUrl = productData.getShareUrl();
                ivShare.setEnabled(true);
            }
            // A special price that is set and not "0" is shown in red with the regular price
            // struck through beside it: special 79 and price 99 in SAR give "79 SAR" and "99 SAR".
            // Otherwise only the regular price shows, in black.
            if ((productData.getSpecial() != null) && !(productData.getSpecial().toString().equalsIgnoreCase("0"))) {
                tvProductPrice.setText(productData.getSpecial() + " " + productData.getCurrency());
                tvProductPrice.setTextColor(Color.parseColor("#BD2E2B"));
                oldPriceTxt.setText(productData.getPrice() + " " + productData.getCurrency());
                oldPriceTxt.setBackgroundResource(R.drawable.strike_through);
                oldPriceTxt.setVisibility(View.VISIBLE);


            } else {
                oldPriceTxt.setVisibility(View.GONE);
                tvProductPrice.setText(productData.getPrice() + " " + productData.getCurrency());
                tvProductPrice.setTextColor(Color.parseColor("#000000"));
            }

            if (productData.getOptions() != null && productData.getOptions().size() != 0) {
                // With exactly one variant, that variant is picked automatically and isSize is
                // set, so the add button does not ask for a size. The price shown becomes that
                // variant's price variance.
                if (productData.getOptions().get(0).getVariants().size() == 1) {
                    isSize = true;
                    spinner.setHint(productData.getOptions().get(0).getVariants().get(0).getLabel());
                    spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
                    Variant variant = productData.getOptions().get(0).getVariants().get(0);
                    spinner.setText(variant.getLabel());
                    currentOptionId = variant.getOptionId();

                    // For a configurable product with a single variant, the price text becomes
                    // that variant's price variance plus the currency, replacing the special or
                    // regular price written just above.
                    if (productData.getProductType().equals("configurable")) {
                        if (productData.getOptions().get(0) != null)
                            productData.getOptions().get(0).getVariants().get(0).setPriceVariance(productData.getOptions().get(0).getVariants().get(0).getPriceVariance());

                        if (productData.getOptions().get(0) != null)
                            tvProductPrice.setText(productData.getOptions().get(0).getVariants().get(0).getPriceVariance() + " " + productData.getCurrency());
                    }

                } else {
                    isSize = false;
                    spinner.setHint(env.appProductDetailSize);
                }
            } else {
                // A product without option groups needs no size choice, so isSize is set and the
                // hint shows the one-size text.
                isSize = true;
                spinner.setHint(env.appProductDetailSizeOne);
                spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
            }


            // Stock by product type: a simple product can be added when its quantity string is not
            // "0", a configurable one when it has at least one option group, and any other type
            // shows the out-of-stock text. A pre-order item relabels the add button with its
            // pre-order text and shows the note only when it is non-empty.
            if (productData.getProductType().equals("simple")) {

                if (!productData.getQuantity().equalsIgnoreCase("0")) {
                    if (productData.isPre_order_item()) {
                        btnAddBag.setVisibility(View.VISIBLE);
                        btnAddBag.setText(productData.getPre_order_text());
                        if (productData.getPre_order_note() != null && !productData.getPre_order_note().equals(""))   {
                            pre_order_note.setVisibility(View.VISIBLE);
                            pre_order_note.setText(productData.getPre_order_note());
                        }
                        outOfStockTxt.setVisibility(View.GONE);
                    } else {
                        btnAddBag.setVisibility(View.VISIBLE);
                        outOfStockTxt.setVisibility(View.GONE);
                    }

                } else {
                    btnAddBag.setVisibility(View.GONE);
                    outOfStockTxt.setVisibility(View.VISIBLE);
                }
                // On this path the discount badge is decided only for simple products; for other
                // types it keeps its layout state.
                if((productData.getDiscount_percentage()!= null) && !productData.getDiscount_percentage().equals("")){
                    discount.setVisibility(View.VISIBLE);
                    discount.setText(productData.getDiscount_percentage());
                }else {
                    discount.setVisibility(View.GONE);
                }
            } else if (productData.getProductType().equals("configurable")) {
                if (productData.getOptions() != null && productData.getOptions().size() > 0) {
                    if (productData.isPre_order_item()) {
                        btnAddBag.setVisibility(View.VISIBLE);
                        btnAddBag.setText(productData.getPre_order_text());
                        outOfStockTxt.setVisibility(View.GONE);
                        if (productData.getPre_order_note() != null && !productData.getPre_order_note().equals(""))   {
                            pre_order_note.setVisibility(View.VISIBLE);
                            pre_order_note.setText(productData.getPre_order_note());
                        }
                    } else {
                        btnAddBag.setVisibility(View.VISIBLE);
                        outOfStockTxt.setVisibility(View.GONE);
                    }
                } else {
                    btnAddBag.setVisibility(View.GONE);
                    outOfStockTxt.setVisibility(View.VISIBLE);
                }
            } else {
                btnAddBag.setVisibility(View.GONE);
                outOfStockTxt.setVisibility(View.VISIBLE);
            }

            viewPagerDetail.setVisibility(View.VISIBLE);
            tabLayoutDetail.setVisibility(View.VISIBLE);
        }
        // Cached lists from an earlier reply are redrawn through the same spanText call the
        // network callbacks use, with the count text built as size, a space, then the item word.
        if (relatedData != null) {
            rlRelated.setVisibility(View.VISIBLE);
            String stringLook = relatedData.size() + " " + env.appProductDetailItem;
            spanText(stringLook, tvCountMightLike, relatedData, adapterMightLike);

        }

        if (lookAlikeData != null) {
            rlNewLook.setVisibility(View.VISIBLE);
            String stringLook = lookAlikeData.size() + " " + env.appProductDetailItem;

            spanText(stringLook, tvCountLook, lookAlikeData, adapterNewLook);

        }

        btnAddBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The size list opens instead of adding only when the label is empty and a choice
                // is needed; with a single auto-picked variant or no options, isSize lets the add
                // go through directly.
                if (spinner.getText().length() == 0 && !isSize) {
                    showListMenu(spinner);
                } else {

                    // Haptic feedback depends on the stored VIBRATE preference; API 26 and later
                    // use a one-shot effect at the default amplitude, older versions the plain
                    // duration call.
                    if (tinydb.getBoolean(Vals.VIBRATE)) {
                        Vibrator v1 = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 400 milliseconds
                        if (Build.VERSION.SDK_INT >= 26) {
                            v1.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v1.vibrate(400);
                        }
                    }
                    addToCart();

                }
            }
        });
        checkBagCount();
        // The cast requires the hosting activity to be MainActivity. The first stored LoginData
        // supplies the email for the saved-item lookup and the user id; with no login, the email
        // stays empty and user_id is set to the empty string.
        LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
        String email = "";
        if (loginData != null) {
            email = loginData.getEmail();
            user_id = loginData.getUser_id();
        } else
            user_id = "";

        // The saved-item lookup by product id and email decides the initial heart state, so the
        // icon reflects storage before any detail has loaded.
        if (DBController.with(getActivity()).getSavedItem(productId, email)) {
            isFavorite = true;
            favorite.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            isFavorite = false;
            favorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing tags the wishlist-removal event only when productData has loaded, since
                // its name and SKU fill the event, but the saved row is deleted by productId
                // either way.
                if (isFavorite) {

                    if (productData != null) {

                        Date currentTime = Calendar.getInstance().getTime();

                        Insider.Instance.tagEvent("item_removed_from_wishlist")
                                .addParameterWithString("product_name", productData.getName())
                                .addParameterWithDate("date", currentTime)
                                .addParameterWithString("product_id", productData.getSku())
                                .build();
                    }

                    isFavorite = false;
                    favorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    DBController.with((MainActivity) context).deleteSavedItemById(productId);
                    showSnack(env.appWishlistRemoveToast);
                } else {
                    // Saving reads productData and its type below, so before the reply arrives the
                    // tap returns early and the heart stays empty.
                    if (productData == null || productData.getProductType() == null) {
                        return;
                    }
                    isFavorite = true;

                    favorite.setImageResource(R.drawable.ic_favorite_black_24dp);
                    // save fav item
                    ProductDetail data = new ProductDetail();
                    // A new ProductDetail is filled field by field and saved instead of
                    // productData itself; it carries the selected variant id and a description
                    // already passed through stripHtml.
                    data.setSelectedVariant(currentOptionId);
                    data.setAttributes(productData.getAttributes());
                    data.setBrandImage(productData.getBrandImage());
                    data.setManufacturer(productData.getManufacturer());
                    data.setCurrency(productData.getCurrency());
                    data.setDescription(stripHtml(productData.getDescription()));
                    data.setExclusive(productData.isExclusive());
                    data.setFreeShipping(productData.getFreeShipping());
                    data.setImage(productData.getImage());
                    data.setImages(productData.getImages());
                    data.setName(productData.getName());
                    data.setIsReturnable(productData.getIsReturnable());
                    data.setOptions(productData.getOptions());
                    data.setNew(productData.isNew());
                    data.setSpecial(productData.getSpecial());
                    data.setPrice(productData.getPrice());
                    data.setPriceWithoutVat(productData.getPriceWithoutVat());
                    data.setProductId(productData.getProductId());
                    data.setQuantity(productData.getQuantity());
                    data.setProductType(productData.getProductType());
                    data.setBase_currency_price(productData.getBase_currency_price());
                    data.setBase_currency_special_price(productData.getBase_currency_special_price());
                    data.setBase_currency(productData.getBase_currency());
                    data.setInsider_category_id(productData.getInsider_category_id());
                    data.setInsider_category_label(productData.getInsider_category_label());
                    data.setSku(productData.getSku());

                    // For a configurable product the saved quantity becomes the chosen variant's
                    // available quantity. If no variant's option id matches, for instance when
                    // none was picked and currentOptionId is still empty, the product-level
                    // quantity copied above remains.
                    if (productData.getProductType().equals("configurable")) {
                        for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {
                            if (currentOptionId.equals(productData.getOptions().get(0).getVariants().get(i).getOptionId())) {
                                data.setQuantity(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                                break;
                            }
                        }
                    }

                    // The saved row is owned by the login email, or by the empty string for a
                    // guest, and keyed by the product id.
                    ProductDetailSaved saveData = new ProductDetailSaved();
                    LoginData loginData = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                    String email;
                    if (loginData != null) {
                        email = loginData.getEmail();
                        if (!email.equalsIgnoreCase(""))
                            saveData.setUserId(email);
                        else
                            saveData.setUserId("");

                    } else {
                        saveData.setUserId("");
                    }
                    saveData.setProductIdSaved(data.getProductId());
                    saveData.setProductDetail(data);
                    DBController.with((MainActivity) context).addSavedItem(saveData);

                    Date currentTime = Calendar.getInstance().getTime();

                    Insider.Instance.tagEvent("item_added_to_wishlist")
                            .addParameterWithString("product_name", data.getName())
                            .addParameterWithDate("date", currentTime)
                            .addParameterWithString("product_id", data.getSku())
                            .build();

                    // Besides the event, the current Insider user gets the product name and the
                    // Insider category id as its last favorited product and category.
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_product", data.getName());
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_category", data.getInsider_category_id());
                    showSnack(env.appWishlistToast);
                }
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back pops the back stack; the transaction opened beside it carries no
                // operations when it is committed.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentManager.popBackStack();
                fragmentTransaction.commit();
            }
        });
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same detail request; a success shows the content again and
                // hides this error layout.
                getProductDetail(productId);
            }
        });

        layoutProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the panel, its arrow icon and the title colour between black and
                // green, then reloads the WebView with the stripped product description in a
                // minimal HTML page. A variant description loaded by a size pick is therefore
                // replaced by the product one.
                if(expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                    tvProductDetailIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                    tvProductDetail.setTextColor(getResources().getColor(R.color.black));
                } else if (!expandableLayout.isExpanded()) {
                    tvProductDetailIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                    expandableLayout.expand();
                    tvProductDetail.setTextColor(getResources().getColor(R.color.green));
                }

                if (Locale.getDefault().getLanguage().equals("ar")) {

                    webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                } else {
                    webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                }

            }
        });



        layoutPickupPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the pickup points screen for this product's SKU, which is set by the same
                // reply that shows this row.
                replaceFragment(ViewPickupPointsFragment.newInstance(env.appClickCollectViewPickupPoints, sku), true, true);
            }
        });

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListMenu(view);
            }
        });
        // Both related lists scroll horizontally with fixed-size layouts; their adapters are
        // installed later by spanText, when data arrives from the server or the cache.
        recyclerViewLook = view.findViewById(R.id.recycler_new_look);
        LinearLayoutManager newLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLook.setHasFixedSize(true);
        recyclerViewLook.setLayoutManager(newLayoutManager);

        recyclerViewMightLike = view.findViewById(R.id.recycler_detail_might_like);
        LinearLayoutManager newLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMightLike.setHasFixedSize(true);
        recyclerViewMightLike.setLayoutManager(newLayoutManager1);


        // Tapping a dot scrolls the carousel to the matching image; the scroll listener below
        // covers the other direction.
        tabLayoutDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPagerDetail.smoothScrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPagerDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns -1 while a swipe leaves no page
                // fully in view, so the range check skips those frames and any position beyond the
                // tab count. Selecting the tab then fires onTabSelected, which asks for a scroll
                // to the page already in view.
                int position = linearVertical.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position < tabLayoutDetail.getTabCount())
                    tabLayoutDetail.getTabAt(position).select();
            }
        });

        // Arabic devices get the fonts from applyArabicFonts; other languages keep the layout
        // fonts.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }

        layoutSizeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(WebViewFragment.newInstance(env.appProductDetailSizeGuide, env.appScreenSettingsSizesWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appSizeGuide), true, true);

            }
        });


        return view;
    }

    /**
     * Applies the bold font to section titles, the size picker and the error title, and the
     * regular font to body texts and buttons; vrFont and vrFontBold come from the parent class.
     */
    private void applyArabicFonts() {
        spinner.setTypeface(vrFontBold);
        outOfStockTxt.setTypeface(vrFont);
        btnAddBag.setTypeface(vrFont);
        productName.setTypeface(vrFont);
        pre_order_note.setTypeface(vrFont);
        discount.setTypeface(vrFont);
        tvCountMightLike.setTypeface(vrFont);
        tvCountLook.setTypeface(vrFont);
        tvProductDetail.setTypeface(vrFontBold);
        tvPickupPoints.setTypeface(vrFontBold);
        btnTryAgain.setTypeface(vrFont);
        tvSizeGuide.setTypeface(vrFontBold);
        tvSippingOutside.setTypeface(vrFontBold);
        tvSippingInside.setTypeface(vrFontBold);
        tvReturnExchangeTitle.setTypeface(vrFontBold);
        tvMightLike.setTypeface(vrFontBold);
        tvBuyNewLook.setTypeface(vrFontBold);
        emptyBagTitle.setTypeface(vrFontBold);
        emptyBagMessage.setTypeface(vrFont);
    }

    /**
     * Called by the related and look adapters when an item is tapped; the given fragment replaces
     * this one.
     */
    @Override
    public void subCategoryItemClick(Fragment fragment) {
        replaceFragment(fragment, true, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // MainActivity.position is a shared static page index. Any value of 0 or more scrolls the
        // carousel there and is reset to 0, so later resumes return to the first image unless
        // another screen sets a new position.
        if (MainActivity.position >= 0) {
            viewPagerDetail.scrollToPosition(MainActivity.position);
            MainActivity.position = 0;
        }
    }

    private void showListMenu(final View anchor) {

        // A new popup replaces the old one on every call. Without loaded data, or with no option
        // groups, the method returns and nothing is shown.
        popupWindow = new ListPopupWindow(context);

        if (productData == null) return;
        if (productData.getOptions() == null || productData.getOptions().size() == 0)
            return;

        // Only the first option group's variants are offered, and the popup matches the width of
        // the anchor it drops from.
        final SizeAdapter adapter = new SizeAdapter(context, R.layout.size_drop_down_list, productData.getOptions().get(0).getVariants(), env);
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The variant comes from the adapter, while the price and description below index
                // the same variants list by position, the list the adapter was built from.
                Variant variant = (Variant) adapterView.getAdapter().getItem(position);
                spinner.setText(variant.getLabel());
                currentOptionId = variant.getOptionId();

                if (productData.getProductType().equals("configurable")) {
                    productData.getOptions().get(0).getVariants().get(position).setPriceVariance(productData.getOptions().get(0).getVariants().get(position).getPriceVariance());
                    tvProductPrice.setText(productData.getOptions().get(0).getVariants().get(position).getPriceVariance() + " " + productData.getCurrency());

                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getOptions().get(0).getVariants().get(position).getDescription()) + "</body></html>", "text/html", "utf-8", "");
                    } else {
                        webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getOptions().get(0).getVariants().get(position).getDescription()) + "</body></html>", "text/html", "utf-8", "");
                    }

                    // For a configurable product, stock follows the picked variant: an available
                    // quantity of "3" shows the add button, while "0" or null hides it and shows
                    // the out-of-stock text.
                    if (variant.getAvailableQuantity() != null && Integer.parseInt(variant.getAvailableQuantity()) > 0) {
                        btnAddBag.setVisibility(View.VISIBLE);
                        outOfStockTxt.setVisibility(View.GONE);
                    } else {
                        btnAddBag.setVisibility(View.GONE);
                        outOfStockTxt.setVisibility(View.VISIBLE);
                    }

                }

                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Loads the product detail and renders it. The language code is "en" when Util.getLanguage
     * returns 1 and "ar" for any other value, and the stored current_currency and the app version
     * go with the fragment's productId. When offline the call is built but never enqueued, and a
     * network error dialog is shown instead.
     */
    public void getProductDetail(String id) {
        String storeLang = "";
        if (Util.getLanguage(tinydb) == 1)
            storeLang = "en";
        else
            storeLang = "ar";

        String currency = tinydb.getString("current_currency");

        Call<CloudBaseResponse<ProductDetail>> call =
                ServerRequests.getInstance(getActivity()).getProductDetail(storeLang, productId, currency, Util.getVersion());

        if (Util.isOnline(getActivity())) {
            // The progress indicator shown here is hidden at the end of onResponse, whatever
            // happened inside it, and in onFailure.
            showProgress();

            call.enqueue(new Callback<CloudBaseResponse<ProductDetail>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ProductDetail>> call,
                                       Response<CloudBaseResponse<ProductDetail>> response) {
                    try {

                        if (response.isSuccessful()) {

                            // Only the first item of the reply's data list is used; an empty or
                            // missing body throws here and the catch below shows the error layout.
                            productData = response.body().getData().get(0);
                            layoutAddToBag.setVisibility(View.VISIBLE);
                            layoutProductDetail.setVisibility(View.VISIBLE);
                            layoutPickupPoints.setVisibility(View.VISIBLE);

                            for (int i = 0; i < productData.getImages().size(); i++) {

                                try {
                                    Glide.with(context.getApplicationContext()).load(productData.getImages().get(i).getUrl()).preload();
                                } catch (Exception e) {
                                }

                            }

                            // A preloaded product with images means onCreateView already installed
                            // a carousel adapter, which is reused; with no preloaded product, or
                            // one without images, a new adapter is built here.
                            if (product != null) {

                                if (product.getImages() == null) {
                                    ProductDetailViewPagerAdapter adapter =
                                            new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                                    linearVertical.setItemPrefetchEnabled(true);
                                    linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                    snapHelper.attachToRecyclerView(viewPagerDetail);
                                    viewPagerDetail.setHasFixedSize(true);
                                    viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                                    viewPagerDetail.setDrawingCacheEnabled(true);
                                    viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
                                    viewPagerDetail.setAdapter(adapter);
                                    for (int i = 0; i < productData.getImages().size(); i++) {
                                        tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                    }
                                } else {
                                    // The list is swapped into the existing adapter and the tabs
                                    // rebuilt to match, so 3 preloaded images replaced by 5 server
                                    // images end with 5 dots.
                                    linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                    ((ProductDetailViewPagerAdapter) viewPagerDetail.getAdapter()).setList(productData.getImages());
                                    tabLayoutDetail.removeAllTabs();

                                    for (int i = 0; i < productData.getImages().size(); i++) {
                                        tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                    }
                                }


                            } else {
                                ProductDetailViewPagerAdapter adapter =
                                        new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                                linearVertical.setItemPrefetchEnabled(true);
                                linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                snapHelper.attachToRecyclerView(viewPagerDetail);
                                viewPagerDetail.setHasFixedSize(true);
                                viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                                viewPagerDetail.setDrawingCacheEnabled(true);
                                viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
                                viewPagerDetail.setAdapter(adapter);
                                for (int i = 0; i < productData.getImages().size(); i++) {
                                    tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                }
                            }

                            if (productData.getShareText() != null || productData.getShareUrl() != null) {
                                shareTxt = productData.getShareText();
                                shareUrl = productData.getShareUrl();
                                ivShare.setEnabled(true);
                            }
                            // Unlike the retained-instance path, this reply also hides the size
                            // guide row again when the product has no size guide.
                            if (productData.getSizeGuide() != null) {
                                layoutSizeGuide.setVisibility(View.VISIBLE);
                            } else {
                                layoutSizeGuide.setVisibility(View.GONE);
                            }

                            productName.setText(productData.getName());

                            if (Locale.getDefault().getLanguage().equals("ar")) {

                                webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                            } else {
                                webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                            }


                            // Stored for the pickup points screen opened from its row.
                            sku = productData.getSku();


                            if ((productData.getSpecial() != null) && !(productData.getSpecial().equalsIgnoreCase("0"))) {
                                tvProductPrice.setText(productData.getSpecial() + " " + productData.getCurrency());
                                tvProductPrice.setTextColor(Color.parseColor("#BD2E2B"));
                                oldPriceTxt.setText(productData.getPrice() + " " + productData.getCurrency());
                                oldPriceTxt.setBackgroundResource(R.drawable.strike_through);
                                oldPriceTxt.setVisibility(View.VISIBLE);
                                // The amount passed to the Tabby widget is rescaled to three
                                // decimals, so a special price of "79.5" gives 79.500. A price
                                // with more than three decimals makes setScale throw, and a
                                // non-numeric one fails parseDouble; both land in the catch below
                                // and show the error layout.
                                BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(productData.getSpecial())).setScale(3);
                                tabbySnippetWidget.setAmount(bigDecimal);

                            } else {
                                Log.d("'ProductDetailFragment", " 5");
                                oldPriceTxt.setVisibility(View.GONE);
                                tvProductPrice.setText(productData.getPrice() + " " + productData.getCurrency());
                                tvProductPrice.setTextColor(Color.parseColor("#000000"));

                                BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(productData.getPrice())).setScale(3);
                                tabbySnippetWidget.setAmount(bigDecimal);


                            }
                            // The server flag alone decides whether the Tabby widget is shown.
                            if (productData.isShowTabbyLabel()) {
                                tabbySnippetWidget.setVisibility(View.VISIBLE);
                            } else {
                                tabbySnippetWidget.setVisibility(View.GONE);
                            }

                            // Same size rules as the retained-instance path: a single variant is
                            // picked automatically with isSize set, several variants need a
                            // choice, and no options means one size.
                            if (productData.getOptions() != null && productData.getOptions().size() != 0) {
                                if (productData.getOptions().get(0).getVariants().size() == 1) {
                                    isSize = true;
                                    spinner.setHint(productData.getOptions().get(0).getVariants().get(0).getLabel());
                                    spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
                                    Variant variant = productData.getOptions().get(0).getVariants().get(0);
                                    spinner.setText(variant.getLabel());
                                    currentOptionId = variant.getOptionId();
                                    if (productData.getProductType().equals("configurable")) {
                                        productData.getOptions().get(0).getVariants().get(0).setPriceVariance(productData.getOptions().get(0).getVariants().get(0).getPriceVariance());
                                        tvProductPrice.setText(productData.getOptions().get(0).getVariants().get(0).getPriceVariance() + " " + productData.getCurrency());
                                    }

                                } else {
                                    isSize = false;
                                    spinner.setHint(env.appProductDetailSize);
                                }
                            } else {
                                isSize = true;
                                spinner.setHint(env.appProductDetailSizeOne);
                                spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
                            }


                            LoginData loginData = realm.where(LoginData.class).findFirst();

                            if (loginData != null)
                                loginData.getEmail();

                            // The type checks below set the pre-order label and note, but the
                            // button and out-of-stock text they set are overridden by the
                            // out-of-stock flag further down.
                            if (productData.getProductType().equals("simple")) {

                                if (!productData.getQuantity().equalsIgnoreCase("0")) {
                                    if (productData.isPre_order_item()) {
                                        btnAddBag.setVisibility(View.VISIBLE);
                                        btnAddBag.setText(productData.getPre_order_text());
                                        outOfStockTxt.setVisibility(View.GONE);
                                        if (productData.getPre_order_note() != null && !productData.getPre_order_note().equals(""))   {
                                            pre_order_note.setVisibility(View.VISIBLE);
                                            pre_order_note.setText(productData.getPre_order_note());
                                        }
                                        if((productData.getDiscount_percentage()!= null) && !productData.getDiscount_percentage().equals("")){
                                            discount.setVisibility(View.VISIBLE);
                                            discount.setText(productData.getDiscount_percentage());
                                        }else {
                                            discount.setVisibility(View.GONE);
                                        }
                                    } else {
                                        btnAddBag.setVisibility(View.VISIBLE);
                                        outOfStockTxt.setVisibility(View.GONE);
                                    }
                                } else {
                                    btnAddBag.setVisibility(View.GONE);
                                    outOfStockTxt.setVisibility(View.VISIBLE);
                                }

                                if((productData.getDiscount_percentage()!= null) && !productData.getDiscount_percentage().equals("")){
                                    discount.setVisibility(View.VISIBLE);
                                    discount.setText(productData.getDiscount_percentage());
                                }else {
                                    discount.setVisibility(View.GONE);
                                }


                            } else if (productData.getProductType().equals("configurable")) {

                                if (productData.getOptions() != null && productData.getOptions().size() > 0)   {
                                    if (productData.isPre_order_item()) {
                                        btnAddBag.setVisibility(View.VISIBLE);
                                        btnAddBag.setText(productData.getPre_order_text());
                                        outOfStockTxt.setVisibility(View.GONE);
                                        if (productData.getPre_order_note() != null && !productData.getPre_order_note().equals(""))   {
                                                pre_order_note.setVisibility(View.VISIBLE);
                                                pre_order_note.setText(productData.getPre_order_note());
                                        }
                                    } else {
                                        btnAddBag.setVisibility(View.VISIBLE);
                                        outOfStockTxt.setVisibility(View.GONE);
                                    }
                                } else {
                                    btnAddBag.setVisibility(View.GONE);
                                    outOfStockTxt.setVisibility(View.VISIBLE);
                                }

                            } else {
                                btnAddBag.setVisibility(View.GONE);
                                outOfStockTxt.setVisibility(View.VISIBLE);
                            }

                            // This last discount check runs for every product type, so the badge
                            // ends up following discount_percentage alone, whatever the branches
                            // above set.
                            if((productData.getDiscount_percentage()!= null) && !productData.getDiscount_percentage().equals("")){
                                discount.setVisibility(View.VISIBLE);
                                discount.setText(productData.getDiscount_percentage());
                            }else {
                                discount.setVisibility(View.GONE);
                            }


                            // The server's out-of-stock flag has the final say on the add button:
                            // when set, the button hides and the out-of-stock text takes the
                            // server's wording; when clear, the button is shown whatever the type
                            // and quantity checks above decided.
                            if( productData.isOut_of_stock()){
                                btnAddBag.setVisibility(View.GONE);
                                outOfStockTxt.setText(productData.getOut_of_stock_text());
                                outOfStockTxt.setVisibility(View.VISIBLE);
                            }  else  {
                                btnAddBag.setVisibility(View.VISIBLE);
                                outOfStockTxt.setVisibility(View.GONE);
                            }

                            viewPagerDetail.setVisibility(View.VISIBLE);
                            tabLayoutDetail.setVisibility(View.VISIBLE);
                            mainContent.setVisibility(View.VISIBLE);
                            emptyBag.setVisibility(View.GONE);
                            // Related products and the look are requested only after the detail
                            // has loaded successfully.
                            getRelatedProduct(productId);
                            getLookAlike(productId);

                        } else {
                            // A non-2xx reply swaps the content for the error layout, whose retry
                            // button calls this method again.
                            mainContent.setVisibility(View.GONE);
                            emptyBag.setVisibility(View.VISIBLE);
                        }

                        // When an Insider category id is present, the product page visit is
                        // reported with the base-currency price: the special price unless it is
                        // "0", so a special of "0" and a price of "120" report 120.0.
                        if (productData.getInsider_category_id() != null) {
                            String[] insider = new String[1];
                            if (productData.getInsider_category_id() != null) {
                                insider[0] = productData.getInsider_category_id();
                            } else {
                                insider = new String[]{""};
                            }
                            InsiderProduct product = Insider.Instance.createNewProduct(productData.getSku(), productData.getName(),
                                    insider, productData.getImage(), Double.parseDouble(productData.getBase_currency_special_price().equals("0")
                                            ? productData.getBase_currency_price() : productData.getBase_currency_special_price()), productData.getBase_currency());

                            Insider.Instance.visitProductDetailPage(product);
                            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_visited_product", productData.getName());
                        }
                    } catch (Exception e) {
                        // Any exception while rendering, including a parse failure or a missing
                        // field, logs the message and falls back to the error layout; progress is
                        // still hidden after the catch.
                        Log.i("response=======", e.getMessage() + "");
                        e.printStackTrace();
                        mainContent.setVisibility(View.GONE);
                        emptyBag.setVisibility(View.VISIBLE);
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductDetail>> call, Throwable t) {
                    // A transport failure shows the same error layout as a bad reply, after hiding
                    // progress.
                    hideProgress();
                    mainContent.setVisibility(View.GONE);
                    emptyBag.setVisibility(View.VISIBLE);

                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * All descriptions shown or stored by this class pass through here; the work is done by
     * Util.pareseHTML with the current activity.
     */
    public String stripHtml(String html) {
        return Util.pareseHTML(getActivity(), html);
    }

    //Api to get related product data
    void getRelatedProduct(final String productId) {
        // Requests products related to the given id in the stored language and currency. A
        // non-null list is cached in relatedData for view rebuilds and drawn through spanText; a
        // null list, an error reply, an exception or a failure hide the section. Progress is
        // hidden on every outcome, and when offline the network dialog is shown.
        String local_id;
        if (Util.getLanguage(tinydb) == 1)
            local_id = "en";
        else
            local_id = "ar";
        String currency = tinydb.getString("current_currency");
        Call<CloudBaseResponse<Product>> call = ServerRequests.getInstance(getActivity()).getRelatedProduct(local_id, productId, currency);

        //Check whether Internet is Connected or not.
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Product>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Product>> call,
                                       Response<CloudBaseResponse<Product>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // The reply list is cached before the null check, so a null reply also
                            // clears a previous cache and a rebuilt view then skips the section.
                            relatedData = (ArrayList<Product>) response.body().getData();

                            if (response.body().getData() == null) {
                                rlRelated.setVisibility(View.GONE);
                            } else {
                                rlRelated.setVisibility(View.VISIBLE);
                                // The count text is the list size, a space and the item word, for
                                // example "4 " followed by env.appProductDetailItem for four
                                // products.
                                String string = response.body().getData().size() + " " + env.appProductDetailItem;
                                spanText(string, tvCountMightLike, (ArrayList<Product>) response.body().getData(), adapterMightLike);

                            }
                        } else {
                            //Some Api error.
                            hideProgress();
                            rlRelated.setVisibility(View.GONE);
                            showToast(response.body().getStatus().getMessage());
                        }
                    } catch (Exception ex) {
                        hideProgress();
                        rlRelated.setVisibility(View.GONE);
                        Log.i("response=======", ex.getMessage());
                        ex.printStackTrace();
                        showToast("Exception");
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Product>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString() + "");
                    rlRelated.setVisibility(View.GONE);
                    showToast(env.appGenericProblemError);
                }
            });

            //Internet is not Connected, so display the internet error.
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }

    //Api to get look-alike product data
    void getLookAlike(String productId) {
        // Requests look products for the id in the stored language; unlike the related call, no
        // currency is sent. A non-null list is cached in lookAlikeData and drawn through spanText;
        // other outcomes hide the section, and a transport failure does so without a toast.
        String local_id;
        if (Util.getLanguage(tinydb) == 1)
            local_id = "en";
        else
            local_id = "ar";

        Call<CloudBaseResponse<Product>> call = ServerRequests.getInstance(getActivity()).getLook(local_id, productId);

        //Check whether Internet is Connected or not.
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Product>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Product>> call,
                                       Response<CloudBaseResponse<Product>> response) {
                    try {
                        if (response.isSuccessful()) {

                            lookAlikeData = (ArrayList<Product>) response.body().getData();
                            if (response.body().getData() == null) {
                                rlNewLook.setVisibility(View.GONE);
                            } else {
                                rlNewLook.setVisibility(View.VISIBLE);
                                String string = response.body().getData().size() + " " + env.appProductDetailItem;
                                spanText(string, tvCountLook,
                                        (ArrayList<Product>) response.body().getData(), adapterNewLook);
                            }
                        } else {
                            //Some Api error.
                            rlNewLook.setVisibility(View.GONE);
                            showToast(response.body().getStatus().getMessage());
                        }
                    } catch (Exception ex) {
                        Log.i("response=======", ex.getMessage());
                        rlNewLook.setVisibility(View.GONE);
                        showToast("Exception");
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Product>> call, Throwable t) {
                    rlNewLook.setVisibility(View.GONE);
                }
            });

            //Internet is not Connected, so display the internet error.
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }

    /**
     * Builds a GetCart record from productData, the chosen variant and the login email, then
     * writes it through DBController. It is reached only from the add button, after the size
     * check, so productData must already be loaded.
     */
    public void addToCart() {
        GetCart cart = new GetCart();
        // The bag owner is the login email, or the empty string for a guest; the same value is
        // used to look up an existing bag row below.
        LoginData loginData = realm.where(LoginData.class).findFirst();

        String email = "";
        if (loginData != null) {
            loginData.getEmail();
            email = loginData.getEmail();
            if (!email.equalsIgnoreCase(""))
                cart.setEmail(email);
            else
                cart.setEmail("");


        } else cart.setEmail("");

        // The bag key is the product id followed by the option id, so product "123" with option
        // "45" gives "12345"; with no option picked, the key is "123".
        cart.setProductVariantId(productData.getProductId() + currentOptionId);
        cart.setSelectedVariant(productData.getSelectedVariant());
        cart.setAttributes(productData.getAttributes());
        cart.setBrandImage(productData.getBrandImage());
        cart.setManufacturer(productData.getManufacturer());
        cart.setCategory_name(productData.getCategory_name());
        cart.setCurrency(productData.getCurrency());
        cart.setDescription(stripHtml(productData.getDescription()));
        cart.setExclusive(productData.isExclusive());
        cart.setFreeShipping(productData.getFreeShipping());
        cart.setImage(productData.getImage());
        cart.setImages(productData.getImages());
        cart.setName(productData.getName());
        cart.setIsReturnable(productData.getIsReturnable());
        cart.setOptions(productData.getOptions());
        cart.setNew(productData.isNew());
        cart.setSpecial(productData.getSpecial());
        cart.setPrice(productData.getPrice());
        cart.setPriceWithoutVat(productData.getPriceWithoutVat());
        cart.setProductId(productData.getProductId());
        cart.setQuantity(productData.getQuantity());
        cart.setProductType(productData.getProductType());
        cart.setSku(productData.getSku());
        cart.setBase_currency_price(productData.getBase_currency_price());
        cart.setBase_currency_special_price(productData.getBase_currency_special_price());
        cart.setBase_currency(productData.getBase_currency());
        cart.setInsider_category_id(productData.getInsider_category_id());
        cart.setInsider_category_label(productData.getInsider_category_label());
        // For a configurable product the selected variant's available quantity replaces the
        // product-level quantity, and the selected variant becomes currentOptionId. If no variant
        // matches, the values copied from productData stay.
        if (productData.getProductType().equals("configurable")) {
            for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {
                Variant o = productData.getOptions().get(0).getVariants().get(i);
                if (currentOptionId.equals(o.getOptionId()))
                {
                    o.setPriceVariance(productData.getOptions().get(0).getVariants().get(i).getPriceVariance());
                    cart.setQuantity(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                    cart.setSelectedVariant(currentOptionId);
                    break;
                }
            }

        }
        cart.setShippingCountry(productData.getShippingCountry());
        // When the key is already in the bag, the new record's selected quantity is derived from
        // the stored row. The stock limit is the stored row's quantity, or the matching variant's
        // available quantity for a configurable product.
        if (DBController.getInstance().bagIfExist(email, productData.getProductId() + currentOptionId)) {

            List<GetCart> dnr = DBController.getInstance().updateQuantitiyIfExist(email, productData.getProductId() + currentOptionId);
            int quantity = Integer.valueOf(dnr.get(0).getSelectedQuantity());
            int totalQuantity = Integer.valueOf(dnr.get(0).getQuantity());
            if (productData.getProductType().equals("configurable")) {
                for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {
                    if (currentOptionId.equals(productData.getOptions().get(0).getVariants().get(i).getOptionId()))
                    {
                        totalQuantity = Integer.valueOf(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                        break;
                    }
                }
            }
            // Each add raises the count by one, up to 5 and up to the stock limit: 2 of 10 becomes
            // 3, 5 stays 5, and 3 of 3 stays 3. A new key always starts at "1".
            if (quantity < 5 && quantity < totalQuantity) {
                cart.setSelectedQuantity(String.valueOf(quantity + 1));
            } else {
                cart.setSelectedQuantity(String.valueOf(quantity));
            }

        } else {
            cart.setSelectedQuantity("1");
        }

        // Writes the record keyed by the option id; the cast again requires the hosting activity
        // to be MainActivity.
        DBController.with((MainActivity) context).addToBagRealm(cart, currentOptionId);
        // The Insider cart event uses the base-currency special price unless it is "0", and the
        // quantity is the bag's selected quantity after this add.
        if (productData.getInsider_category_id() != null) {
            String[] insider = new String[1];
            if (productData.getInsider_category_id() != null) {
                insider[0] = productData.getInsider_category_id();
            } else {
                insider = new String[]{""};
            }
            InsiderProduct product = Insider.Instance.createNewProduct(cart.getSku(), cart.getName(),
                    insider, cart.getImage(), Double.parseDouble(cart.getBase_currency_special_price().equals("0")
                            ? cart.getBase_currency_price() : cart.getBase_currency_special_price()), cart.getBase_currency());
            product.setQuantity(Integer.parseInt(cart.getSelectedQuantity()));
            Insider.Instance.itemAddedToCart(product);
        }
        showSnack(env.appBagToast);
        btnAddBag.setEnabled(true);


    }

    // Sets the item count text (Arabic: custom font on the first character) and shows the products in the list.
    public void spanText(String totalItemFullText, TextView mItemsText, ArrayList<Product> data, RelatedProductAdapter adapterName) {
        // On Arabic devices the count gets a typeface span loaded from fonts/century_gothic.ttf on
        // its first character only, so "12 items" styles just the 1. The text always has at least
        // the size and a space, so the 0 to 1 span is in range. The might-like count's base font
        // is set to the activity's vrFont whichever text view is passed.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tvCountMightLike.setTypeface(((MainActivity) context).vrFont);

            Typeface typefaceArabic = Typeface.createFromAsset(context.getAssets(), "fonts/century_gothic.ttf");
            CustomTypefaceSpan spannedBold = new CustomTypefaceSpan("", typefaceArabic);
            SpannableString spannableString = new SpannableString(totalItemFullText);
            Log.d("TotalItemFullText = ", "" + totalItemFullText.length());
            spannableString.setSpan(spannedBold, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mItemsText.setText(spannableString);

            // The target list is chosen by comparing the text view with tvCountLook, so passing
            // any other view fills the might-like list. A new adapter is built on every call,
            // which replaces the list shown.
            adapterName = new RelatedProductAdapter(getActivity(), this, data, env);
            (mItemsText == tvCountLook ? recyclerViewLook : recyclerViewMightLike).setAdapter(adapterName);
        } else {
            mItemsText.setText(totalItemFullText);

            adapterName = new RelatedProductAdapter(getActivity(), this, data, env);
            (mItemsText == tvCountLook ? recyclerViewLook : recyclerViewMightLike).setAdapter(adapterName);
        }
    }
}
