/*
 * Shows a paged product grid and picks one of several server lists to fill it: products narrowed
 * by saved filters, search results, a list sorted by the option chosen in a spinner, or the plain
 * product list. onCreateView wires the views and calls callsToServer, which reads saved flags and
 * strings from tinydb, together with the productData field, to decide which request to send or
 * whether to redraw a kept result set. The main request callbacks do one of two things. They
 * either replace productData, build a new ProductAdapter2 and GridLayoutManager and bind Paginate,
 * or they append the new page to productData's product list and report the inserted range.
 * Paginate then drives further pages through onLoadMore, isLoading and hasLoadedAllItems, which
 * read the loading and hasLoadedAll fields and the per-list page counters that the callbacks keep
 * up to date.
 */
package com.app.femi9.fragments;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.ProductAdapter2;
import com.app.femi9.adapter.SortAdapter;
import com.app.femi9.customviews.CustomLoadingListItemCreator;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.ProductData;
import com.app.femi9.data.response.SortData;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.Product;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.bumptech.glide.Glide;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with Paginate as the callback object, so onLoadMore, isLoading and
 * hasLoadedAllItems below are called by the pagination library while the grid scrolls. It is also
 * handed to every ProductAdapter2 it builds, and its SubCategoryItemClickListener method has an
 * empty body.
 */
public class NewArrivalFragment extends CoreFragment implements Paginate.Callbacks, SubCategoryItemClickListener {

    /**
     * Holds the result set now on screen. While it is null, the next successful plain or search
     * response takes the first entry of the response data as the new set and builds a fresh
     * adapter. While it is set, those responses append their page to its product list instead, so
     * a caller that wants a fresh first page must clear it first, as the grid toggle does.
     */
    public ProductData productData;

    public String category;


    public RecyclerView recyclerView;
    public CheckBox gridCheck;
    /**
     * Column count for the grid, kept in tinydb under grid_count: the toggle stores 1 when checked
     * and 2 when unchecked. It is also the span given to full-row items and to Paginate's loading
     * row, so those cover exactly one row whatever the column count.
     */
    public Integer gridCount;

    String filters;
    /**
     * Sort key and order taken from the two halves of the chosen spinner value; a value without an
     * underscore sets only the key.
     */
    private String order;
    private String sort;

    public String viewAll;
    private boolean isSearch = false;

    /**
     * Rebuilt together with every new adapter; the grid toggle also changes its span count
     * directly.
     */
    private GridLayoutManager mLayoutManager;
    private ProductAdapter2 recyclerAdapter;
    private static boolean isFilter = false;

    private boolean enabled = true;

    private SortAdapter quantityAdapter;
    LinearLayout emptyBagLayout;
    private TextView emptyBagTitle;
    TextView btnFilter;
    private TextView emptyBagMessage;
    Button emptyBagTryAgain;

    private Spinner drawerSpinner;

    /**
     * Sort options from the local database or the server; spinner positions index into this list,
     * so onItemSelected reads sortList.get(i).getValue() for the chosen position.
     */
    private List<SortData> sortList;
    private List<SortData> sortString;

    public static ArrayList<String> filterId = new ArrayList<>();

    /**
     * Option texts shown by the spinner. A non-null value means options were loaded earlier on
     * this fragment instance, and sort() then reuses them instead of loading again.
     */
    private ArrayList strings;


    /**
     * The Paginate binding on the recycler view, replaced in setupPagination and unbound in
     * onDetach; it stays null until a first page has been shown with more pages to load.
     */
    private Paginate paginate;
    /**
     * True from the moment onLoadMore sends a page request until a successful main response clears
     * it; Paginate reads it through isLoading and does not ask for another page while it is true.
     */
    private boolean loading = false;
    /**
     * Page counters for the different lists. onLoadMore pre-increments the filtered, sorted or
     * plain counter before requesting, so a counter holding 1 makes the next request ask for page
     * 2. The callbacks set a counter back to 0 once the server reports no more pages.
     */
    public int currentPageSearch = 0;
    public int currentPageFilter = 0;
    public int currentPageProduct = 0;
    /**
     * Set from the server's hasMore flag of the last page received, true when hasMore was false;
     * Paginate reads it through hasLoadedAllItems, and setupPagination is skipped while it is
     * true.
     */
    boolean hasLoadedAll = false;
    public int currentSortedPage = 0;

    private int count = 0;
    private int selectedPosition = 0;
    ImageView filterImg;
    private boolean showWidth;
    /**
     * Set to the saved new-arrival filter string whenever a filtered response succeeds, recording
     * which filter produced the list on screen.
     */
    public String previous = "";

    private String searchText;
    private List<SortData> sortedData;
    /**
     * The chosen spinner value split at underscores. It stays null until an option is picked in
     * the spinner, and once set, onLoadMore pages through the sorted list built from it.
     */
    private String[] parts;
    private boolean check;
    private RelativeLayout rl;
    String categoryName;
    private String subCategoryName;
    /**
     * Filter string passed to sorted requests. callsToServer sets it to the empty string when no
     * new-arrival filters are saved, and getSortedProducts turns that empty string into null for
     * the request.
     */
    String filter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_arrival, container, false);
        recyclerView = view.findViewById(R.id.product_recyclerView);
        gridCheck = view.findViewById(R.id.check);
        // The checkbox is restored from tinydb before its listener is attached, so putting back
        // the saved state does not fire onCheckedChanged and send a request.
        gridCheck.setChecked(tinydb.getBoolean("grid_check"));
        gridCount = tinydb.getInt("grid_count");
        gridCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    showProgress();
                    // Switching layouts clears productData and the plain-product page counter so
                    // that callsToServer treats the screen as empty and requests a first page
                    // again. The response builds a new GridLayoutManager with the stored column
                    // count; for example, checking stores 1, so every cell then takes a full row.
                    if (b) {
                        tinydb.putBoolean("grid_check", true);
                        tinydb.putInt("grid_count", 1);
                        gridCount = tinydb.getInt("grid_count");
                        productData = null;
                        currentPageProduct = 0;
                        callsToServer(gridCount);
                    } else {
                        productData = null;
                        tinydb.putBoolean("grid_check", false);
                        tinydb.putInt("grid_count", 2);
                        gridCount = tinydb.getInt("grid_count");
                        currentPageProduct = 0;
                        callsToServer(gridCount);
                        // The unchecked branch also applies the new span count to the existing
                        // layout manager at once, before a response replaces it.
                        mLayoutManager.setSpanCount(gridCount);
                    }
                    hideProgress();
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                    hideProgress();
                }
            }
        });
        emptyBagLayout = view.findViewById(R.id.bagEmptyLayoutProduct);
        emptyBagTitle = view.findViewById(R.id.title_product);
        emptyBagMessage = view.findViewById(R.id.message_product);
        btnFilter = view.findViewById(R.id.btn_filter);
        drawerSpinner = view.findViewById(R.id.spinner_recommand);
        emptyBagTryAgain = view.findViewById(R.id.btnAction_product);
        filterImg = view.findViewById(R.id.iv_check);
        rl = view.findViewById(R.id.rl);
        // sort() runs before callsToServer so the spinner already holds its adapter and stored
        // selection when the first request is chosen. On a view created again on a kept fragment
        // instance, it also redraws the kept product set.
        sort();
        checkBagCount();
        setStrings();
        listners();
        hideAppBar(false);

        // Chooses and sends the first request, or redraws the kept set, using the column count
        // read above.
        callsToServer(gridCount);
        // When arguments are present, their parent entry decides whether the category title and
        // back button are shown; the right-to-left mirroring below is applied only when there are
        // no arguments.
        if (getArguments() != null) {
            if (getArguments().getString("parent").equals("category")) {
                changeTitle(env.appDashboardCBrands);
                setBack(true);
            }
        } else {

            Configuration config = getActivity().getResources().getConfiguration();
            // On right-to-left layouts the grid and the rl container are mirrored by rotating them
            // 180 degrees around the vertical axis. getLayoutDirection exists from API 17
            // (JELLY_BEAN_MR1), hence the version check before it is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                recyclerView.setRotationY(180);
                rl.setRotationY(180);
            }
        }
        drawerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Spinner callbacks also fire for programmatic selections, such as the stored
                // position set in sort() and getSortList. A selection equal to the stored position
                // is therefore ignored and sends no request.
                if (tinydb.getInt("new_arrivals_position") != i) {

                    // The value is split at underscores into a sort key and an order. For example,
                    // "price_desc" gives parts {"price", "desc"}, so sort becomes "price" and
                    // order becomes "desc"; a value with no underscore gives one part and is sent
                    // with an empty order.
                    parts = sortList.get(i).getValue().split("_");
                    if (parts.length > 1) {
                        // The page starts at 1 and ref is true, so the response replaces the list.
                        // Both halves are stored under the sorted_data keys, which callsToServer
                        // and onLoadMore read to resume this sort on a later view.
                        currentSortedPage = 1;
                        tinydb.putString("sorted_data_part_one_new", parts[0]);
                        tinydb.putString("sorted_data_part_two_new", parts[1]);
                        sort = parts[0];
                        order = parts[1];
                        getSortedProducts(sort, order, currentSortedPage, filter, true);
                        // Storing the position makes a later programmatic selection of it a no-op;
                        // the position is stored only in this two-part branch.
                        tinydb.putInt("new_arrivals_position", i);
                        // For a rating key, a second sorted request with an empty order follows
                        // the first one; getSortedProducts sends that empty order as null.
                        if (parts[0].equals("rating")) {
                            sort = parts[0];
                            getSortedProducts(sort, "", currentSortedPage, filter, true);
                        }

                    } else {
                        // A single-part value is sent with an empty order and is not stored under
                        // the sorted_data keys, so a later view does not resume it from storage.
                        currentSortedPage = 1;
                        sort = parts[0];
                        getSortedProducts(sort, "", currentSortedPage, filter, true);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    /**
     * Decides what the grid shows from saved state. Saved new-arrival filters with the
     * filterBooleanNew flag send a filtered page 1; otherwise outside search mode a kept
     * productData is redrawn, or a first plain or sorted page is requested, and in search mode a
     * kept set is redrawn or a search sent. Because the parameter shadows the field, span lookups
     * created here keep the column count passed in.
     */
    public void callsToServer(int gridCount) {

        // With no saved filters the sorted requests get an empty filter and the filter marker
        // image is hidden.
        if (tinydb.getString("FILTERS_NEW").equalsIgnoreCase("")) {
            filter = "";
            filterImg.setVisibility(View.GONE);
        }

        if (!tinydb.getString("FILTERS_NEW").equalsIgnoreCase("")) {
            // The counter is reset to 0 and pre-incremented in the call, so the filtered request
            // asks for page 1 with ref true and replaces the list. The category argument comes
            // from MainActivity's current selection.
            currentPageFilter = 0;
            filterImg.setVisibility(View.VISIBLE);
            if (tinydb.getBoolean("filterBooleanNew")) {
                hideProgress();
                filter = tinydb.getString("FILTERS_NEW");
                getProductsByFilter(String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), filter, ++currentPageFilter, true);
            }
            /**Checking search  filters**/
            else if (tinydb.getBoolean("filterBooleanSearch")) {
                // The search-filter flag is consumed here and the spinner disabled; no request is
                // sent from this branch.
                tinydb.putBoolean("filterBooleanSearch", false);
                tinydb.getString("FILTERS_SEARCH");
                currentPageFilter = 0;

                drawerSpinner.setEnabled(false);
            }
        } else {
            if (filter.equalsIgnoreCase(""))
                filterImg.setVisibility(View.GONE);
            else
                filterImg.setVisibility(View.VISIBLE);
            // Outside search mode a kept set is redrawn. With no kept set and no sortedData flag,
            // the plain list starts at page 1; otherwise a sorted first page is requested from the
            // stored key and order.
            if (!isSearch) {
                // A kept result set is shown again as it is, without a request.
                if (productData != null) {
                    recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), false, false);
                    // Adapter setup shared by the list builds in this class. Fixed size skips
                    // re-measuring the RecyclerView itself when items change, and 20 off-screen
                    // item views are cached before being recycled.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setDrawingCacheEnabled(true);
                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recyclerView.setAdapter(recyclerAdapter);
                    // The layout manager is created anew with gridCount columns, which is how a
                    // column change made by the grid toggle reaches the screen; prefetching is
                    // enabled with an initial prefetch count of 20.
                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                    mLayoutManager.setItemPrefetchEnabled(true);
                    mLayoutManager.setInitialPrefetchItemCount(20);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Width of each cell: view type 1 takes one column, while types 0 and 2 take
                    // the whole row. With gridCount 2, two type-1 items sit side by side while a
                    // type-0 item fills its row alone; with gridCount 1, types 0, 1 and 2 each
                    // fill a row.
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (recyclerAdapter.getItemViewType(position)) {
                                case 1:
                                    return 1;
                                case 0:
                                    return gridCount;
                                case 2:
                                    return gridCount;
                                default:
                                    return -1;
                            }
                        }
                    });
                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(productData.getProductsTotal() + ""));

                    // Paginate is bound only when the grid has items, the device is online and the
                    // server reported more pages; otherwise no new binding is made for this set.
                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                        setupPagination();
                    }
                } else if (!tinydb.getBoolean("sortedData")) {
                    getProducts(1);

                } else if (!tinydb.getString("sorted_data_part_one_new").equalsIgnoreCase("") && !tinydb.getString("sorted_data_part_two_new").equalsIgnoreCase("")) {
                    currentSortedPage = 1;
                    getSortedProducts(tinydb.getString("sorted_data_part_one_new"), tinydb.getString("sorted_data_part_two_new"), currentSortedPage, filter, true);

                }
            } else {

                // Search mode clears the stored sort halves, so later filtered and callsToServer
                // requests do not resume the old sort.
                tinydb.putString("sorted_data_part_one_new", "");
                tinydb.putString("sorted_data_part_two_new", "");

                enabled = false;
                btnFilter.setEnabled(true);
                if (productData == null) {
                    // With nothing kept, the spinner is disabled and show_order_search is set;
                    // getSortList consumes that flag and re-enables the spinner the next time it
                    // runs. The first search page is then requested with progress shown.
                    drawerSpinner.setEnabled(false);
                    tinydb.putBoolean("show_order_search", true);
                    Search(searchText, 1);
                } else {
                    // Search results use the adapter constructor that also takes isSearch.
                    recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, productData.getProducts(), false, false, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setDrawingCacheEnabled(true);
                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recyclerView.setAdapter(recyclerAdapter);
                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                    mLayoutManager.setItemPrefetchEnabled(true);
                    mLayoutManager.setInitialPrefetchItemCount(20);
                    recyclerView.setLayoutManager(mLayoutManager);
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (recyclerAdapter.getItemViewType(position)) {
                                case 1:
                                    return 1;
                                case 0:
                                    return gridCount;
                                case 2:
                                    return gridCount;
                                default:
                                    return -1;
                            }
                        }
                    });
                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(productData.getProductsTotal() + ""));

                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                        setupPagination();
                    }
                }
            }
        }
    }

    /****Search API calling***********/
    private void Search(String text, int i) {
        // Sends a search for text: an i of 0 makes the call do nothing, and an i of 1 also shows
        // the progress indicator. The language code is "en" when Util.getLanguage returns 1 and
        // "ar" otherwise, a rule repeated in every request here.
        if (i != 0) {
            Call<CloudBaseResponse<ProductData>> searchResult = ServerRequests.getInstance(getActivity()).getSearchResult(Util.getLanguage(tinydb) == 1 ? "en" : "ar", text, 1, "0", "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                if (i == 1) {
                    showProgress();
                }
                searchResult.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            if (response.isSuccessful()) {

                                hideProgress();
                                // A successful search clears show_brands_order and sets
                                // show_order_search, so the next getSortList takes the search
                                // branch and re-enables the spinner and filter button.
                                tinydb.putBoolean("show_brands_order", false);
                                tinydb.putBoolean("show_order_search", true);
                                Log.i("response=====", response.body().toString());
                                // With no kept set, the first entry of the response data becomes
                                // productData and a new adapter is built. An empty data list makes
                                // get(0) throw, which the catch turns into the generic error
                                // toast.
                                if (productData == null) {
                                    productData = response.body().getData().get(0);

                                    recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, productData.getProducts(), false, false, false);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setItemViewCacheSize(20);
                                    recyclerView.setDrawingCacheEnabled(true);
                                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    recyclerView.setAdapter(recyclerAdapter);
                                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                    mLayoutManager.setItemPrefetchEnabled(true);
                                    mLayoutManager.setInitialPrefetchItemCount(20);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (recyclerAdapter.getItemViewType(position)) {
                                                case 1:
                                                    return 1;
                                                case 0:
                                                    return gridCount;
                                                case 2:
                                                    return gridCount;
                                                default:
                                                    return -1;
                                            }
                                        }
                                    });
                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }
                                } else {
                                    // Appending: the adapter count is read before the products are
                                    // added to productData, and the inserted range is reported
                                    // from there. With 20 items shown and a page of 10, curSize is
                                    // 20, and if the adapter count follows the list, the range is
                                    // 10 items starting at position 20.
                                    int curSize = recyclerAdapter.getItemCount();
                                    for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++)
                                        productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }
                                // hasMore keeps pagination open and raises the search counter,
                                // capped at 2: starting from 0 it goes to 1, then 2, and stays
                                // there. When no more pages exist, hasLoadedAll becomes true,
                                // which Paginate reads, and the counter returns to 0.
                                if (response.body().getData().get(0).getHasMore()) {
                                    hasLoadedAll = false;
                                    if (currentPageSearch < 2) {
                                        ++currentPageSearch;
                                    }
                                } else {
                                    hasLoadedAll = true;
                                    currentPageSearch = 0;
                                }

                                // Clearing loading lets Paginate call onLoadMore again for the
                                // next page.
                                loading = false;
                            } else {
                                hideProgress();
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        hideProgress();
                        Log.i("response====", t.toString());
                        // On a network failure the grid gets an adapter built on a null product
                        // list, so the shown items leave the screen; productData itself is left
                        // unchanged.
                        recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, null, false, true, true);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        recyclerView.setAdapter(recyclerAdapter);
                        mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                        mLayoutManager.setItemPrefetchEnabled(true);
                        mLayoutManager.setInitialPrefetchItemCount(20);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (recyclerAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 1;
                                    case 0:
                                        return gridCount;
                                    case 2:
                                        return gridCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                    }
                });
            } else {
                // Offline, no request is sent; the grid gets an adapter built with a null product
                // list and its own flag values, laid out with the same span rules.
                recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, null, false, true, true);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                recyclerView.setAdapter(recyclerAdapter);
                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                mLayoutManager.setItemPrefetchEnabled(true);
                mLayoutManager.setInitialPrefetchItemCount(20);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(mLayoutManager);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (recyclerAdapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return gridCount;
                            case 2:
                                return gridCount;
                            default:
                                return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches search page i only to warm Glide's cache: each product's thumbnail and first image
     * are preloaded through the application context, so the loads follow the application's
     * lifecycle rather than this fragment's. The list on screen is not changed; only
     * currentPageSearch advances. A product without images makes get(0) throw, and the catch
     * reports it with the generic error toast.
     */
    private void searchPrefetchedProducts(final String text, final int i) {
        Call<CloudBaseResponse<ProductData>> searchResult = ServerRequests.getInstance(getActivity()).getSearchResult(Util.getLanguage(tinydb) == 1 ? "en" : "ar", text, i, "0", "3", tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            searchResult.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {

                            currentPageSearch++;
                            List<Product> products = response.body().getData().get(0).getProducts();
                            for (int i = 0; i < products.size(); i++) {
                                Glide.with(getActivity().getApplicationContext()).load(products.get(i).getThumbnailUrl()).preload();
                                Glide.with(getActivity().getApplicationContext()).load(products.get(i).getImages().get(0).getUrl()).preload();
                            }
                        } else {
                            hideProgress();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                }
            });
        }
    }

    /***Main Product API Calling*******/
    public void getProducts(final int i) {
        if (i != 0) {
            Call<CloudBaseResponse<ProductData>> product = ServerRequests.getInstance(getActivity()).getProduct(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), i, "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                if (getArguments() != null) {
                    getArguments().getString("parent").equals("category");
                }
                product.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {

                        if (getArguments() != null) {
                            if (getArguments().getString("parent").equals("category"))
                                if (i == 1)
                                    hideProgress();
                        }
                        try {
                            if (response.isSuccessful()) {

                                hideProgress();
                                // The page counter follows the same rule as search: it is raised
                                // up to 2 while hasMore is true and reset to 0 once it is false.
                                // hasLoadedAll is set before the adapter is built, so the
                                // pagination check below sees this response's value.
                                if (response.body().getData().get(0).getHasMore()) {
                                    hasLoadedAll = false;
                                    if (currentPageProduct < 2) {
                                        ++currentPageProduct;
                                    }
                                } else {
                                    hasLoadedAll = true;
                                    currentPageProduct = 0;
                                }
                                // A null productData marks a fresh list; a caller that wants to
                                // restart from page 1 must clear it first, as the grid toggle
                                // does.
                                if (productData == null) {
                                    productData = response.body().getData().get(0);

                                    recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), true, false);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setItemViewCacheSize(20);
                                    recyclerView.setDrawingCacheEnabled(true);
                                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    recyclerView.setAdapter(recyclerAdapter);
                                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                    mLayoutManager.setItemPrefetchEnabled(true);
                                    mLayoutManager.setInitialPrefetchItemCount(20);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (recyclerAdapter.getItemViewType(position)) {
                                                case 1:
                                                    return 1;
                                                case 0:
                                                    return gridCount;
                                                case 2:
                                                    return gridCount;
                                                default:
                                                    return -1;
                                            }
                                        }
                                    });
                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }
                                } else {
                                    // Appends the page one product at a time, then reports the
                                    // range that begins at the old item count, with the same
                                    // arithmetic as in Search.
                                    int curSize = recyclerAdapter.getItemCount();
                                    for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++)
                                        productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }

                                loading = false;
                            } else {
                                // A non-successful HTTP response is shown in a dialog as the
                                // response's text, and the grid is replaced with an adapter over a
                                // null product list.
                                hideProgress();
                                Util.showDialog(getActivity(), env, response.toString());

                                recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, null, true, true);
                                recyclerView.setAdapter(recyclerAdapter);
                                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                recyclerView.setLayoutManager(mLayoutManager);
                                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        switch (recyclerAdapter.getItemViewType(position)) {
                                            case 1:
                                                return 1;
                                            case 0:
                                                return gridCount;
                                            case 2:
                                                return gridCount;
                                            default:
                                                return -1;
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // An exception while reading the body, such as an empty data list,
                            // also leaves the grid with an adapter over a null product list, but
                            // no dialog is shown.
                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, null, true, true);
                            recyclerView.setAdapter(recyclerAdapter);
                            mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                            recyclerView.setLayoutManager(mLayoutManager);
                            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    switch (recyclerAdapter.getItemViewType(position)) {
                                        case 1:
                                            return 1;
                                        case 0:
                                            return gridCount;
                                        case 2:
                                            return gridCount;
                                        default:
                                            return -1;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {

                        // On a network failure, progress is hidden and the same null-list adapter
                        // is installed.
                        hideProgress();
                        if (getArguments() != null) {
                            getArguments().getString("parent").equals("category");
                        }

                        recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, null, true, true);
                        recyclerView.setAdapter(recyclerAdapter);
                        mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (recyclerAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 1;
                                    case 0:
                                        return gridCount;
                                    case 2:
                                        return gridCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                    }
                });
            } else {
                // Offline, no request is made and the null-list adapter is installed straight
                // away.
                hideProgress();
                recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, null, true, true);
                recyclerView.setAdapter(recyclerAdapter);
                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                recyclerView.setLayoutManager(mLayoutManager);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (recyclerAdapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return gridCount;
                            case 2:
                                return gridCount;
                            default:
                                return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches filtered page i with the stored sort halves, appends it to productData, then
     * preloads each product's thumbnail and first image with Glide. It reads productData and
     * recyclerAdapter without checking them, so a list must already be on screen; otherwise the
     * exception ends in the generic error toast.
     */
    public void getPrefetchProducts(String filters, int i) {
        if (i != 0) {
            // Empty stored sort halves are sent as null rather than as empty strings, and the
            // category comes from MainActivity's current selection.
            Call<CloudBaseResponse<ProductData>> productByFilter = ServerRequests.getInstance(getActivity()).getProductByFilter(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), filters, i, "".equals(tinydb.getString("sorted_data_part_one_new")) ? null : tinydb.getString("sorted_data_part_one_new"), "".equals(tinydb.getString("sorted_data_part_two_new")) ? null : tinydb.getString("sorted_data_part_two_new"), "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                productByFilter.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            if (response.isSuccessful()) {

                                // Here currentPageFilter advances after a successful response,
                                // whereas onLoadMore pre-increments it before its request.
                                currentPageFilter++;
                                Log.i("response=====", response.body().toString());
                                List<Product> products = response.body().getData().get(0).getProducts();
                                int curSize = recyclerAdapter.getItemCount();
                                productData.getProducts().addAll(response.body().getData().get(0).getProducts());

                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);

                                for (int i = 0; i < products.size(); i++) {
                                    Glide.with(getActivity().getApplicationContext()).load(products.get(i).getThumbnailUrl()).preload();
                                    Glide.with(getActivity().getApplicationContext()).load(products.get(i).getImages().get(0).getUrl()).preload();
                                }
                            } else {
                                hideProgress();
                            }
                        } catch (Exception e) {
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        Log.i("response====", t.toString());
                    }
                });
            }
        }
    }

    /***Products by filters API Calling*******/
    public void getProductsByFilter(final String category, final String filters, final int i, final boolean ref) {
        if (i != 0) {
            Call<CloudBaseResponse<ProductData>> productByFilter = ServerRequests.getInstance(getActivity()).getProductByFilter(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), filters, i, "".equals(tinydb.getString("sorted_data_part_one_new")) ? null : tinydb.getString("sorted_data_part_one_new"), "".equals(tinydb.getString("sorted_data_part_two_new")) ? null : tinydb.getString("sorted_data_part_two_new"), "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                if (i == 1) {
                    showProgress();
                }
                productByFilter.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            // Success needs both an HTTP success and at least one data entry, so
                            // get(0) below cannot fail on an empty list.
                            if (response.isSuccessful() && response.body().getData().size() > 0) {
                                hideProgress();
                                // sortedData is set on a filtered response too, which makes
                                // callsToServer choose the sorted request over the plain list when
                                // no filters remain and nothing is kept.
                                tinydb.putBoolean("sortedData", true);
                                Log.i("response=====", response.body().toString());
                                previous = tinydb.getString("FILTERS_NEW");
                                // The filtered counter is not raised here because onLoadMore
                                // pre-increments it; it is reset to 0 when no more pages exist.
                                if (response.body().getData().get(0).getHasMore()) {
                                    hasLoadedAll = false;
                                } else {
                                    hasLoadedAll = true;
                                    currentPageFilter = 0;
                                }
                                if (ref) {
                                    productData = response.body().getData().get(0);
                                    recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), false, false);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setItemViewCacheSize(20);
                                    recyclerView.setDrawingCacheEnabled(true);
                                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    recyclerView.setAdapter(recyclerAdapter);
                                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                    mLayoutManager.setItemPrefetchEnabled(true);
                                    mLayoutManager.setInitialPrefetchItemCount(20);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (recyclerAdapter.getItemViewType(position)) {
                                                case 1:
                                                    return 1;
                                                case 0:
                                                    return gridCount;
                                                case 2:
                                                    return gridCount;
                                                default:
                                                    return -1;
                                            }
                                        }
                                    });
                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }
                                } else {
                                    // With ref false, the page is appended in one addAll and the
                                    // range is reported from the old count.
                                    int curSize = recyclerAdapter.getItemCount();
                                    productData.getProducts().addAll(response.body().getData().get(0).getProducts());
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }

                                loading = false;
                            } else {
                                hideProgress();
                                // An unsuccessful or empty response rebuilds the adapter over the
                                // current productData list with a different constructor; if
                                // productData is null, the exception goes to the catch and the
                                // generic error toast.
                                recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), true);
                                recyclerView.setAdapter(recyclerAdapter);
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        // On a network failure, the null-list adapter replaces the grid.
                        hideProgress();
                        Log.i("response====", t.toString());
                        recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, isSearch, null, false, true, true);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        recyclerView.setAdapter(recyclerAdapter);
                        mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                        mLayoutManager.setItemPrefetchEnabled(true);
                        mLayoutManager.setInitialPrefetchItemCount(20);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (recyclerAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 1;
                                    case 0:
                                        return gridCount;
                                    case 2:
                                        return gridCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                    }
                });
            } else {
                // Offline, no progress is shown and the null-list adapter is installed without a
                // request.
                recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, isSearch, null, false, true, true);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                recyclerView.setAdapter(recyclerAdapter);
                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                mLayoutManager.setItemPrefetchEnabled(true);
                mLayoutManager.setInitialPrefetchItemCount(20);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(mLayoutManager);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (recyclerAdapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return gridCount;
                            case 2:
                                return gridCount;
                            default:
                                return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the sort spinner. Options from the local database take precedence; when the database
     * is empty, sortList must already hold the server options, as getSortListServer ensures before
     * calling this. The option texts become the spinner items.
     */
    private void getSortList() {
        if (DBController.with(getActivity()).getSortRealm().size() != 0) {
            sortList = DBController.with(getActivity()).getSortRealm();
        }

        strings = new ArrayList();

        for (int i = 0; i < sortList.size(); i++) {
            strings.add(sortList.get(i).getText());
        }

        quantityAdapter = new SortAdapter(getActivity(), R.layout.layout_spinner_recommand, strings, true, env);
        drawerSpinner.setAdapter(quantityAdapter);
        // Selecting the stored position sends no request, because the spinner listener ignores a
        // selection equal to it.
        drawerSpinner.setSelection(tinydb.getInt("new_arrivals_position"));
        // The show_order, show_brands_order and show_order_search flags are one-shot: the first
        // one found set is cleared and the spinner re-enabled. The later two branches also
        // recolour or re-enable the filter button. With none of them set, the spinner's enabled
        // state is left as it is.
        if (tinydb.getBoolean("show_order")) {
            tinydb.putBoolean("show_order", false);
            quantityAdapter.setData(strings);
            drawerSpinner.setEnabled(true);

        } else if (tinydb.getBoolean("show_brands_order")) {
            tinydb.putBoolean("show_brands_order", false);
            quantityAdapter.setData(strings);
            drawerSpinner.setEnabled(true);
            btnFilter.setTextColor(getContext().getResources().getColor(R.color.black));
        } else if (tinydb.getBoolean("show_order_search")) {

            tinydb.putBoolean("show_order_search", false);
            quantityAdapter.setData(strings);
            drawerSpinner.setEnabled(true);
            btnFilter.setEnabled(true);
        } else {
            quantityAdapter.setData(strings);
            drawerSpinner.setSelection(tinydb.getInt("new_arrivals_position"));

        }
    }

    /****Sorted Product Api Calling******/
    private void getSortedProducts(final String sort, final String order, final int i, final String filter, final boolean ref) {
        if (i != 0) {
            Call<CloudBaseResponse<ProductData>> call = ServerRequests.getInstance(getActivity()).sortedGetProducts(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), "".equals(sort) ? null : sort, "".equals(order) ? null : order, i, "".equals(filter) ? null : filter, "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                if (i == 1) {
                    showProgress();
                }
                call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                // sortedData tells callsToServer to restore the sorted list on a
                                // later view.
                                tinydb.putBoolean("sortedData", true);
                                hideProgress();
                                if (ref) {
                                    productData = response.body().getData().get(0);
                                    recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), false, false);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setItemViewCacheSize(20);
                                    recyclerView.setDrawingCacheEnabled(true);
                                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    recyclerView.setAdapter(recyclerAdapter);
                                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                    mLayoutManager.setItemPrefetchEnabled(true);
                                    mLayoutManager.setInitialPrefetchItemCount(20);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (recyclerAdapter.getItemViewType(position)) {
                                                case 1:
                                                    return 1;
                                                case 0:
                                                    return gridCount;
                                                case 2:
                                                    return gridCount;
                                                default:
                                                    return -1;
                                            }
                                        }
                                    });
                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }
                                } else {
                                    // With ref false, the page is appended product by product and
                                    // the range is reported from the old count.
                                    int curSize = recyclerAdapter.getItemCount();
                                    for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++)
                                        productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }

                                // When no more pages exist, the sorted counter returns to 0 and
                                // hasLoadedAll tells Paginate to stop asking.
                                if (response.body().getData().get(0).getHasMore()) {
                                    hasLoadedAll = false;
                                    tinydb.putBoolean("sortedData", true);
                                } else {
                                    hasLoadedAll = true;
                                    currentSortedPage = 0;
                                }

                                loading = false;
                            } else {
                                hideProgress();
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        hideProgress();
                        Log.i("response====", t.toString());
                        recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, isSearch, null, false, true, true);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        recyclerView.setAdapter(recyclerAdapter);
                        mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                        mLayoutManager.setItemPrefetchEnabled(true);
                        mLayoutManager.setInitialPrefetchItemCount(20);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (recyclerAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 1;
                                    case 0:
                                        return gridCount;
                                    case 2:
                                        return gridCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                    }
                });
            } else {
                // Offline, progress is hidden and the null-list adapter replaces the grid without
                // a request.
                hideProgress();
                recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, isSearch, null, false, true, true);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                recyclerView.setAdapter(recyclerAdapter);
                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                mLayoutManager.setItemPrefetchEnabled(true);
                mLayoutManager.setInitialPrefetchItemCount(20);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(mLayoutManager);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (recyclerAdapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return gridCount;
                            case 2:
                                return gridCount;
                            default:
                                return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches sorted page SortedPage. Sort and order go out as given, and only an empty filter
     * string becomes null; currentSortedPage advances on success.
     */
    private void getpreFatchSortedProducts(String sort, String order, final int SortedPage, String filters) {
        Call<CloudBaseResponse<ProductData>> call = ServerRequests.getInstance(getActivity()).sortedGetProducts(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), sort, order, SortedPage, "".equals(filters) ? null : filters, "3", tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                    try {

                        // Both an HTTP success and a non-empty data list are required before
                        // get(0) is read.
                        if (response.isSuccessful() && response.body().getData().size() > 0) {
                            ++currentSortedPage;
                            hideProgress();
                            Log.i("response=====", response.body().toString());
                            // Here the adapter's presence, not productData, decides between
                            // building a new list from this page and appending to productData.
                            if (recyclerView.getAdapter() == null) {
                                productData = response.body().getData().get(0);
                                recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), false, false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setItemViewCacheSize(20);
                                recyclerView.setDrawingCacheEnabled(true);
                                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                recyclerView.setAdapter(recyclerAdapter);
                                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                mLayoutManager.setItemPrefetchEnabled(true);
                                mLayoutManager.setInitialPrefetchItemCount(20);
                                recyclerView.setLayoutManager(mLayoutManager);
                                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        switch (recyclerAdapter.getItemViewType(position)) {
                                            case 1:
                                                return 1;
                                            case 0:
                                                return gridCount;
                                            case 2:
                                                return gridCount;
                                            default:
                                                return -1;
                                        }
                                    }
                                });
                                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                recyclerAdapter.getItemCount();
                            } else {
                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++)
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                            }
                        } else {
                            hideProgress();
                            // A failed or empty response rebuilds the adapter over the current
                            // productData list with the single-flag constructor; a null
                            // productData ends in the catch and the generic error toast.
                            recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), true);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemViewCacheSize(20);
                            recyclerView.setDrawingCacheEnabled(true);
                            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            recyclerView.setAdapter(recyclerAdapter);
                            mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                            mLayoutManager.setItemPrefetchEnabled(true);
                            mLayoutManager.setInitialPrefetchItemCount(20);
                            recyclerView.setLayoutManager(mLayoutManager);
                            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    switch (recyclerAdapter.getItemViewType(position)) {
                                        case 1:
                                            return 1;
                                        case 0:
                                            return gridCount;
                                        case 2:
                                            return gridCount;
                                        default:
                                            return -1;
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                    hideProgress();
                    // A network failure shows the general network dialog but leaves the grid as it
                    // is.
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                    Log.i("response====", t.toString());
                }
            });
        } else {
            // Offline, the null-list adapter replaces the grid without a request.
            recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, isSearch, null, false, true, true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setAdapter(recyclerAdapter);
            mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
            mLayoutManager.setItemPrefetchEnabled(true);
            mLayoutManager.setInitialPrefetchItemCount(20);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (recyclerAdapter.getItemViewType(position)) {
                        case 1:
                            return 1;
                        case 0:
                            return gridCount;
                        case 2:
                            return gridCount;
                        default:
                            return -1;
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Stops any fling or smooth scroll in progress before the fragment pauses.
        recyclerView.stopScroll();
        super.onPause();
    }

    @Override
    public void onDetach() {
        try {
            // If pagination was never set up, paginate is null, and the resulting
            // NullPointerException is only printed.
            paginate.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    protected void setupPagination() {
        try {
            // An earlier binding is unbound first so that only one Paginate feeds onLoadMore, and
            // loading is cleared so the new binding may ask for a page at once.
            if (paginate != null) {
                paginate.unbind();
            }

            loading = false;

            // onLoadMore is triggered when the user scrolls within 4 items of the end. The loading
            // row uses CustomLoadingListItemCreator and spans gridCount columns, which is a full
            // row.
            paginate = Paginate.with(recyclerView, NewArrivalFragment.this)
                    .setLoadingTriggerThreshold(4)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                        @Override
                        public int getSpanSize() {
                            return gridCount;
                        }
                    })
                    .build();
        } catch (
                Exception e) {
            paginate.unbind();
        }

    }

    @Override
    public void onLoadMore() {
        try {
            Log.d("Paginate", "onLoadMore");
            // loading stays true until a main request's response clears it, so Paginate does not
            // call this method again in the meantime.
            loading = true;
            // The order of these checks decides which list is paged: saved new-arrival filters
            // first, then search, then the chosen or saved sort, and plain products last. Each page counter
            // is incremented before the call, so the request asks for the page after the last one.
            if (!tinydb.getString("FILTERS_NEW").equalsIgnoreCase("")) {
                String filters = tinydb.getString("FILTERS_NEW");
                // ref is false, so the filtered response appends to the list on screen.
                getProductsByFilter(String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), filters, ++currentPageFilter, false);
            } else if (isSearch) {
                if (tinydb.getBoolean("filterBooleanSearch")) {
                    String filters = tinydb.getString("FILTERS_SEARCH");
                    // Search pages with filters share currentPageFilter with the filtered list,
                    // not currentPageSearch.
                    SearchGeneric(searchText, ++currentPageFilter, filters, false);
                } else {
                    // Without search filters no page request is sent; the spinner is disabled and
                    // the flags are set so that getSortList re-enables it later.
                    drawerSpinner.setEnabled(false);
                    tinydb.putBoolean("show_order_search", true);
                    tinydb.putBoolean("show_brands_order", false);

                }
            } else {
                    // A sort picked in the spinner wins over the stored one. Both branches read
                    // the FILTERS key and return, so the plain list below is not also requested.
                    if (parts != null) {
                        if (parts.length > 1) {
                            getSortedProducts(parts[0], parts[1], ++currentSortedPage, tinydb.getString("FILTERS"), false);
                            return;
                        }
                        getSortedProducts(parts[0], "", ++currentSortedPage, tinydb.getString("FILTERS"), false);
                        return;
                    } else if (tinydb.getBoolean("sortedData") && !tinydb.getString("sorted_data_part_one_new").equalsIgnoreCase("") && !tinydb.getString("sorted_data_part_two_new").equalsIgnoreCase("")) {
                        getSortedProducts(tinydb.getString("sorted_data_part_one_new"), tinydb.getString("sorted_data_part_two_new"), ++currentSortedPage, tinydb.getString("FILTERS"), false);
                        return;
                    }

                // Plain products: after the first page's response sets the counter to 1, this call
                // raises it to 2 and requests page 2; the response appends because productData is
                // set.
                getProducts(++currentPageProduct);
            }
        } catch (Exception e) {
            // If any step throws, the Paginate binding is removed and no further pages are
            // requested through it.
            paginate.unbind();
        }

    }

    @Override
    public boolean isLoading() {
        // Polled by Paginate before each onLoadMore; true while a page request is outstanding.
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Polled by Paginate; true once the last response reported no more pages.
        return hasLoadedAll;
    }

    //Dropdown
    public void sort() {

        // On the first view of this instance strings is null, so options come from the local
        // database, or from the server when the database has none. Any failure while loading
        // options, such as sortList still being null, is only logged.
        if (strings == null) {
            try {
                if (DBController.with(getActivity()).getSortRealm().size() == 0) {

                    getSortListServer();
                } else {

                    getSortList();
                }
            } catch (Exception e) {
                Log.i("no response yet", e.getMessage());
            }
        } else {
            // When the view is created again on the same instance, the kept productData is redrawn
            // with a new adapter and layout manager, and pagination is bound again if more pages
            // remain.
            if (productData != null) {
                recyclerAdapter = new ProductAdapter2(recyclerView, NewArrivalFragment.this, getActivity(), env, NewArrivalFragment.this, productData.getProducts(), false, false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                recyclerView.setAdapter(recyclerAdapter);
                mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                mLayoutManager.setItemPrefetchEnabled(true);
                mLayoutManager.setInitialPrefetchItemCount(20);
                recyclerView.setLayoutManager(mLayoutManager);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (recyclerAdapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return gridCount;
                            case 2:
                                return gridCount;
                            default:
                                return -1;
                        }
                    }
                });
                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(productData.getProductsTotal() + ""));

                if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                    setupPagination();
                }
            }
            // The spinner adapter is rebuilt over the kept option texts because the recreated view
            // holds a new Spinner.
            quantityAdapter = new SortAdapter(getActivity(), R.layout.layout_spinner_recommand, strings, true, env);
            drawerSpinner.setAdapter(quantityAdapter);
            // On a recreated view the spinner goes back to the stored option.
            drawerSpinner.setSelection(tinydb.getInt("new_arrivals_position"));

        }
    }

    private void listners() {
        // Scrolling down hides the floating button and scrolling up shows it; a dy of 0 changes
        // nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    hideFabwithanimation();
                } else if (dy < 0) {
                    showFabwithanimation();
                }
            }
        });
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter screen replaces this one in the fragment container with slide
                // animations and is added to the back stack, so Back returns here and onCreateView
                // runs again. Its arguments ask for catId "0", no search and list type "3", and
                // the saved search filters are cleared before it opens.
                FilterGroupFragmentNew fgfn = new FilterGroupFragmentNew();
                Bundle bundle = new Bundle();
                bundle.putString("catId", "0");
                bundle.putBoolean("IsSearch", false);
                bundle.putInt("product_position", tinydb.getInt("getCurrentItemPosition"));
                bundle.putString("list_type", "3");
                tinydb.putString("FILTERS_SEARCH", "");
                fgfn.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right).replace(R.id.fragment, fgfn).addToBackStack(FilterGroupFragmentNew.class.getSimpleName()).commit();
            }
        });
    }

    private void setStrings() {
        // Sets the button and empty-state texts from env. When the device locale's language is
        // Arabic, the bold and regular vr fonts are applied; this follows Locale.getDefault, not
        // the language setting used for requests.
        btnFilter.setText(env.appProductFilterTitle);
        emptyBagTitle.setText(env.appHomePlaceholderTitle);
        emptyBagMessage.setText(env.appHomePlaceholderMessage);
        emptyBagTryAgain.setText(env.appHomePlaceholderBtn);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            btnFilter.setTypeface(vrFontBold);
            emptyBagTryAgain.setTypeface(vrFont);
            emptyBagTitle.setTypeface(vrFontBold);
            emptyBagMessage.setTypeface(vrFont);
        }
    }

    /****Search Generic with filters*******/

    private void SearchGeneric(final String searchText, int count, String filterId, final boolean ref) {
        // Sends a search for page count with filterId as the filter; a count of 0 does nothing. A
        // ref of true replaces productData and builds a new adapter, while false appends. No
        // currency is sent, and offline only the network dialog is shown, leaving the grid as it
        // is.
        if (count != 0) {
            Call<CloudBaseResponse<ProductData>> searchGeneric = ServerRequests.getInstance(getActivity()).getSearchGeneric(Util.getLanguage(tinydb) == 1 ? "en" : "ar", searchText, count, filterId, "0", "3");
            if (Util.isOnline(getActivity())) {

                searchGeneric.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            if (response.isSuccessful()) {

                                hideProgress();
                                // The sort spinner is disabled for filtered search results.
                                drawerSpinner.setEnabled(false);
                                Log.i("response=====", response.body().toString());
                                // While more pages exist, the saved search filters are cleared and
                                // the search counter is raised, capped at 2; on the last page
                                // hasLoadedAll becomes true and the counter returns to 0.
                                if (response.body().getData().get(0).getHasMore()) {
                                    tinydb.putString("FILTERS_SEARCH", "");
                                    hasLoadedAll = false;
                                    if (currentPageSearch < 2) {
                                        ++currentPageSearch;

                                    }
                                } else {
                                    hasLoadedAll = true;
                                    currentPageSearch = 0;
                                }
                                if (ref) {
                                    productData = response.body().getData().get(0);

                                    recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, productData.getProducts(), false, false, false);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setItemViewCacheSize(20);
                                    recyclerView.setDrawingCacheEnabled(true);
                                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    recyclerView.setAdapter(recyclerAdapter);
                                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                                    mLayoutManager.setItemPrefetchEnabled(true);
                                    mLayoutManager.setInitialPrefetchItemCount(20);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (recyclerAdapter.getItemViewType(position)) {
                                                case 1:
                                                    return 1;
                                                case 0:
                                                    return gridCount;
                                                case 2:
                                                    return gridCount;
                                                default:
                                                    return -1;
                                            }
                                        }
                                    });
                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt(response.body().getData().get(0).getProductsTotal() + ""));

                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }
                                } else {
                                    // With ref false, the page is appended product by product and
                                    // the range is reported from the old count.
                                    int curSize = recyclerAdapter.getItemCount();
                                    for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++)
                                        productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }

                                loading = false;
                            } else {
                                hideProgress();
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        hideProgress();
                        // On a network failure, the null-list adapter replaces the grid.
                        recyclerAdapter = new ProductAdapter2(NewArrivalFragment.this, (getActivity()), (env), NewArrivalFragment.this, isSearch, null, false, true, true);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        recyclerView.setAdapter(recyclerAdapter);
                        mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                        mLayoutManager.setItemPrefetchEnabled(true);
                        mLayoutManager.setInitialPrefetchItemCount(20);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (recyclerAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 1;
                                    case 0:
                                        return gridCount;
                                    case 2:
                                        return gridCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }
    }

    public void setIndex(int position) {
        // Moves the spinner to position when it differs; the resulting selection callback sends a
        // sorted request unless position equals the stored one.
        if (drawerSpinner.getSelectedItemPosition() != position) {
            drawerSpinner.setSelection(position);
        }
    }

    private void searchGenericPrefetchedProducts(final String text, final int i, String filterId) {
        // Fetches filtered search page i only to preload product thumbnails and first images with
        // Glide, advancing currentPageSearch on success; the grid is left unchanged.
        Call<CloudBaseResponse<ProductData>> searchGeneric = ServerRequests.getInstance(getActivity()).getSearchGeneric(Util.getLanguage(tinydb) == 1 ? "en" : "ar", text, i, filterId, "0", "3");
        if (Util.isOnline(getActivity())) {
            searchGeneric.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            currentPageSearch++;
                            List<Product> products = response.body().getData().get(0).getProducts();
                            for (int i = 0; i < products.size(); i++) {
                                Glide.with(getActivity().getApplicationContext()).load(products.get(i).getThumbnailUrl()).preload();
                                Glide.with(getActivity().getApplicationContext()).load(products.get(i).getImages().get(0).getUrl()).preload();
                            }
                        } else {
                            hideProgress();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                }
            });
        }
    }

    private void getSortListServer() {
        // Loads sort options from the server when the local database has none. Only a body status
        // code of 200 counts: the options are saved to the database, and getSortList then fills
        // the spinner. An exception shows its message as a toast; offline or on a network failure
        // the general network dialog is shown.
        Call<CloudBaseResponse<SortData>> sort = ServerRequests.getInstance(getActivity()).getSort(Util.getLanguage(tinydb) == 1 ? "en" : "ar");
        if (Util.isOnline(getActivity())) {
            sort.enqueue(new Callback<CloudBaseResponse<SortData>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<SortData>> call, @NonNull Response<CloudBaseResponse<SortData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                sortList = response.body().getData();
                                DBController.with(getActivity()).addSortList(sortList);
                                getSortList();
                            } else {
                                hideProgress();
                            }
                        } else {
                            hideProgress();
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<SortData>> call, @NonNull Throwable t) {
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);

                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    public void getPrefetchProductsf(final int i) {
        if (i != 0) {
            // Fetches plain product page i only to preload thumbnails and first images with Glide.
            // currentPageProduct advances on success, an i of 0 does nothing, and offline the
            // general network dialog is shown.
            Call<CloudBaseResponse<ProductData>> product = ServerRequests.getInstance(getActivity()).getProduct(Util.getLanguage(tinydb) == 1 ? "en" : "ar", String.valueOf(((MainActivity) getActivity()).currentSelectedIndex()), i, "3", tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {
                product.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Response<CloudBaseResponse<ProductData>> response) {
                        try {
                            if (response.isSuccessful()) {

                                currentPageProduct++;
                                Log.i("response=====", response.body().toString());
                                List<Product> products = response.body().getData().get(0).getProducts();
                                for (int i = 0; i < products.size(); i++) {
                                    Glide.with(getActivity().getApplicationContext()).load(products.get(i).getThumbnailUrl()).preload();
                                    Glide.with(getActivity().getApplicationContext()).load(products.get(i).getImages().get(0).getUrl()).preload();
                                }
                            } else {
                                showToast(response.body().getStatus().getMessage());
                            }
                        } catch (Exception e) {
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudBaseResponse<ProductData>> call, @NonNull Throwable t) {
                        Log.i("response====", t.toString());
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }
    }

    /**
     * Has an empty body, so calls through this listener have no effect in this fragment.
     */
    @Override
    public void subCategoryItemClick(Fragment fragment) {

    }
}
