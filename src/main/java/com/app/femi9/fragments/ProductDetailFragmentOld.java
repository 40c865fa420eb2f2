/*
 * Shows one product's detail screen: a swipeable image gallery with dot tabs, name, price, size
 * picker, stock state, favourite toggle, add-to-bag button and rows that open info pages. onCreate
 * reads the product id and thumbnail URL from the arguments. onCreateView binds the views and then
 * takes one of two paths: it redraws from a productData kept from an earlier view, or it calls
 * getProductDetail, whose response fills the same widgets and then calls getRelatedProduct. The
 * chosen variant is held in currentOptionId, and addToCart and the favourite handler combine it
 * with productData to build the Realm records they store.
 */
package com.app.femi9.fragments;

import android.annotation.SuppressLint;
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
import com.app.femi9.data.response.LoginData;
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

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the SubCategoryItemClickListener passed into each RelatedProductAdapter built in
 * spanText, so a tap on a related product reaches subCategoryItemClick and replaces this screen
 * with the fragment the adapter supplies.
 */
public class ProductDetailFragmentOld extends CoreFragment implements SubCategoryItemClickListener {
    public ImageView ivParallex;
    public TabLayout tabLayoutDetail;
    public RecyclerView viewPagerDetail;
    public Button btnAddBag,btnViewPickupPoints,btnFindMySize;
    public ArrayList<String> Arr = new ArrayList<>();
    ListPopupWindow popupWindow;
    TextView spinner, productName, tvProductColor, tvFreeShipping, tvSizeGuide, tvSippingOutside, tvSippingInside, tvReturnExchangeTitle,
            tvMightLike, tvCountMightLike, tvBuyNewLook, tvCountLook, outOfStockTxt, tamaraTxt;
    LinearLayout layoutFreeShipping, layoutReturnExchangeTitle, layoutTamara, layoutShippingOutSide, layoutFreeShippingInside, layoutSizeGuide, layoutProductDetail;
    TextView tvProductDetail, tvProductPrice;
    ImageView tvProductDetailIcon;
    LinearLayout emptyBag;
    private TextView emptyBagTitle;
    private TextView emptyBagMessage;
    Button btnTryAgain;
    Button btnAction;
    CoordinatorLayout mainContent;
    private LinearLayout layoutAddToBag;
    FloatingActionButton favorite;
    private ExpandableLayout expandableLayout;
    ImageView ivShare;
    private String shareTxt;
    private String shareUrl;
    private String tamaraURL;
    RecyclerView recyclerViewLook, recyclerViewMightLike;
    private WebView webview;
    /**
     * Option id of the chosen variant. It stays "" until a size is picked in the popup or a single
     * variant is auto-selected. It is appended to the product id to form the bag key and is saved
     * as the selected variant of a favourite.
     */
    String currentOptionId = "";
    /**
     * Thumbnail URL from the arguments, drawn into the header image while the detail loads; an
     * empty value loads the bundled loading drawable instead.
     */
    String url = "";
    Context context;
    Bitmap bmp;
    int linehighrt;
    int valueInPixels;
    List<HashMap<String, Object>> data;
    /**
     * Initialised to 1, but onCreate overwrites both with getInt, which yields 0 when the key is
     * absent; newInstance puts neither key, so fragments made there end up with 0 in both.
     */
    private int checkRelated = 1;
    private int checkLookAlike = 1;
    private Product product;
    /**
     * Either the first element of the detail response or a gallery-only placeholder built from
     * product's images. Because the instance is retained, a non-null value when onCreateView runs
     * means the view can be rebuilt without a new request.
     */
    private ProductDetail productData;
    /**
     * Lists from the related and look-alike requests, kept so onCreateView can redisplay those
     * sections after the view is recreated.
     */
    private ArrayList<Product> relatedData, lookAlikeData;
    RelatedProductAdapter adapterMightLike, adapterNewLook;
    /**
     * sku is filled only from the detail response and is what the pickup-points button passes on.
     */
    String productId, productVariant, productVariantLable, sku = "";
    RelativeLayout relativeLayout, rlRelated, rlNewLook;
    SnapHelper snapHelper;
    /**
     * isSize is true when no size has to be chosen (no options, or exactly one variant), which
     * lets add-to-bag skip the size popup; isFavorite mirrors whether the saved-items store holds
     * this product and drives the heart icon.
     */
    boolean isSize, isFavorite;
    private final int request_code = 100;
    /**
     * Text of the miqyas_fit attribute, filled while scanning the first attribute group; stays ""
     * when the product has no such attribute.
     */
    String miqyasCategory = "";
    private LinearLayoutManager linearVertical;
    /**
     * Set in onCreateView from the first LoginData row, or "" when there is no such row.
     */
    String user_id = "";
    TextView oldPriceTxt;

    public ProductDetailFragmentOld() {

    }

    /**
     * Packs the product id and thumbnail URL into the arguments. The id is stored with
     * putSerializable, and onCreate reads it back with getString, which works because the stored
     * value is a String. The "images", "isRelatedCheck" and "isLookALikeCheck" keys read in
     * onCreate are not set here, so product stays null for fragments created this way.
     */
    public static ProductDetailFragmentOld newInstance(String productID, String urlImage) {

        ProductDetailFragmentOld fragment = new ProductDetailFragmentOld();
        Bundle args = new Bundle();
        args.putSerializable("ProductID", productID);
        args.putString("getThumb", urlImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups for keys that were not put return null for objects and 0 for ints, so each field
        // here takes that default rather than its initializer.
        if (getArguments() != null) {
            productId = getArguments().getString("ProductID");
            url = getArguments().getString("getThumb");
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
     * ClickableViewAccessibility is suppressed for the WebView touch listener below, and
     * SetJavaScriptEnabled for turning JavaScript on in that WebView.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Retaining the instance keeps productData, relatedData, lookAlikeData and the selection
        // fields alive across configuration changes while the views themselves are recreated; the
        // productData != null branch below depends on this.
        setRetainInstance(true);
        expandableLayout = (ExpandableLayout) rootView.findViewById(R.id.expandable_layout);
        webview = (WebView) rootView.findViewById(R.id.webView);
        valueInPixels = (int) 1;
        linehighrt = (int) 1;
        webview.getSettings().setJavaScriptEnabled(true);
        // Returning true for ACTION_MOVE consumes drag events, so the description WebView does not
        // scroll its own content; taps and other actions return false and still reach it.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return (motionEvent.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        emptyBagTitle = (TextView) rootView.findViewById(R.id.title1);
        emptyBagMessage = (TextView) rootView.findViewById(R.id.message);
        spinner = (TextView) rootView.findViewById(R.id.spinner_size);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appbar);

        ivParallex = (ImageView) rootView.findViewById(R.id.backdrop);
        viewPagerDetail = rootView.findViewById(R.id.viewpager_product_detail);
        tabLayoutDetail = (TabLayout) rootView.findViewById(R.id.tabDots_detail);
        favorite = (FloatingActionButton) rootView.findViewById(R.id.fab_fav);
        layoutFreeShipping = (LinearLayout) rootView.findViewById(R.id.layout_free_shipping);
        layoutTamara = (LinearLayout) rootView.findViewById(R.id.tamara_linear_layout);
        layoutShippingOutSide = (LinearLayout) rootView.findViewById(R.id.layout_sipping_outside);
        layoutFreeShippingInside = (LinearLayout) rootView.findViewById(R.id.layout_sipping_inside);
        layoutReturnExchangeTitle = (LinearLayout) rootView.findViewById(R.id.layout_return_policy);
        outOfStockTxt = (TextView) rootView.findViewById(R.id.outOfStockTxt);
        btnAddBag = (Button) rootView.findViewById(R.id.btn_add_to_bag);
        btnViewPickupPoints = rootView.findViewById(R.id.view_pickup_points);
        btnFindMySize = rootView.findViewById(R.id.find_my_size);

        productName = (TextView) rootView.findViewById(R.id.tv_item_name);
        tvProductPrice = (TextView) rootView.findViewById(R.id.tv_item_price);
        tvProductColor = (TextView) rootView.findViewById(R.id.tv_product_color);
        tvFreeShipping = (TextView) rootView.findViewById(R.id.tv_free_shipping);
        rlNewLook = (RelativeLayout) rootView.findViewById(R.id.rl_new_look);
        rlRelated = (RelativeLayout) rootView.findViewById(R.id.rl_might_like);
        tvCountMightLike = (TextView) rootView.findViewById(R.id.items_count_might_like);
        tvCountLook = (TextView) rootView.findViewById(R.id.items_count);
        recyclerViewLook = (RecyclerView) rootView.findViewById(R.id.recycler_new_look);
        layoutProductDetail = (LinearLayout) rootView.findViewById(R.id.layout_product_detail);
        layoutSizeGuide = (LinearLayout) rootView.findViewById(R.id.layout_size_guide);
        tvProductDetail = (TextView) rootView.findViewById(R.id.tv_product_detail);
        tvProductDetailIcon = (ImageView) rootView.findViewById(R.id.tv_product_detail_icon);
        emptyBag = (LinearLayout) rootView.findViewById(R.id.bagEmptyLayout);
        btnTryAgain = (Button) rootView.findViewById(R.id.btnAction);
        mainContent = (CoordinatorLayout) rootView.findViewById(R.id.main_content);
        recyclerViewMightLike = (RecyclerView) rootView.findViewById(R.id.recycler_detail_might_like);
        tvSizeGuide = (TextView) rootView.findViewById(R.id.tv_size_guide);
        tvSippingOutside = (TextView) rootView.findViewById(R.id.tv_sipping_outside);
        tvSippingInside = (TextView) rootView.findViewById(R.id.tv_sipping_inside);
        tvReturnExchangeTitle = (TextView) rootView.findViewById(R.id.tv_return_policy);
        tvMightLike = (TextView) rootView.findViewById(R.id.title_might_like);
        tvBuyNewLook = (TextView) rootView.findViewById(R.id.title);
        oldPriceTxt = (TextView) rootView.findViewById(R.id.tv_item_old_price);
        tamaraTxt = (TextView) rootView.findViewById(R.id.tamara_txt);
        layoutAddToBag = (LinearLayout) rootView.findViewById(R.id.layout_add_to_bag);
        ivShare = (ImageView) rootView.findViewById(R.id.iv_share);
        // Sharing stays disabled until a share text or URL is known, either from retained
        // productData or from the detail response.
        ivShare.setEnabled(false);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The URL and the text are joined by a newline; if either is null, string
                // concatenation writes the word "null" in its place.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl + "\n" + shareTxt);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using :"));

            }
        });
        //Hide detail layouts until get data
        mainContent.setVisibility(View.VISIBLE);
        // Each row hidden here is made visible again by the retained branch below or by
        // getProductDetail's success handler; the size-guide and free-shipping rows come back only
        // when the data asks for them.
        emptyBag.setVisibility(View.GONE);
        layoutAddToBag.setVisibility(View.GONE);
        btnViewPickupPoints.setVisibility(View.GONE);
        btnFindMySize.setVisibility(View.GONE);
        layoutFreeShipping.setVisibility(View.GONE);
        layoutProductDetail.setVisibility(View.GONE);
        layoutSizeGuide.setVisibility(View.GONE);

        //do animation
        RequestOptions options = null;
        // Any exception while starting the header image load, including a null url when the
        // argument was absent, ends in the catch, which still hides the app bar.
        try {
            // An empty URL loads the bundled loading drawable; otherwise the thumbnail URL is
            // fetched with fitCenter. Both requests also apply a loading_tall placeholder and
            // centerInside.
            if (url.equals("")) {
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.loading)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                return false;
                            }
                        }).apply(new RequestOptions()
                                .placeholder(R.drawable.loading_tall)).apply(new RequestOptions().centerInside()).into(ivParallex);
            } else {
                options = new RequestOptions()
                        .fitCenter();
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ivParallex.setTransitionName(product != null ? product.getName() : "");
                                    startPostponedEnterTransition();
                                    hideAppBar(true);
                                } else {
                                    hideAppBar(true);
                                }
                                return false;
                            }
                        }).apply(new RequestOptions()
                                .placeholder(R.drawable.loading_tall)).apply(new RequestOptions().centerInside()).into(ivParallex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hideAppBar(true);
        }
        layoutSizeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {

                    // The store suffix carries the device language. For example, a device set to
                    // Arabic opens env.appScreenSettingsSizesWeb with "?___store=ar" appended.
                    replaceFragment(WebViewFragment.newInstance(env.appProductDetailSizeGuide,env.appScreenSettingsSizesWeb+ "?___store=" + Locale.getDefault().getLanguage(), env.appSizeGuide), true, true);
                }
            }
        });

        btnAddBag.setText(env.appProductDetailAddBag);
        btnViewPickupPoints.setText(env.appClickCollectViewPickupPoints);
        btnFindMySize.setText(env.appFindMySize);
        tvProductDetail.setText(env.appProductDetailText.toUpperCase());
        tvSizeGuide.setText(env.appProductDetailSizeGuide.toUpperCase());
        tvSippingInside.setText(env.appProductDetailInSite.toUpperCase());
        tvReturnExchangeTitle.setText(env.appReturnExchangeTitle.toUpperCase());
        tvSippingOutside.setText(env.appProductDetailOutSite.toUpperCase());
        tvMightLike.setText(env.appProductDetailMightLike);
        tvBuyNewLook.setText(env.appProductDetailBuyNewLook);
        emptyBagTitle.setText(env.appHomePlaceholderTitle);
        emptyBagMessage.setText(env.appHomePlaceholderMessage);
        btnTryAgain.setText(env.appHomePlaceholderBtn);
        tvFreeShipping.setText(env.appProductDetailsShipping.toUpperCase());
        outOfStockTxt.setText(env.appProductStockEmpty);

        // Horizontal layout, so the gallery pages sideways. The prefetch count of 5 is raised to
        // the image count once the image list is known.
        linearVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearVertical.setItemPrefetchEnabled(true);
        linearVertical.setInitialPrefetchItemCount(5);
        viewPagerDetail.setLayoutManager(linearVertical);

        layoutFreeShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(tvFreeShipping.getText().toString(),env.appMyAccountShippingInfoWeb + "?___store=" + Locale.getDefault().getLanguage(),""), true, true);
            }
        });

        layoutShippingOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row opens env.appShippingOutsideUrl without a language suffix and with
                // false as the last replaceFragment flag, unlike the other info rows.
                replaceFragment(WebViewFragment.newInstance(tvSippingOutside.getText().toString(),env.appShippingOutsideUrl,""), true, false);
            }
        });

        layoutFreeShippingInside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(tvFreeShipping.getText().toString(),env.appMyAccountShippingInfoWeb + "?___store=" + Locale.getDefault().getLanguage(),env.appShippingInside), true, true);
            }
        });

        layoutReturnExchangeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(env.appAccountContactPrefTerms,env.appScreenSettingsTermsandconditionsWeb + "?___store=" + Locale.getDefault().getLanguage(),env.appReturnAndExchange), true, true);
            }
        });

        //set Adapter
        snapHelper = new PagerSnapHelper();
        // Three paths. A productData retained from an earlier view goes to the else branch and is
        // redrawn without a request. Otherwise, if the arguments carried a Product with images, a
        // gallery-only productData is built from them so the images show at once. In both
        // non-retained cases getProductDetail is then called for the full data.
        if (productData == null) {
            if (product != null && product.getImages() != null) {
                productData = new ProductDetail();
                RealmList<ProductDetailImage> list = new RealmList<>();
                for (int i = 0; i < product.getImages().size(); i++) {
                    // Each placeholder image keeps only the URL, with "" as the second field, and
                    // is preloaded into Glide's cache so the pager can show it quickly; a failed
                    // preload is only logged.
                    list.add(new ProductDetailImage((product.getImages().get(i).getUrl()),""));
                    //pre load image
                    try {
                        Glide.with(context.getApplicationContext()).load(product.getImages().get(i).getUrl()).preload();
                    } catch (Exception e) {
                    e.printStackTrace();
                     }
                }

                productData.setImages(list);
                ProductDetailViewPagerAdapter adapterDetail = new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                linearVertical.setItemPrefetchEnabled(true);
                linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                snapHelper.attachToRecyclerView(viewPagerDetail);
                viewPagerDetail.setHasFixedSize(true);
                viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                viewPagerDetail.setDrawingCacheEnabled(true);
                viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // An item view cache sized to the image count and a zero-size pool for view type 0
                // keep each page's view cached instead of recycled, so swiping back to a page
                // reuses it from the cache.
                viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
                viewPagerDetail.setAdapter(adapterDetail);
                // One empty tab per image makes the TabLayout act as page dots; the tab and scroll
                // listeners further down keep dot and page in step by index.
                for (int i = 0; i < productData.getImages().size(); i++) {
                    tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                }
            }

            getProductDetail(productId);
        } else {
            // Retained path: rebuilds the adapter, tabs and every visible field from productData
            // with the same rules as getProductDetail's success handler, so a change to one set of
            // rules has to be repeated in the other.
            ProductDetailViewPagerAdapter adapterDetail = new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());

            snapHelper.attachToRecyclerView(viewPagerDetail);
            linearVertical.setItemPrefetchEnabled(true);
            linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
            viewPagerDetail.setHasFixedSize(true);
            viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
            viewPagerDetail.setDrawingCacheEnabled(true);
            viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
            viewPagerDetail.setAdapter(adapterDetail);

            layoutAddToBag.setVisibility(View.VISIBLE);
            btnViewPickupPoints.setVisibility(View.VISIBLE);
            btnFindMySize.setVisibility(View.VISIBLE);
            layoutProductDetail.setVisibility(View.VISIBLE);
            for (int i = 0; i < productData.getImages().size(); i++) {
                tabLayoutDetail.addTab(tabLayoutDetail.newTab());
            }
            productName.setText(productData.getName());
            if (productData.getSizeGuide() != null) {
                layoutSizeGuide.setVisibility(View.VISIBLE);
            }
            // getFreeShipping returns a Boolean object, so it is null-checked before unboxing;
            // null counts as no free shipping.
            if (productData != null && productData.getFreeShipping()!=null && productData.getFreeShipping()) {
                layoutFreeShipping.setVisibility(View.VISIBLE);
            } else {
                layoutFreeShipping.setVisibility(View.GONE);
            }

            if (productData.getShareText() != null || productData.getShareUrl() != null) {
                shareTxt = productData.getShareText();
                shareUrl = productData.getShareUrl();
                ivShare.setEnabled(true);
            }

            // The layoutTamara row is hidden only when both its text and its link are "".
            // Otherwise the row and its text both open tamaraURL in a WebViewFragment.
            if (productData.getTamara_text().equals("") && productData.getTamara_link().equals("")) {
                layoutTamara.setVisibility(View.GONE);
            } else {
                layoutTamara.setVisibility(View.VISIBLE);
                tamaraTxt.setText(productData.getTamara_text());
                tamaraURL = productData.getTamara_link();
                layoutTamara.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replaceFragment(WebViewFragment.newInstance("", tamaraURL, ""), true, false);
                    }
                });
                tamaraTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replaceFragment(WebViewFragment.newInstance("", tamaraURL, ""), true, false);
                    }
                });
            }

            // A special price other than "0" counts as a sale. For example, special 79, price 99
            // and currency USD show "79 USD" in red (#BD2E2B) with "99 USD" struck through beside
            // it. Otherwise only the regular price shows, in black, and the old-price label is
            // hidden.
            if (productData.getSpecial() != null && !productData.getSpecial().toString().equalsIgnoreCase("0")) {
                tvProductPrice.setText(productData.getSpecial()+ " " + productData.getCurrency());
                tvProductPrice.setTextColor(Color.parseColor("#BD2E2B"));
                oldPriceTxt.setText(productData.getPrice()+ " " + productData.getCurrency());
                oldPriceTxt.setBackgroundResource(R.drawable.strike_through);
                oldPriceTxt.setVisibility(View.VISIBLE);


            } else {
                oldPriceTxt.setVisibility(View.GONE);
                tvProductPrice.setText(productData.getPrice()+ " " + productData.getCurrency());
                tvProductPrice.setTextColor(Color.parseColor("#000000"));
            }
            if (productData.getAttributes() == null) {
                btnFindMySize.setVisibility(View.GONE);
            } else {

                // Only the first attribute group is scanned. A findmyfit entry decides the
                // find-my-size button, which is shown only for the exact text "Yes", so "yes"
                // hides it. A miqyas_fit entry supplies miqyasCategory. If several entries match,
                // the last one wins.
                for (int i = 0; i < productData.getAttributes().get(0).getAttribute().size(); i++) {
                    if (productData.getAttributes().get(0).getAttribute().get(i).getName().equalsIgnoreCase("findmyfit")) {
                        if (productData.getAttributes().get(0).getAttribute().get(i).getText().equals("Yes")) {
                            btnFindMySize.setVisibility(View.VISIBLE);
                        } else {
                            btnFindMySize.setVisibility(View.GONE);
                        }
                    }
                    if (productData.getAttributes().get(0).getAttribute().get(i).getName().equalsIgnoreCase("miqyas_fit")) {
                        miqyasCategory = productData.getAttributes().get(0).getAttribute().get(i).getText();
                    }
                }
            }

            // Size handling depends on the variant count of the first option. No options means one
            // size: isSize is true and only a hint shows. Exactly one variant is auto-selected,
            // filling the spinner text and currentOptionId, and for configurable products the
            // price shows that variant's price variance. Two or more variants leave the spinner
            // empty with isSize false, so add-to-bag opens the size popup first.
            if (productData.getOptions() == null || productData.getOptions().size() == 0) {
                //one size
                isSize = true;
                spinner.setHint(env.appProductDetailSizeOne);
                spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
            } else {
                if (productData.getOptions().get(0).getVariants().size() == 1) {
                    //set one size as size
                    isSize = true;
                    spinner.setHint(productData.getOptions().get(0).getVariants().get(0).getLabel());
                    spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
                    Variant variant = productData.getOptions().get(0).getVariants().get(0);
                    spinner.setText(variant.getLabel());
                    currentOptionId = variant.getOptionId();
                    if (productData.getProductType().equals("configurable")) {
                        if (productData.getOptions().get(0) != null) {
                            // The price shown is the priceVariance of the single variant,
                            // followed by the currency.
                            productData.getOptions().get(0).getVariants().get(0).setPriceVariance(productData.getOptions().get(0).getVariants().get(0).getPriceVariance());
                        }
                        if (productData.getOptions().get(0) != null) {
                            tvProductPrice.setText(productData.getOptions().get(0).getVariants().get(0).getPriceVariance() + " " + productData.getCurrency());
                        }
                    }
                } else {
                    //add size
                    isSize = false;
                    spinner.setHint(env.appProductDetailSize);

                }
            }
            // A simple product is out of stock only when its quantity string is exactly "0". A
            // configurable product counts as in stock whenever it has at least one option,
            // whatever the variant quantities. Any other product type shows the out-of-stock
            // label. Per-variant stock is checked again when a size is picked in showListMenu.
            if (productData.getProductType().equals("simple")) {
                if (!productData.getQuantity().equalsIgnoreCase("0")) {
                    btnAddBag.setVisibility(View.VISIBLE);
                    outOfStockTxt.setVisibility(View.GONE);
                } else {
                    btnAddBag.setVisibility(View.GONE);
                    outOfStockTxt.setVisibility(View.VISIBLE);
                }
            } else if (productData.getProductType().equals("configurable")) {
                if (productData.getOptions() != null && productData.getOptions().size() > 0) {
                    btnAddBag.setVisibility(View.VISIBLE);
                    outOfStockTxt.setVisibility(View.GONE);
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

        // Redraws the related and look-alike sections from lists kept by the retained instance;
        // when a list is null, its section keeps the visibility set by the layout.
        if (relatedData != null) {
            rlRelated.setVisibility(View.VISIBLE);
            spanText(relatedData.size() + " " + env.appProductDetailItem, tvCountMightLike, relatedData, adapterMightLike);
        }
        if (lookAlikeData != null) {
            rlNewLook.setVisibility(View.VISIBLE);
            spanText(lookAlikeData.size() + " " + env.appProductDetailItem, tvCountLook, lookAlikeData, adapterNewLook);
        }


        btnAddBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no size chosen and several sizes on offer, the tap opens the size popup
                // instead of adding. Otherwise, if the VIBRATE preference is set, the phone
                // vibrates for 400 ms before addToCart runs; on Android O and newer, the -1
                // amplitude is VibrationEffect.DEFAULT_AMPLITUDE.
                if ((spinner.getText().length() == 0) && !isSize) {
                    showListMenu(spinner);
                } else {
                    if (tinydb.getBoolean(Vals.VIBRATE)) {
                        //vibrate phone  400 Millisecond
                        Vibrator v2 = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            v2.vibrate(VibrationEffect.createOneShot(400, -1));
                        } else {
                            v2.vibrate(400);
                        }
                    }

                    addToCart();
                }
            }
        });

        checkBagCount();
        // The first LoginData row in Realm is taken as the signed-in user. With no row, the email
        // stays "" and the favourite lookup uses that empty email.
        LoginData user = DBController.with(((MainActivity) context)).getRealm().where(LoginData.class).findFirst();
        String userMail = "";

        if (user != null) {
            userMail = user.getEmail();
            user_id = user.getUser_id();
        } else {
            user_id = "";
        }
        // Sets the heart icon from the saved-items store each time the view is created; after
        // that, the click handler flips isFavorite and the store together.
        isFavorite = DBController.with(getActivity()).getSavedItem(productId, userMail);
        if (isFavorite) {
            favorite.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            favorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal passes only the product id to deleteSavedItemById, whatever variant was
                // selected when the item was saved.
                if (isFavorite) {
                    isFavorite = false;
                    favorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    DBController.with(((MainActivity) context)).deleteSavedItemById(productId);
                    showSnack(env.appWishlistRemoveToast);
                } else {
                    // Adding needs the full detail. It is skipped while productData is missing or
                    // has no product type, for example when only the placeholder built from the
                    // argument images exists.
                    if (productData == null || productData.getProductType() == null) {
                        return;
                    }
                    isFavorite = true;
                    favorite.setImageResource(R.drawable.ic_favorite_black_24dp);
                    // Saves a copy of the current detail, with the selected variant and a
                    // description passed through stripHtml. For configurable products the quantity
                    // is replaced by the chosen variant's available quantity; with no match, as
                    // when no size is chosen yet, the product quantity stays.
                    ProductDetail productDetail = new ProductDetail();

                    productDetail.setSelectedVariant(currentOptionId);
                    productDetail.setAttributes(productData.getAttributes());
                    productDetail.setBrandImage(productData.getBrandImage());
                    productDetail.setManufacturer(productData.getManufacturer());
                    productDetail.setCurrency(productData.getCurrency());
                    productDetail.setDescription(stripHtml(productData.getDescription()));
                    productDetail.setExclusive(productData.isExclusive());
                    productDetail.setFreeShipping(productData.getFreeShipping());
                    productDetail.setImage(productData.getImage());
                    productDetail.setImages(productData.getImages());
                    productDetail.setName(productData.getName());
                    productDetail.setIsReturnable(productData.getIsReturnable());
                    productDetail.setOptions(productData.getOptions());
                    productDetail.setNew(productData.isNew());
                    productDetail.setSpecial(productData.getSpecial());
                    productDetail.setPrice(productData.getPrice());
                    productDetail.setPriceWithoutVat(productData.getPriceWithoutVat());
                    productDetail.setProductId(productData.getProductId());
                    productDetail.setQuantity(productData.getQuantity());
                    productDetail.setProductType(productData.getProductType());
                    if (productData.getProductType().equals("configurable")) {
                        for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {

                            if (currentOptionId.equals(productData.getOptions().get(0).getVariants().get(i).getOptionId())) {
                                productDetail.setQuantity(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                                break;
                            }
                        }
                    }

                    ProductDetailSaved productDetailSaved = new ProductDetailSaved();
                    LoginData user = DBController.getInstance().getRealm().where(LoginData.class).findFirst();

                    // The saved record's user id is the signed-in email, or "" for a guest or a
                    // user whose email is empty.
                    if (user != null) {
                        String userMail = user.getEmail();
                        if (!userMail.equalsIgnoreCase("")) {
                            productDetailSaved.setUserId(userMail);
                        } else {
                            productDetailSaved.setUserId("");
                        }
                    } else {
                        productDetailSaved.setUserId("");
                    }
                    productDetailSaved.setProductIdSaved(productDetail.getProductId());
                    productDetailSaved.setProductDetail(productDetail);
                    DBController.with((MainActivity) context).addSavedItem(productDetailSaved);

                    showSnack(env.appWishlistToast);
                }
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack; the transaction begun just before is committed afterwards
                // with no operations in it.
                FragmentManager fm1 = getFragmentManager();
                FragmentTransaction ft1 = fm1.beginTransaction();

                fm1.popBackStack();

                ft1.commit();
            }
        });

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get Detail product
                getProductDetail(productId);
            }
        });

        layoutProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the description panel and its arrow icon, then reloads the description
                // into the WebView on every tap, whether expanding or collapsing. The row only
                // becomes visible once productData exists.
                if (expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                    tvProductDetailIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                } else if (!expandableLayout.isExpanded()) {
                    tvProductDetailIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                    expandableLayout.expand();
                }
                //load description into web view
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    // The description is wrapped in a bare HTML page and loaded with a placeholder
                    // base URL. Because stripHtml returns its argument unchanged, any markup in
                    // the description is rendered by the WebView.
                    webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                } else {
                    webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getDescription()) + "</body></html>", "text/html", "utf-8", "");
                }
            }
        });

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListMenu(v);
            }
        });

        recyclerViewLook = (RecyclerView) rootView.findViewById(R.id.recycler_new_look);
        // Horizontal layout managers for the look-alike and related carousels; their adapters are
        // attached later by spanText once data arrives.
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLook.setHasFixedSize(true);
        recyclerViewLook.setLayoutManager(lManager);


        recyclerViewMightLike = (RecyclerView) rootView.findViewById(R.id.recycler_detail_might_like);
        LinearLayoutManager lManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMightLike.setHasFixedSize(true);
        recyclerViewMightLike.setLayoutManager(lManager1);

        tabLayoutDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a dot smooth-scrolls the gallery to the image with the same index.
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
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the dots in step with swiping: the first fully visible page selects the
                // tab at that index. Between pages the result is RecyclerView.NO_POSITION (-1),
                // which the range check skips, as it skips positions past the last tab.
                int position = linearVertical.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position < tabLayoutDetail.getTabCount()) {
                    TabLayout.Tab selectedTab = tabLayoutDetail.getTabAt(position);
                    selectedTab.select();
                }
            }
        });

        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        //change screen
        layoutSizeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(env.appProductDetailSizeGuide,env.appScreenSettingsSizesWeb+ "?___store=" + Locale.getDefault().getLanguage(), env.appSizeGuide), true, true);
            }
        });
        layoutFreeShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(WebViewFragment.newInstance(tvFreeShipping.getText().toString(), env.appMyAccountShippingInfoWeb + "?___store=" + Locale.getDefault().getLanguage(), ""), true, true);
            }
        });
        btnViewPickupPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ViewPickupPointsFragment with the button's title text and the sku taken
                // from the last detail response.
                replaceFragment(ViewPickupPointsFragment.newInstance(env.appClickCollectViewPickupPoints,sku), true, true);
            }
        });
        return rootView;
    }

    /**
     * Switches labels to the vrFont and vrFontBold typefaces, bold for section titles and the size
     * spinner; onCreateView calls it only when the device language is Arabic.
     */
    private void applyArabicFonts() {
        spinner.setTypeface(vrFontBold);
        outOfStockTxt.setTypeface(vrFont);
        btnAddBag.setTypeface(vrFont);
        btnFindMySize.setTypeface(vrFont);
        btnViewPickupPoints.setTypeface(vrFont);
        productName.setTypeface(vrFont);
        tvProductColor.setTypeface(vrFont);
        tvCountMightLike.setTypeface(vrFont);
        tvCountLook.setTypeface(vrFont);
        tvProductDetail.setTypeface(vrFontBold);
        tvFreeShipping.setTypeface(vrFontBold);
        tamaraTxt.setTypeface(vrFontBold);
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

    @Override
    public void subCategoryItemClick(Fragment fragment) {
        replaceFragment(fragment, true, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // MainActivity.position is a shared static page index. Any value of 0 or more scrolls the
        // gallery there and is then reset to 0, so a later resume goes to the first image unless
        // the index is set again.
        if (MainActivity.position >= 0) {
            viewPagerDetail.scrollToPosition(MainActivity.position);
            MainActivity.position = 0;
        }

    }

    private void showListMenu(final View anchor) {
        // A new popup is created before the guards, so with no detail or no options the tap does
        // nothing visible. The popup lists the variants of the first option, anchored to the
        // tapped view and as wide as it.
        popupWindow = new ListPopupWindow(context);
        if (productData == null) {
            return;
        }
        if (productData.getOptions() == null || productData.getOptions().size() == 0) {
            return;
        }
        SizeAdapter adapter = new SizeAdapter(context, R.layout.size_drop_down_list, productData.getOptions().get(0).getVariants(), env);

        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped variant becomes the selection. For configurable products the price
                // shows its price variance and the WebView shows the variant's own description.
                // For example, the row at position 1 reads index 1 of the first option's variants,
                // the same list the SizeAdapter displays.
                Variant variant = (Variant) parent.getAdapter().getItem(position);
                spinner.setText(variant.getLabel());
                currentOptionId = variant.getOptionId();
                if (productData.getProductType().equals("configurable")) {
                    productData.getOptions().get(0).getVariants().get(position).setPriceVariance(productData.getOptions().get(0).getVariants().get(position).getPriceVariance());
                    tvProductPrice.setText(productData.getOptions().get(0).getVariants().get(position).getPriceVariance() + " " + productData.getCurrency());

                    webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>" + stripHtml(productData.getOptions().get(0).getVariants().get(position).getDescription()) + "</body></html>", "text/html", "utf-8", "");
                    // Stock of the picked variant: null or a parsed value of 0 or less hides
                    // add-to-bag and shows the out-of-stock label, while "3" keeps the button.
                    // Simple products skip this check.
                    if (variant.getAvailableQuantity() == null || Integer.parseInt(variant.getAvailableQuantity()) <= 0) {
                        btnAddBag.setVisibility(View.GONE);
                        outOfStockTxt.setVisibility(View.VISIBLE);
                    } else {
                        btnAddBag.setVisibility(View.VISIBLE);
                        outOfStockTxt.setVisibility(View.GONE);
                    }
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Requests the detail for the productId field, in English when the stored language setting is
     * 1 and Arabic otherwise, with the stored currency and app version. When offline, nothing is
     * sent and a network-error dialog is shown. On success the callback refills the screen and
     * then calls getRelatedProduct.
     */
    public void getProductDetail(String id) {
        //do request
        Call<CloudBaseResponse<ProductDetail>> productDetailCall = ServerRequests.getInstance(getActivity()).
                getProductDetail(Util.getLanguage(tinydb) == 1 ? "en" : "ar", productId, tinydb.getString("current_currency"), Util.getVersion());
        if (Util.isOnline(getActivity())) {
            showProgress();
            productDetailCall.enqueue(new Callback<CloudBaseResponse<ProductDetail>>() {
                @Override

                public void onResponse(Call<CloudBaseResponse<ProductDetail>> call, final Response<CloudBaseResponse<ProductDetail>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Only the first element of the response data is used; a missing body
                            // or an empty list throws and lands in the catch below, which shows
                            // the empty state.
                            productData = response.body().getData().get(0);

                            layoutAddToBag.setVisibility(View.VISIBLE);
                            btnViewPickupPoints.setVisibility(View.VISIBLE);
                            btnFindMySize.setVisibility(View.VISIBLE);
                            layoutProductDetail.setVisibility(View.VISIBLE);
                            //pre-load thumb image
                            for (int i = 0; i < productData.getImages().size(); i++) {
                                try {
                                    Glide.with(context.getApplicationContext()).load(productData.getImages().get(i).getUrl()).preload();
                                } catch (Exception e) {

                                }
                            }
                            // When the arguments carried a Product with images, onCreateView
                            // already attached an adapter, so its list is swapped through setList
                            // and the dots are rebuilt from scratch. Otherwise a new adapter and
                            // one tab per image are created here.
                            if (product != null) {
                                if (product.getImages() == null) {
                                    ProductDetailViewPagerAdapter adapterDetail = new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                                    linearVertical.setItemPrefetchEnabled(true);
                                    linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                    snapHelper.attachToRecyclerView(viewPagerDetail);
                                    viewPagerDetail.setHasFixedSize(true);
                                    viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                                    viewPagerDetail.setDrawingCacheEnabled(true);
                                    viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
                                    viewPagerDetail.setAdapter(adapterDetail);

                                    for (int i = 0; i < productData.getImages().size(); i++) {
                                        tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                    }
                                } else {
                                    linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                    ((ProductDetailViewPagerAdapter) viewPagerDetail.getAdapter()).setList(productData.getImages());
                                    tabLayoutDetail.removeAllTabs();
                                    for (int i = 0; i < productData.getImages().size(); i++) {
                                        tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                    }
                                }
                            } else {
                                ProductDetailViewPagerAdapter adapterDetail = new ProductDetailViewPagerAdapter(getChildFragmentManager(), productData.getImages(), getActivity());
                                linearVertical.setItemPrefetchEnabled(true);
                                linearVertical.setInitialPrefetchItemCount(productData.getImages().size());
                                snapHelper.attachToRecyclerView(viewPagerDetail);
                                viewPagerDetail.setHasFixedSize(true);
                                viewPagerDetail.setItemViewCacheSize(productData.getImages().size());
                                viewPagerDetail.setDrawingCacheEnabled(true);
                                viewPagerDetail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                viewPagerDetail.getRecycledViewPool().setMaxRecycledViews(0, 0);
                                viewPagerDetail.setAdapter(adapterDetail);

                                for (int i = 0; i < productData.getImages().size(); i++) {
                                    tabLayoutDetail.addTab(tabLayoutDetail.newTab());
                                }
                            }

                            if (productData.getShareText() != null || productData.getShareUrl() != null) {
                                shareTxt = productData.getShareText();
                                shareUrl = productData.getShareUrl();
                                ivShare.setEnabled(true);
                            }

                            if (productData.getTamara_text().equals("") && productData.getTamara_link().equals("")) {
                                layoutTamara.setVisibility(View.GONE);
                            } else {
                                layoutTamara.setVisibility(View.VISIBLE);
                                tamaraTxt.setText(productData.getTamara_text());
                                tamaraURL = productData.getTamara_link();
                                layoutTamara.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        replaceFragment(WebViewFragment.newInstance("", tamaraURL, ""), true, false);
                                    }
                                });
                                tamaraTxt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        replaceFragment(WebViewFragment.newInstance("", tamaraURL, ""), true, false);
                                    }
                                });
                            }

                            if (productData.getSizeGuide() != null) {
                                layoutSizeGuide.setVisibility(View.VISIBLE);
                            } else {
                                layoutSizeGuide.setVisibility(View.GONE);
                            }

                            productName.setText(productData.getName());

                            if (Locale.getDefault().getLanguage().equals("ar")) {
                                webview.loadDataWithBaseURL("fake://not/needed", "<html><head></head><body>"   + stripHtml(productData.getDescription())+"</body></html>", "text/html", "utf-8", "");
                            } else {
                                webview.loadDataWithBaseURL("fake://not/needed","<html><head></head><body>"+ stripHtml(productData.getDescription())+"</body></html>" , "text/html", "utf-8", "");
                            }
                            // This sku is what the pickup-points button passes on.
                            sku = productData.getSku();

                            //change price lable color if on sale
                            if (productData.getSpecial() != null && !productData.getSpecial().equalsIgnoreCase("0")) {
                                tvProductPrice.setText(productData.getSpecial()+ " " + productData.getCurrency());
                                tvProductPrice.setTextColor(Color.parseColor("#BD2E2B"));
                                oldPriceTxt.setText(productData.getPrice()+ " " + productData.getCurrency());
                                oldPriceTxt.setBackgroundResource(R.drawable.strike_through);
                                oldPriceTxt.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("'ProductDetailFragmentOld"," 5");
                                oldPriceTxt.setVisibility(View.GONE);
                                tvProductPrice.setText(productData.getPrice()+ " " + productData.getCurrency());
                                tvProductPrice.setTextColor(Color.parseColor("#000000"));
                            }
                            if (productData.getAttributes() == null) {
                                btnFindMySize.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < productData.getAttributes().get(0).getAttribute().size(); i++) {
                                    if (productData.getAttributes().get(0).getAttribute().get(i).getName().equalsIgnoreCase("findmyfit")) {
                                        if (productData.getAttributes().get(0).getAttribute().get(i).getText().equals("Yes")) {
                                            btnFindMySize.setVisibility(View.VISIBLE);
                                            Log.d("aaa","true");
                                        } else {
                                            btnFindMySize.setVisibility(View.GONE);
                                        }
                                    }
                                    if (productData.getAttributes().get(0).getAttribute().get(i).getName().equalsIgnoreCase("miqyas_fit")) {
                                        miqyasCategory = productData.getAttributes().get(0).getAttribute().get(i).getText();
                                        Log.e("eeeee",miqyasCategory);
                                    }
                                }
                            }

                            if (productData.getFreeShipping() != null && productData.getFreeShipping()) {
                                layoutFreeShipping.setVisibility(View.VISIBLE);
                            } else {
                                layoutFreeShipping.setVisibility(View.GONE);
                            }

                            // Same size rules as the retained branch in onCreateView: no options
                            // means one size, one variant is auto-selected, and several variants
                            // require a pick.
                            if (productData.getOptions() == null || productData.getOptions().size() == 0) {
                                //one size
                                isSize = true;
                                spinner.setHint(env.appProductDetailSizeOne);
                                spinner.setHintTextColor(getResources().getColor(R.color.light_grey));
                            } else {
                                if (productData.getOptions().get(0).getVariants().size() == 1) {
                                    //set one size as size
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
                                    //add size
                                    isSize = false;
                                    spinner.setHint(env.appProductDetailSize);

                                }
                            }

                            LoginData user = realm.where(LoginData.class).findFirst();

                            String userMail = "";

                            if (user != null) {
                                userMail = user.getEmail();
                            }


                            // Same stock rule as in onCreateView. The content is shown and the
                            // empty state hidden only after every field is filled, and related
                            // products are then requested.
                            if (productData.getProductType().equals("simple")) {
                                if (!productData.getQuantity().equalsIgnoreCase("0")) {
                                    btnAddBag.setVisibility(View.VISIBLE);
                                    outOfStockTxt.setVisibility(View.GONE);
                                } else {
                                    btnAddBag.setVisibility(View.GONE);
                                    outOfStockTxt.setVisibility(View.VISIBLE);
                                }
                            } else if (productData.getProductType().equals("configurable")) {
                                if (productData.getOptions() != null && productData.getOptions().size() > 0) {
                                    btnAddBag.setVisibility(View.VISIBLE);
                                    outOfStockTxt.setVisibility(View.GONE);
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
                            mainContent.setVisibility(View.VISIBLE);
                            emptyBag.setVisibility(View.GONE);

                            getRelatedProduct(productId);

                        } else {
                            // A non-2xx response swaps the content for the empty state, whose
                            // try-again button repeats this request.
                            mainContent.setVisibility(View.GONE);
                            emptyBag.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception while filling the screen also falls back to the empty
                        // state; hideProgress runs after both outcomes.
                        Log.i("response=======", e.getMessage() + "");
                        e.printStackTrace();
                        mainContent.setVisibility(View.GONE);
                        emptyBag.setVisibility(View.VISIBLE);
                    }
                    hideProgress();

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductDetail>> call, Throwable t) {
                    // A transport failure shows the same empty state as an unsuccessful response.
                    hideProgress();
                    mainContent.setVisibility(View.GONE);
                    emptyBag.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline: the progress indicator is hidden and a dialog shown, leaving the current
            // views as they are.
            hideProgress();

            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Loads the related-products list for the carousel and keeps it in relatedData for redisplay;
     * a null list hides the section. An unsuccessful response or an exception hides it and shows a
     * toast, and a transport failure hides it with a generic error toast. hideProgress is called
     * in each of these outcomes and when offline.
     */
    void getRelatedProduct(String productId) {
        //do request
        Call<CloudBaseResponse<Product>> relatedProductCall = ServerRequests.getInstance(getActivity()).
                getRelatedProduct(Util.getLanguage(tinydb) == 1 ? "en" : "ar", productId,tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            relatedProductCall.enqueue(new Callback<CloudBaseResponse<Product>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Product>> call, final Response<CloudBaseResponse<Product>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            relatedData = (ArrayList<Product>) response.body().getData();

                            if (response.body().getData() == null) {
                                rlRelated.setVisibility(View.GONE);
                            } else {
                                rlRelated.setVisibility(View.VISIBLE);
                                spanText(response.body().getData().size() + " " + env.appProductDetailItem, tvCountMightLike, (ArrayList<Product>) response.body().getData(), adapterMightLike);
                            }
                        } else {
                            hideProgress();
                            rlRelated.setVisibility(View.GONE);
                            showToast(response.body().getStatus().getMessage());
                        }
                    } catch (Exception e) {
                        hideProgress();
                        rlRelated.setVisibility(View.GONE);
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast("Exception");
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Product>> call, Throwable t) {

                    hideProgress();

                    Log.i("response====", t.toString());
                    rlRelated.setVisibility(View.GONE);
                    showToast(env.appGenericProblemError);

                }
            });
        } else {
            hideProgress();

            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Same pattern as getRelatedProduct for the look-alike section, stored in lookAlikeData. It
     * calls hideProgress only when offline, and a transport failure just hides the section without
     * a toast.
     */
    void getLookAlike(String productId) {
        //do request
        Call<CloudBaseResponse<Product>> lookCall = ServerRequests.getInstance(getActivity()).
                getLook(Util.getLanguage(tinydb) == 1 ? "en" : "ar", productId);
        if (Util.isOnline(getActivity())) {
            lookCall.enqueue(new Callback<CloudBaseResponse<Product>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Product>> call, final Response<CloudBaseResponse<Product>> response) {
                    try {
                        if (response.isSuccessful()) {
                            lookAlikeData = (ArrayList<Product>) response.body().getData();

                            if (response.body().getData() == null) {
                                rlNewLook.setVisibility(View.GONE);
                            } else {
                                rlNewLook.setVisibility(View.VISIBLE);
                                spanText(response.body().getData().size() + " " + env.appProductDetailItem, tvCountLook, (ArrayList<Product>) response.body().getData(), adapterNewLook);
                            }
                        } else {
                            rlNewLook.setVisibility(View.GONE);
                            showToast(response.body().getStatus().getMessage());
                        }
                    } catch (Exception e) {
                        Log.i("response=======", e.getMessage());
                        rlNewLook.setVisibility(View.GONE);
                        showToast("Exception");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Product>> call, Throwable t) {
                    rlNewLook.setVisibility(View.GONE);
                }
            });
        } else {
            hideProgress();

            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Builds a cart record from productData and the selected variant and saves it through
     * addToBagRealm; the bag entry is keyed by the product id followed by currentOptionId.
     * productData is read without a null check. Its caller in this class, the add-to-bag button,
     * stays hidden until detail data is shown.
     */
    public void addToCart() {
        GetCart getCart = new GetCart();
        LoginData user = realm.where(LoginData.class).findFirst();
        String userMail = "";

        if (user != null) {
            userMail = user.getEmail();
            if (!userMail.equalsIgnoreCase("")) {
                getCart.setEmail(userMail);
            } else {
                getCart.setEmail("");
            }
        } else {
            getCart.setEmail("");
        }

        // For example, product id "123" with option id "45" gives "12345", while a simple product
        // with no option chosen keeps "123". The existence check below builds the key by the same
        // concatenation.
        getCart.setProductVariantId(productData.getProductId() + currentOptionId);
        getCart.setSelectedVariant(productData.getSelectedVariant());
        getCart.setAttributes(productData.getAttributes());
        getCart.setBrandImage(productData.getBrandImage());
        getCart.setManufacturer(productData.getManufacturer());
        getCart.setCurrency(productData.getCurrency());
        getCart.setDescription(stripHtml(productData.getDescription()));
        getCart.setExclusive(productData.isExclusive());
        getCart.setFreeShipping(productData.getFreeShipping());
        getCart.setImage(productData.getImage());
        getCart.setImages(productData.getImages());
        getCart.setName(productData.getName());
        getCart.setIsReturnable(productData.getIsReturnable());
        getCart.setOptions(productData.getOptions());
        getCart.setNew(productData.isNew());
        getCart.setSpecial(productData.getSpecial());
        getCart.setPrice(productData.getPrice());
        getCart.setPriceWithoutVat(productData.getPriceWithoutVat());
        getCart.setProductId(productData.getProductId());
        getCart.setQuantity(productData.getQuantity());
        getCart.setProductType(productData.getProductType());
        getCart.setSku(productData.getSku());
        // For configurable products, the chosen variant's available quantity replaces the product
        // quantity and its option id becomes the selected variant. With no match, the values
        // copied above remain.
        if (productData.getProductType().equals("configurable")) {
            for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {
                Variant variant = productData.getOptions().get(0).getVariants().get(i);
                if (currentOptionId.equals(variant.getOptionId())) {
                    variant.setPriceVariance(productData.getOptions().get(0).getVariants().get(i).getPriceVariance());
                    getCart.setQuantity(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                    getCart.setSelectedVariant(currentOptionId);
                    break;
                }
            }
        }
        getCart.setShippingCountry(productData.getShippingCountry());
        // When the key is already in the bag, the stored row's selected quantity is read and
        // raised by one within limits; a new entry starts at 1.
        if (DBController.getInstance().bagIfExist(userMail, productData.getProductId() + currentOptionId)) {
            List<GetCart> temp = DBController.getInstance().updateQuantitiyIfExist(userMail, productData.getProductId() + currentOptionId);
            int qtySelected = Integer.valueOf(temp.get(0).getSelectedQuantity());
            // Available stock defaults to the stored row's quantity, but for configurable products
            // the current variant's available quantity from productData takes over. Both values go
            // through Integer.valueOf, so they have to be numeric strings.
            int qtyAvailable = Integer.valueOf(temp.get(0).getQuantity());
            if (productData.getProductType().equals("configurable")) {
                for (int i = 0; i < productData.getOptions().get(0).getVariants().size(); i++) {
                    if (currentOptionId.equals(productData.getOptions().get(0).getVariants().get(i).getOptionId())) {
                        qtyAvailable = Integer.valueOf(productData.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                        break;
                    }
                }
            }

            // Caps the line at 5 and at stock: selected 3 with 10 available becomes 4; selected 5
            // stays 5; selected 2 with 2 available stays 2. In the last two cases the record is
            // saved again with the same count.
            if (qtySelected < 5 && qtySelected < qtyAvailable) {
                getCart.setSelectedQuantity((qtySelected + 1) + "");
            } else {
                getCart.setSelectedQuantity((qtySelected) + "");
            }

        } else {
            getCart.setSelectedQuantity("1");
        }
        // The record is saved with currentOptionId either way. A snack message confirms it, and
        // the add button is set enabled.
        DBController.with((MainActivity) context).addToBagRealm(getCart, currentOptionId);

        showSnack(env.appBagToast);

        btnAddBag.setEnabled(true);
    }

    /**
     * Writes the item-count label and attaches a new RelatedProductAdapter over array, with this
     * fragment as click listener, to recyclerViewMightLike.
     */
    public void spanText(String text, TextView textView, ArrayList<Product> array, RelatedProductAdapter adapter) {
        //set arabic font
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tvCountMightLike.setTypeface(((MainActivity) context).vrFont);

            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/century_gothic.ttf");

            CustomTypefaceSpan customTypefaceSpanTint = new CustomTypefaceSpan("", font);
            SpannableString str1 = new SpannableString(text);

            Log.d("TotalItemFullText = ", text.length() + "");
            // In Arabic, century_gothic.ttf from the app assets is applied as a span over the
            // first character only; for example, in "12 items" just the "1" gets that font. The
            // text must be at least one character long, which the count prefix provides.
            str1.setSpan(customTypefaceSpanTint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(str1);
            adapter = new RelatedProductAdapter(getActivity(), this, array, env);
            recyclerViewMightLike.setAdapter(adapter);
        } else {
            textView.setText(text);
            adapter = new RelatedProductAdapter(getActivity(), this, array, env);
            recyclerViewMightLike.setAdapter(adapter);
        }
    }

    /**
     * Returns the given text unchanged. Every description shown or saved in this class passes
     * through it, so markup reaches the WebView and the stored records as is.
     */
    public String stripHtml(String html) {
        return html;
    }

}
