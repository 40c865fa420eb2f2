/*
 * Shows a scrolling grid of products for a category listing, a search term, a stored filter or a
 * chosen sort, and loads more pages as the user nears the end. callsToServer picks the mode from
 * the arguments, the cached productData and flags kept in tinydb, a key-value store that every
 * instance reads and writes. It then calls getProducts, getProductsByFilter, getSortedProducts,
 * Search or SearchGeneric. Each of these, when online, sends a Retrofit request. With ref true the
 * response replaces productData and a new adapter, grid layout manager and Paginate binding are
 * built; with ref false the page is appended. Paginate calls onLoadMore, which asks the same
 * endpoint for the next page from that mode's counter, while isLoading and hasLoadedAllItems hold
 * it back. The sort spinner, the grid toggle and the filter button all lead back into this reload
 * path.
 */
package com.app.femi9.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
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
import com.app.femi9.utils.DialogUtild;
import com.app.femi9.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Paginate.Callbacks so the pagination library can ask for further pages and read the
 * loading and end-of-list state. It also implements SubCategoryItemClickListener, whose method
 * does nothing here. tinydb, env, the progress and dialog helpers and the fonts are inherited
 * rather than declared in this class.
 */
public class ProductFragment extends CoreFragment implements Paginate.Callbacks, SubCategoryItemClickListener {
    /**
     * Static, so the one list is shared by every instance in the process. The locals named
     * filterId in callsToServer and onLoadMore shadow it and do not touch it.
     */
    public static ArrayList<String> filterId = new ArrayList<>();
    private static boolean isFilter = false;
    public  RecyclerView recyclerView;
    /**
     * Read from the sendercheck argument. When true, a fresh getProducts page shows the sort
     * spinner, sets show_brands_order and builds the adapter with its last flag true.
     */
    private boolean check;
    private boolean isSearch = false;
    public String category;
    public String viewAll;
    public  CheckBox gridCheck;
    /**
     * Handed to SortAdapter when sort() builds the spinner adapter. callsToServer sets it to false
     * for a search and to true for viewAll "4" listings, and onCreateView calls callsToServer
     * before sort(), so the value is already settled when the adapter is built.
     */
    private boolean enabled = true;
    /**
     * Reported to Paginate through isLoading. onLoadMore sets it true before starting a request,
     * and the success handlers set it back to false, so only one page is in flight at a time.
     */
    private boolean loading = false;
    /**
     * The page counters hold the last page requested in each mode. Callers pre-increment them, so
     * 0 means nothing has been requested and the first request is page 1. A response that reports
     * no more pages puts the counter for its mode back to 0.
     */
    public int currentPageSearch = 0;
    public int currentPageFilter = 0;
    public int currentPageProduct = 0;
    /**
     * Set from the hasMore flag of each response and returned by hasLoadedAllItems. While it is
     * true, Paginate stops calling onLoadMore and the loaders skip setupPagination.
     */
    boolean hasLoadedAll = false;
    ImageView filterImg;
    private Paginate paginate;
    private TextView emptyBagMessage,emptyBagTitle;
    Button emptyBagTryAgain;
    LinearLayout emptyBagLayout;
    private Spinner drawerSpinner;
    String categoryName;
    private String subCategoryName;
    /**
     * Column count of the grid, read from tinydb grid_count. The toggle stores 1 when checked and
     * 2 when unchecked, and every span lookup and loading row uses this field.
     */
    public Integer gridCount;
    private String searchText;
    private GridLayoutManager mLayoutManager;
    /**
     * First page of the current result, whose product list later pages are appended to. When it is
     * non-null and tinydb cleared is false, callsToServer and sort() rebuild the list from it
     * without a request.
     */
    private ProductData productData;
    private ProductAdapter2 recyclerAdapter;
    /**
     * Active sort key and direction. sort stays null until a sort is chosen or restored, and
     * callsToServer reads that null as no sort in force.
     */
    private String sort,order;
    private SortAdapter quantityAdapter;
    /**
     * Sort options from the Realm store, filled by getSortList. Each option's value is split on
     * "_" to get the sort key and the order.
     */
    private List<SortData> sortList ;
    private List<SortData> sortString ;
    private List<SortData> sortedData ;
    /**
     * Display texts of sortList for the spinner adapter. It is null in a new instance, and that
     * null is what makes sort() call getSortList.
     */
    private ArrayList strings;
    /**
     * Last sort value split on "_", or the stored pair restored by callsToServer. onLoadMore uses
     * its length to choose sorted paging with an order or without one.
     */
    private String[] parts;
    String filter;
    /**
     * Filter string last applied. A new view takes it from FILTERS, a plain listing reload empties
     * it and a filter reload sets it.
     */
    private String previous;
    private int currentSortedPage =0;
    private int count = 0;
    /**
     * Spinner position last acted on. onItemSelected ignores a callback for this position, so a
     * selection that is already in effect does not start a reload; a fresh instance starts at 0.
     */
    private int selectedPosition = 0;
    TextView btnFilter;
    String filters;
    private boolean showWidth;


    public ProductFragment() {
        // Required empty public constructor
    }


    /**
     * Factory for a category listing. onCreate reads the arguments back under the same keys.
     * viewAll is sent with every product request to choose the listing.
     */
    public static ProductFragment newInstance(String viewAll, String category, String categoryName, String subCategoryName) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString("viewAll", viewAll);
        args.putString("category_id", category);
        args.putString("CategoryName", categoryName);
        args.putString("SubCategoryName", subCategoryName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for search mode. category stays null, and because isSearch is true callsToServer
     * wipes the stored category filter before loading.
     */
    public static ProductFragment newInstance(String viewAll, String search, boolean isSearch) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString("viewAll", viewAll);
        args.putString("search", search);
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Factory for a category listing whose sender flag sets check. check makes getProducts show
     * the sort spinner and build the adapter with its last flag true.
     */
    public static ProductFragment newInstance(String viewAll, String category, String categoryName,boolean sender) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString("viewAll", viewAll);
        args.putString("category_id", category);
        args.putString("CategoryName", categoryName);
        args.putBoolean("sendercheck",sender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are copied into fields here, before onCreateView, because callsToServer and
        // the menu depend on them. A missing key leaves its field null or false.
        if (getArguments() != null) {
            category = getArguments().getString("category_id");
            viewAll = getArguments().getString("viewAll");
            categoryName = getArguments().getString("CategoryName");
            subCategoryName = getArguments().getString("SubCategoryName");
            searchText = getArguments().getString("search");
            isSearch = getArguments().getBoolean("isSearch");
            check = getArguments().getBoolean("sendercheck");

            String[] categories = {category};

            // Reports the listing visit to the Insider SDK with a one-element category array and
            // records the category as a user attribute. A missing category_id gives an array
            // holding null.
            Insider.Instance.visitListingPage(categories);
            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_visited_category",category);
        }

       // A pending category push overrides the arguments: category comes from category_id_push and
       // the fragment is forced into a non-search listing with viewAll "1". The flag is cleared
       // only when getProducts handles a successful response, so instances created before then
       // also take this branch.
       if(tinydb.getBoolean("category_push_notification")){
           category = tinydb.getString("category_id_push");
           viewAll = "1";
           subCategoryName = "Accessories";
           searchText = "Accessories";
           isSearch = false;
           Log.i("push_notification","sjfa");
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);

        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);

        gridCheck = rootView.findViewById(R.id.check);
        // The checked state and the column count persist in tinydb, so each product page opens
        // with the last choice.
        gridCheck.setChecked(tinydb.getBoolean("grid_check"));
        gridCount = tinydb.getInt("grid_count");

        // Both branches drop the cached productData and reset the product counter, so
        // callsToServer takes its request path and the grid is rebuilt with the stored column
        // count instead of reusing the old list.
        gridCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                 try {
                     // Checked gives one column, so every item spans the full width; unchecked
                     // gives two.
                     if (b) {
                         tinydb.putBoolean("grid_check", true);
                         tinydb.putInt("grid_count", 1);
                         gridCount = tinydb.getInt("grid_count");
                         productData = null;
                         currentPageProduct = 0;
                         callsToServer();
                     } else {
                         tinydb.putInt("grid_count", 2);
                         productData = null;
                         tinydb.putBoolean("grid_check", false);
                         gridCount = tinydb.getInt("grid_count");
                         currentPageProduct = 0;
                         callsToServer();
                         // mLayoutManager is still the old manager at this point, because the
                         // request is asynchronous. Setting the span count shows the new grid at
                         // once, and the manager built by the response uses the same count.
                         mLayoutManager.setSpanCount(gridCount);
                     }
                     // Any exception thrown in either branch is logged and the progress indicator
                     // is hidden, so no spinner is left on screen.
                     hideProgress();
                 } catch (Exception e) {
                     Log.e("Exception",""+e);
                     hideProgress();
                 }

             }
         });

        recyclerView = rootView.findViewById(R.id.product_recyclerView);
        emptyBagLayout = rootView.findViewById(R.id.bagEmptyLayoutProduct);
        emptyBagTitle = rootView.findViewById(R.id.title_product);
        emptyBagMessage = rootView.findViewById(R.id.message_product);
        btnFilter = rootView.findViewById(R.id.btn_filter);
        drawerSpinner = rootView.findViewById(R.id.spinner_recommand);
        emptyBagTryAgain = rootView.findViewById(R.id.btnAction_product);
        filterImg = rootView.findViewById(R.id.iv_check);

        // previous survives a view rebuild of the same instance; only a new instance takes the
        // stored filter.
        if(previous == null){
            previous = tinydb.getString("FILTERS");
        }

        setBack(true);
        hideAppBar(false);
        checkBagCount();

        // callsToServer runs before sort(), so enabled and the spinner's visibility are already
        // set when the sort adapter is built.
        callsToServer();

        sort();

        // Handles a new sort choice. It reloads page 1 with that sort and, under
        // NewProductFragment, spreads the choice to the sibling pages.
        drawerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {


                // Example: a value "a_b" gives parts {"a","b"} and is loaded through the filter
                // endpoint, which reads its sort from the two stored parts. A value without "_"
                // gives one part and goes to getSortedProducts with an empty order. The assignment
                // inside get() records the new position before the split.
                if (selectedPosition != position) {
                    parts = sortList.get(selectedPosition = position).getValue().split("_");
                    if(parts.length>1) {
                        // currentSortedPage is set to 1 because page 1 comes from
                        // getProductsByFilter. If no filter is stored afterwards, the next
                        // onLoadMore asks getSortedProducts for page 2.
                        currentSortedPage = 1;
                        tinydb.putString("sorted_data_part_one",parts[0]);
                        tinydb.putString("sorted_data_part_two",parts[1]);
                        sort = parts[0];
                        order = parts[1];
                        // The filter endpoint needs the active filter along with the new sort.
                        // sortedData marks that a sort is in force, so later reloads keep it.
                        filter = tinydb.getString("FILTERS");
                        tinydb.putBoolean("sortedData",true);
                        currentPageFilter = 0;
                        getProductsByFilter(category,filter,++currentPageFilter,true);
                        // keep the sort selection in sync across all sibling product pages
                        if (getParentFragment() instanceof NewProductFragment) {
                            NewProductFragment fragment = (NewProductFragment) getParentFragment();
                            // The parent's selected is updated before the loop. Each sibling's
                            // onItemSelected, fired by setIndex, then finds it already equal and
                            // does not spread the change again. Every child of the parent is cast
                            // to ProductFragment, this one included; here setIndex does nothing
                            // because the spinner already shows the position.
                            if(fragment.selected != position) {
                                fragment.selected = position;

                                for (int i = 0; i < getParentFragment().getChildFragmentManager().getFragments().size(); i++)
                                    ((ProductFragment) fragment.getChildFragmentManager().getFragments().get(i)).setIndex(position);
                            }
                        }
                    }
                    else {
                        // A one-part sort is neither stored in tinydb nor passed to the sibling
                        // pages, and it uses the filter field as it stands.
                        currentSortedPage = 1;
                        sort = parts[0];
                        getSortedProducts(sort,"", currentSortedPage, filter,true);
                    }
                }
                count++;

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        listners();
        setStrings();

        return rootView;
    }

    /**
     * Decides what to load from isSearch, the FILTERS and FILTERS_SEARCH keys, the cleared flag
     * and the cached productData. It needs the views bound by onCreateView, since it touches
     * filterImg, drawerSpinner and btnFilter.
     */
    public void callsToServer(){
        if(isSearch){
            // A search never uses the category filter, so that filter is wiped before the checks
            // below.
            tinydb.putString("FILTERS","");
        }
        // If either stored filter is empty, the working filter is reset and the icon hidden. A
        // lone non-empty filter key still leads to the filter branch below, because the next test
        // needs both keys empty.
        if(tinydb.getString("FILTERS").equalsIgnoreCase("") ||
                tinydb.getString("FILTERS_SEARCH").equalsIgnoreCase("")){
            filter = "";
            filterImg.setVisibility(View.GONE);
        }

        // With both keys empty, no filter applies and the load is a plain listing, a sorted
        // listing or a search. The block above has just set filter to "", so this check hides the
        // icon.
        if(tinydb.getString("FILTERS").equalsIgnoreCase("") &&
                tinydb.getString("FILTERS_SEARCH").equalsIgnoreCase("")){

            if (filter.equalsIgnoreCase("")){
                filterImg.setVisibility(View.GONE);
            }
            else {
                filterImg.setVisibility(View.VISIBLE);
            }
            if(!isSearch){

                changeTitle(categoryName);
                // cleared forces a fresh request even when productData is cached. The else branch
                // honours it once and sets it back to false.
                if (productData != null && !tinydb.getBoolean("cleared")) {
                    changeTitle(categoryName);
                    recyclerAdapter = new ProductAdapter2(recyclerView, this, getActivity(),env, this,productData.getProducts(),false,false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setDrawingCacheEnabled(true);
                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recyclerView.setAdapter(recyclerAdapter);

                    mLayoutManager = new GridLayoutManager(getActivity(), gridCount);
                    mLayoutManager.setItemPrefetchEnabled(true);
                    mLayoutManager.setInitialPrefetchItemCount(20);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // View types 0 and 2 fill the whole row and type 1 takes one column. With
                    // gridCount 2, two type-1 items share a row; with 1, every item is full width.
                    // Every method that builds a layout manager here installs this same lookup.
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (recyclerAdapter.getItemViewType(position)) {
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });

                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + productData.getProductsTotal()));

                    // Pagination is bound only for a non-empty list, while online and while the
                    // server has reported more pages.
                    if (recyclerAdapter.getItemCount() != 0  && Util.isOnline(getActivity()) && !hasLoadedAll){
                        setupPagination();
                    }

                } else{
                    tinydb.putBoolean("cleared",false);

                    // viewAll "4" listings turn the spinner on here; other listings leave it as
                    // the layout or getSortList set it.
                    if("4".equals(viewAll)) {
                        drawerSpinner.setEnabled(true);
                        drawerSpinner.setVisibility(View.VISIBLE);
                        enabled = true;
                    }


                    // A sortedData flag left by an earlier sort or filter response makes the
                    // reload keep that sort, using the sort and order fields. A new instance takes
                    // them from the stored sort parts; with no stored sort the flag is cleared.
                    if(sort == null && tinydb.getBoolean("sortedData") && !"".equals(tinydb.getString("sorted_data_part_one"))) {
                        sort = tinydb.getString("sorted_data_part_one");
                        order = tinydb.getString("sorted_data_part_two");
                        parts = new String[]{sort, order};
                    }
                    // With no sort in force, the flag is dropped and page 1 of the plain listing
                    // is loaded, with previous emptied since no filter applies. Otherwise page 1
                    // of the stored sort is reloaded.
                    if(!tinydb.getBoolean("sortedData") || sort == null) {
                        tinydb.putBoolean("sortedData",false);
                        currentPageProduct = 0;
                        previous = "";
                        getProducts(viewAll, category, ++currentPageProduct,true);

                    }
                    else {
                        currentSortedPage = 0;
                        getSortedProducts(sort,order, ++currentSortedPage, filter,true);
                    }
                }
            }else{
                // Search results use no sort, so the stored sort parts are cleared. The filter
                // endpoints read those parts from tinydb and would otherwise send them again.
                tinydb.putString("sorted_data_part_one","");
                tinydb.putString("sorted_data_part_two","");
                // enabled false is handed to SortAdapter when sort() runs next, and the filter
                // button stays usable in search mode.
                enabled = false;
                btnFilter.setEnabled(true);
                changeTitle(searchText);

                if (productData != null && !tinydb.getBoolean("cleared")) {
                    // The search adapter uses the constructor without the RecyclerView argument
                    // and passes isSearch.
                    recyclerAdapter = new ProductAdapter2(this, getActivity(), env,
                            this, isSearch, productData.getProducts(),false,false,false);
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
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });

                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + productData.getProductsTotal()));

                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll)
                        setupPagination();
                } else {

                    // show_order_search is consumed by getSortList, which then fills the spinner.
                    // filterBooleanSearch false keeps onLoadMore on plain Search paging.
                    tinydb.putBoolean("cleared",false);
                    drawerSpinner.setEnabled(false);
                    drawerSpinner.setVisibility(View.GONE);
                    tinydb.putBoolean("show_order_search",true);
                    tinydb.putBoolean("filterBooleanSearch", false);
                    // currentPageSearch is reset here, so a reload that replaces the list always
                    // starts from the first page.
                    currentPageSearch = 0;
                    Search(searchText, ++currentPageSearch,true);
                }

            }

        }
        else{
            // Reached only when at least one stored filter key is non-empty. filterBoolean chooses
            // a category filter reload and filterBooleanSearch a filtered search; with neither
            // flag set, nothing is requested.
            filterImg.setVisibility(View.VISIBLE);
            if(tinydb.getBoolean("filterBoolean")){
                filter = tinydb.getString("FILTERS");
                currentPageFilter = 0;
                previous = filter;
                getProductsByFilter(category,filter,++currentPageFilter,true);
            }
            else if(tinydb.getBoolean("filterBooleanSearch")){
                // The search filter has its own key, but its pages are counted on
                // currentPageFilter, the same counter the category filter uses.
                String filterId = tinydb.getString("FILTERS_SEARCH");
                currentPageFilter = 0;
                drawerSpinner.setEnabled(false);
                drawerSpinner.setVisibility(View.GONE);
                SearchGeneric(searchText, ++currentPageFilter, filterId,true);
            }
        }

        // Whatever branch ran, a search never shows the sort spinner.
        if (isSearch){
            drawerSpinner.setEnabled(false);
            drawerSpinner.setVisibility(View.GONE);
        }
    }


    /**
     * Requests a search page only to fill Glide's cache. On success it advances currentPageSearch
     * and preloads each product's thumbnail and first image, adding nothing to the list. The "0"
     * and "3" arguments are the same ones Search passes.
     */
    private void searchPrefetchedProducts(String search, int page) {
        Call<CloudBaseResponse<ProductData>> searchResult = ServerRequests.getInstance(getActivity()).getSearchResult((Util.getLanguage(tinydb)==1?"en":"ar"), search, page, "0", "3", tinydb.getString("current_currency"));

        if (Util.isOnline(getActivity())) {

            searchResult.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {

                        if (response.isSuccessful()) {
                            ++currentPageSearch;

                            List<Product> products = response.body().getData().get(0).getProducts();

                            for (int i = 0; i < products.size(); i++) {

                                Glide.with(getActivity().getApplicationContext())
                                        .load(products.get(i).getThumbnailUrl())
                                        .preload();

                                // getImages().get(0) needs at least one image per product. An
                                // empty image list throws into the catch, which ends preloading
                                // for the rest of the page and shows the generic error toast.
                                Glide.with(getActivity().getApplicationContext())
                                        .load(products.get(i).getImages().get(0).getUrl())
                                        .preload();
                            }

                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);

                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);

                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                }
            });
        }
    }

    /**
     * Loads one page of a category listing. With ref true the response replaces productData and
     * the list is rebuilt; with ref false its products are appended. A pageNo of 0 sends nothing,
     * which is why callers pre-increment the counter.
     */
    public void getProducts(final String viewAll, String category, int pageNo,final boolean ref) {
        if (pageNo != 0){
            // A language of 1 sends "en" and any other value "ar"; every request in this class
            // chooses its language this way. Currency comes from tinydb current_currency.
            Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).getProduct((Util.getLanguage(tinydb)==1?"en":"ar"), category, pageNo, viewAll, tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {

                // Page-1 progress is shown only when ShowProgress is true, and that consumes it;
                // any other call sets it to true. Trace: a first load with the flag true shows
                // progress and clears it, the next page-1 load shows none and sets it true again,
                // and any page 2 or later also sets it true.
                if (pageNo == 1 && tinydb.getBoolean("ShowProgress")){
                    tinydb.putBoolean("ShowProgress",false);
                    showProgress();
                }
                else{
                    tinydb.putBoolean("ShowProgress",true);
                }

                product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                        // Progress is hidden before the body is read, so a parse exception still
                        // leaves no spinner on screen.
                        hideProgress();
                        try {

                            // An empty data list is handled like an unsuccessful response and goes
                            // to showError.
                            if (response.isSuccessful() && response.body().getData().size()>0) {
                                hideProgress();
                                Log.i("response=====", response.body().toString());
                                // On the last page the counter goes back to 0, so a later reload
                                // starts at page 1 again, and hasLoadedAll stops Paginate.
                                if (response.body().getData().get(0).getHasMore()) {
                                    hasLoadedAll = false;
                                } else {
                                    hasLoadedAll = true;
                                    currentPageProduct = 0;
                                }

                                if (ref) {
                                    productData = response.body().getData().get(0);
                                    // With check set, the spinner is shown and show_brands_order
                                    // is raised for getSortList.
                                    if(check) {
                                        drawerSpinner.setEnabled(true);
                                        drawerSpinner.setVisibility(View.VISIBLE);
                                        tinydb.putBoolean("show_brands_order",true);
                                        recyclerAdapter = new ProductAdapter2(recyclerView, ProductFragment.this, getActivity(),env, ProductFragment.this, productData.getProducts(),true);
                                    }
                                    else {
                                        recyclerAdapter = new ProductAdapter2(recyclerView, ProductFragment.this, getActivity(),env, ProductFragment.this, productData.getProducts(),false);
                                    }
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
                                                case 0: return gridCount;
                                                case 1: return 1;
                                                case 2: return gridCount;
                                                default: return -1;
                                            }
                                        }
                                    });

                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));


                                    // Pagination is bound only for a non-empty list while online
                                    // and with more pages reported.
                                    if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                        setupPagination();
                                    }

                                } else{
                                    // curSize is read before appending. Example: 20 items shown
                                    // and 20 received gives an insert of 20 items at position 20,
                                    // as long as the adapter's count grows with productData's
                                    // list.
                                    int curSize = recyclerAdapter.getItemCount();
                                    for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                        productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                    }
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                                }

                                // A pending push flag is consumed on the first successful page, so
                                // later instances use their own arguments; loading is cleared in
                                // both branches.
                                if (tinydb.getBoolean("category_push_notification")){
                                    loading = false;
                                    tinydb.putBoolean("category_push_notification",false);
                                    Log.i("push_notification","sjfa");
                                }else{
                                    loading = false;
                                }
                            } else {
                                hideProgress();
                                DialogUtild.showError(ProductFragment.this, response);
                            }

                        } catch (Exception e) {

                            hideProgress();
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);

                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                        hideProgress();
                        // The Paginate binding is removed so it makes no more page requests after
                        // a failure. The list is then replaced by an adapter given a null product
                        // list and its second-to-last flag set to true.
                        if(paginate != null) {
                            paginate.unbind();
                        }

                        Log.i("response====", t.toString());
                        recyclerAdapter = new ProductAdapter2(ProductFragment.this,getActivity(), env, ProductFragment.this, isSearch, null, false, true,false);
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
                                    case 0: return gridCount;
                                    case 1: return 1;
                                    case 2: return gridCount;
                                    default: return -1;
                                }
                            }
                        });

                    }
                });
            } else {
                // Offline, the same null-list adapter is shown after the progress indicator is
                // hidden.
                hideProgress();
                recyclerAdapter = new ProductAdapter2(this, getActivity(), env, this,isSearch, null, false, true,false);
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
                            case 0: return gridCount;
                            case 1: return 1;
                            case 2: return gridCount;
                            default: return -1;
                        }
                    }
                });
            }
        }
    }


    /**
     * Requests a category page only for image preloading. On success it advances
     * currentPageProduct and preloads each thumbnail and first image, the latter with centerInside
     * applied, adding nothing to the list.
     */
    private void getPrefetchProductsf(String viewAll, String category, int pageNo) {
        if (pageNo != 0){
            Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).getProduct((Util.getLanguage(tinydb)==1?"en":"ar"), category, pageNo, viewAll, tinydb.getString("current_currency"));
            if (Util.isOnline(getActivity())) {

                product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                    @Override
                    public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                        try {

                            if (response.isSuccessful()) {
                                ++currentPageProduct;
                                Log.i("response=====", response.body().toString());

                                List<Product> products = response.body().getData().get(0).getProducts();

                                for (int i = 0; i < products.size(); i++) {

                                    Glide.with(getActivity().getApplicationContext())
                                            .load(products.get(i).getThumbnailUrl())
                                            .preload();

                                    Glide.with(getActivity().getApplicationContext())
                                            .load(products.get(i).getImages().get(0).getUrl())
                                            .apply(new RequestOptions().centerInside())
                                            .preload();
                                }

                            } else {
                                hideProgress();

                                // An unsuccessful response is shown in a dialog that cannot be
                                // cancelled, holding the first error message of the body; only its
                                // OK button dismisses it.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        alertDialog.dismiss();
                                    }
                                });

                                alertDialog.show();

                            }

                        } catch (Exception e) {
                            Log.i("response=======", e.getMessage());
                            e.printStackTrace();
                            showToast(env.appGenericProblemError);
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                        Log.i("response====", t.toString());
                    }
                });
            }
        }
    }

    /**
     * Fetches the next filtered page, appends it to productData and then preloads its images. Sort
     * and order come from the stored tinydb parts, not from the sort fields. It needs a list
     * already built, since it uses recyclerAdapter and productData.
     */
    public void getPrefetchProducts(String category, String filter, int pageNo) {
        if (pageNo != 0){



                Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).getProductByFilter((Util.getLanguage(tinydb)==1?"en":"ar"), category, filter=="" ? null : filter, pageNo, tinydb.getString("sorted_data_part_one")=="" ? null : tinydb.getString("sorted_data_part_one"),tinydb.getString("sorted_data_part_two")=="" ? null : tinydb.getString("sorted_data_part_two"), viewAll, tinydb.getString("current_currency"));
                if (Util.isOnline(getActivity())) {

                    product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                        @Override
                        public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                            try {

                                if (response.isSuccessful()) {
                                    // The filter counter advances only after a successful
                                    // response.
                                    ++currentPageFilter;
                                    Log.i("response=====", response.body().toString());

                                    List<Product> products = response.body().getData().get(0).getProducts();
                                    int curSize = recyclerAdapter.getItemCount();
                                    productData.getProducts().addAll(response.body().getData().get(0).getProducts());
                                    recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);

                                    for (int i = 0; i < products.size(); i++) {

                                        Glide.with(getActivity().getApplicationContext())
                                                .load(products.get(i).getThumbnailUrl())
                                                .preload();

                                        Glide.with(getActivity().getApplicationContext())
                                                .load(products.get(i).getImages().get(0).getUrl())
                                                .apply(new RequestOptions().centerInside())
                                                .preload();
                                    }

                                } else {
                                    hideProgress();
                                    DialogUtild.showError(ProductFragment.this, response);
                                }

                            } catch (Exception e) {
                                hideProgress();
                                Log.i("response=======", e.getMessage());
                                e.printStackTrace();
                                showToast(env.appGenericProblemError);
                            }
                        }

                        @Override
                        public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                            hideProgress();
                            Log.i("response====", t.toString());
                        }
                    });
                }

        }
    }

    /**
     * Loads a page of the category narrowed by a filter, using the stored sort parts. onLoadMore
     * keeps paging through this method only while FILTERS is non-empty, so the success handler
     * writes the filter back while more pages exist and clears it on the last page.
     */
    public void getProductsByFilter(String category, String filter, int pageNo,final boolean ref) {
        Log.d("fffff",""+filter);
        if (pageNo != 0){
        Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).getProductByFilter((Util.getLanguage(tinydb)==1?"en":"ar"), category, filter=="" ? null : filter, pageNo, tinydb.getString("sorted_data_part_one")=="" ? null : tinydb.getString("sorted_data_part_one"),tinydb.getString("sorted_data_part_two")=="" ? null : tinydb.getString("sorted_data_part_two"), viewAll, tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {

            // Unlike getProducts, this method never sets ShowProgress back to true. Once the flag
            // is consumed, later filter loads show no progress until another method raises it.
            if (pageNo == 1 && tinydb.getBoolean("ShowProgress")) {
                tinydb.putBoolean("ShowProgress",false);
                showProgress();
            }

            product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // Marks that a sort or filter result is on screen, so a later
                            // callsToServer reload with a non-null sort goes to getSortedProducts.
                            tinydb.putBoolean("sortedData",true);
                            if (response.body().getData().get(0).getHasMore()) {
                                tinydb.putString("FILTERS", filter);
                                hasLoadedAll = false;
                            } else {
                                hasLoadedAll = true;
                                currentPageFilter = 0;
                                tinydb.putString("FILTERS", "");
                            }

                            // The replace path mirrors getProducts but always builds the adapter
                            // with both trailing flags false.
                            if (ref) {
                                productData = response.body().getData().get(0);

                                recyclerAdapter = new ProductAdapter2(recyclerView, ProductFragment.this, getActivity(),env, ProductFragment.this, productData.getProducts(),false,false);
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
                                            case 0: return gridCount;
                                            case 1: return 1;
                                            case 2: return gridCount;
                                            default: return -1;
                                        }
                                    }
                                });

                                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));


                                if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                    setupPagination();
                                }

                            } else{

                                // Appends like getProducts: the inserted range is the growth in
                                // the adapter's count measured around the append.
                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                }
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                            }

                            // loading is cleared only after a successful page; the error,
                            // exception and failure paths leave it as it is, and Paginate keeps
                            // reading it through isLoading.
                            loading = false;
                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }

                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                    // On failure the list is replaced by the null-list adapter; the Paginate
                    // binding is left in place here.
                    recyclerAdapter = new ProductAdapter2(ProductFragment.this,getActivity(), env, ProductFragment.this, isSearch, null, false, true,false);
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
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });

                }
            });
        } else {
                // Offline, the null-list adapter is shown and the progress indicator is left as it
                // is.
                recyclerAdapter = new ProductAdapter2(this, getActivity(), env, this,isSearch, null, false, true,false);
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
                            case 0: return gridCount;
                            case 1: return 1;
                            case 2: return gridCount;
                            default: return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the sort spinner from the Realm store. sortList is replaced only when the store has
     * rows; otherwise its earlier value is used. The three show flags are one-shot: the first one
     * set is consumed, the texts are loaded and the spinner is shown. With none set, the spinner
     * takes the parent's selection, which needs the parent to be a NewProductFragment.
     */
    private void getSortList() {
              if(DBController.with(getActivity()).getSortRealm().size()!=0) {
                  sortList = DBController.with(getActivity()).getSortRealm();
              }
              strings = new ArrayList();
              for (int i = 0 ;i < sortList.size();i ++){
                  strings.add(sortList.get(i).getText());
              }
              // A search never uses the brand ordering, so that flag is dropped before the checks
              // below.
              if(isSearch) {
                  tinydb.putBoolean("show_brands_order",false);
              }

              if(tinydb.getBoolean("show_order")) {
                  tinydb.putBoolean("show_order",false);
                  quantityAdapter.setData(strings);
                  drawerSpinner.setEnabled(true);
                  drawerSpinner.setVisibility(View.VISIBLE);
              }
              else if(tinydb.getBoolean("show_brands_order")) {
                  tinydb.putBoolean("show_brands_order",false);
                  quantityAdapter.setData(strings);
                  drawerSpinner.setEnabled(true);
                  drawerSpinner.setVisibility(View.VISIBLE);
                  // For brand listings the filter button text is also turned black.
                  btnFilter.setTextColor(getContext().getResources().getColor(R.color.black));
              }

              else if(tinydb.getBoolean("show_order_search")){
                  tinydb.putBoolean("show_order_search",false);
                  quantityAdapter.setData(strings);
                  drawerSpinner.setEnabled(true);
                  drawerSpinner.setVisibility(View.VISIBLE);
                  btnFilter.setEnabled(true);
              }
              else {
                  drawerSpinner.setSelection(((NewProductFragment) getParentFragment()).selected);
                  quantityAdapter.setData(strings);
              }

    }

    /**
     * Loads a page of the category with an explicit sort and order, plus the given filter. With
     * ref true it replaces the list and binds pagination; with ref false it appends. A pageNo of 0
     * sends nothing.
     */
    private void getSortedProducts(String sort,String order, int pageNo, String filter, final boolean ref) {
        if (pageNo != 0){
        Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).sortedGetProducts((Util.getLanguage(tinydb)==1?"en":"ar"), category, sort,order, pageNo, filter=="" ? null : filter,viewAll, tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {

            // Progress is shown only when show_sorted_data is set, and that consumes the flag.
            if (pageNo == 1 && tinydb.getBoolean("show_sorted_data")) {
                tinydb.putBoolean("show_sorted_data",false);
                showProgress();
            }

            product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // sortedData is set only while more pages remain. On the last page
                            // currentSortedPage goes back to 0 and hasLoadedAll stops Paginate.
                            if (response.body().getData().get(0).getHasMore()) {
                                hasLoadedAll = false;
                                tinydb.putBoolean("sortedData",true);
                            } else {
                                hasLoadedAll = true;
                                currentSortedPage = 0;

                            }

                            if (ref) {
                                productData = response.body().getData().get(0);

                                    recyclerAdapter = new ProductAdapter2(recyclerView, ProductFragment.this, getActivity(),env, ProductFragment.this, productData.getProducts(),false,false);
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
                                                case 0: return gridCount;
                                                case 1: return 1;
                                                case 2: return gridCount;
                                                default: return -1;
                                            }
                                        }
                                    });

                                    ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));

                                if (recyclerAdapter.getItemCount() != 0  && Util.isOnline(getActivity()) && !hasLoadedAll ) {
                                    setupPagination();
                                }

                            } else{

                                // Appends the page using the same before-and-after count as the
                                // other loaders.
                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                }
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                            }

                            // Cleared only on success, which lets Paginate ask for the next sorted
                            // page.
                            loading = false;
                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }

                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                    recyclerAdapter = new ProductAdapter2(ProductFragment.this,getActivity(), env, ProductFragment.this, isSearch, null, false, true,false);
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
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });
                }
            });
        } else {
            hideProgress();
            recyclerAdapter = new ProductAdapter2(this, getActivity(), env, this, isSearch, null, false, true,false);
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
                        case 0: return gridCount;
                        case 1: return 1;
                        case 2: return gridCount;
                        default: return -1;
                    }
                }
            });
        }
        }
    }

    /**
     * Requests a sorted page and shows it. If the RecyclerView has no adapter yet, the page
     * becomes productData and a new list; otherwise it is appended. The request takes its filter
     * from the filter field, and hasLoadedAll, loading and the Paginate binding are left as they
     * are.
     */
    private void getpreFatchSortedProducts(String sort, String order, int pageNo, String filter) {

        Call<CloudBaseResponse<ProductData>> product_call = ServerRequests.getInstance(getActivity()).sortedGetProducts((Util.getLanguage(tinydb)==1?"en":"ar"), category,sort,order, pageNo, this.filter=="" ? null : this.filter, viewAll, tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {

            product_call.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // currentSortedPage advances only after a successful response.
                            ++currentSortedPage;

                            hideProgress();

                            Log.i("response=====", response.body().toString());

                            if(recyclerView.getAdapter() == null) {
                                productData = response.body().getData().get(0);

                                recyclerAdapter = new ProductAdapter2(recyclerView, ProductFragment.this, getActivity(),env, ProductFragment.this, productData.getProducts(),false,false);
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
                                            case 0: return gridCount;
                                            case 1: return 1;
                                            case 2: return gridCount;
                                            default: return -1;
                                        }
                                    }
                                });

                                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));
                            }
                            else{

                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                }
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                            }

                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }

                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    // On failure this method shows the network error dialog and keeps the current
                    // list, where the other loaders swap in the null-list adapter.
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                    Log.i("response====", t.toString());
                }
            });
        }else{
            recyclerAdapter = new ProductAdapter2(this, getActivity(), env, this, isSearch, null, false, true,false);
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
                        case 0: return gridCount;
                        case 1: return 1;
                        case 2: return gridCount;
                        default: return -1;
                    }
                }
            });
        }
    }


    /**
     * Stops any running scroll before pausing, so the list does not keep flinging while the
     * fragment is not in front.
     */
    @Override
    public void onPause() {
        recyclerView.stopScroll();
        super.onPause();
    }

    /**
     * paginate is null if this instance never bound pagination; the exception that follows is
     * caught and printed, so detaching still completes.
     */
    @Override
    public void onDetach() {
        try {
            paginate.unbind();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * Replaces any earlier binding so that only one Paginate instance drives this RecyclerView.
     * Each loader calls it after setting a fresh adapter with more pages to come.
     */
    protected void setupPagination() {
        try {
            if (paginate != null) {
                paginate.unbind();
            }

            // A new binding starts from a freshly loaded first page, so no request is counted as
            // in flight.
            loading = false;

            // The threshold of 2 makes Paginate call onLoadMore when the list is within two items
            // of its end. The loading row spans gridCount columns, so it fills a whole row in a
            // one- or two-column grid.
            paginate = Paginate.with(recyclerView, this).setLoadingTriggerThreshold(2).addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                        @Override
                        public int getSpanSize() {
                            return gridCount;
                        }
                    }).build();

        } catch (Exception e){
            // If building the binding throws, the old one is removed as well.
            paginate.unbind();
        }
    }

    /**
     * Called by Paginate near the end of the list. It picks the endpoint for the current mode and
     * asks for the next page with ref false, so the response is appended.
     */
    @Override
    public void onLoadMore() {
        try {
            Log.d("Paginate", "onLoadMore");

            // Set before any request starts, so Paginate does not call again before the response
            // arrives.
            loading = true;

            // A stored category filter takes priority over every other mode, search included.
            if (!tinydb.getString("FILTERS").equalsIgnoreCase("")) {
                String filter = tinydb.getString("FILTERS");
                Log.e("filter", "filter");
                getProductsByFilter(category, filter, ++currentPageFilter,false);
            } else {
                if (isSearch) {
                    if(tinydb.getBoolean("filterBooleanSearch")){
                        String filterId = tinydb.getString("FILTERS_SEARCH");
                        // Filtered search pages are counted on currentPageFilter, the same counter
                        // as category filter pages.
                        SearchGeneric(searchText, ++currentPageFilter, filterId,false);
                        Log.e("SearchGeneric", "SearchGeneric");
                    }
                    else {
                        // Plain search pages keep the spinner hidden and raise show_order_search
                        // for getSortList, with brand ordering turned off.
                        drawerSpinner.setEnabled(false);
                        drawerSpinner.setVisibility(View.GONE);
                        tinydb.putBoolean("show_order_search",true);
                        tinydb.putBoolean("show_brands_order",false);
                        Log.e("Search", "Search");
                        Search(searchText, ++currentPageSearch,false);

                    }

                } else {

                    // parts stays null until a sort is chosen or restored in this instance, and
                    // until then paging goes to getProducts.
                    if (parts != null && parts.length > 1) {
                        // Trace: after a two-part sort is chosen, page 1 came from
                        // getProductsByFilter with currentSortedPage set to 1, so this call asks
                        // for page 2 with the stored filter.
                        getSortedProducts(parts[0],parts[1], ++currentSortedPage,tinydb.getString("FILTERS"),false);
                    } else if (parts != null) {
                        getSortedProducts(parts[0],"", ++currentSortedPage,tinydb.getString("FILTERS"),false);
                    } else {
                        getProducts(viewAll, category, ++currentPageProduct,false);
                    }
                }
            }
        }catch (Exception e){
            // An exception while choosing or starting the request removes the Paginate binding,
            // which ends page loading for this list.
            paginate.unbind();
        }
    }

    @Override
    public boolean isLoading() {
        // Paginate skips onLoadMore while this is true.
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate stops asking for pages once this is true.
        return hasLoadedAll;
    }

    /**
     * Builds the sort spinner's adapter from strings and enabled. A new instance has strings null,
     * so it loads the options through getSortList, whose exceptions are only logged. On a rebuilt
     * view strings is kept, and with cached productData the list is rebuilt from it and pagination
     * bound again.
     */
    public void sort(){
        quantityAdapter = new SortAdapter(getActivity(), R.layout.layout_spinner_recommand, strings, enabled,env);
        drawerSpinner.setAdapter(quantityAdapter);
        // Sibling product pages under NewProductFragment share one sort selection, kept in the
        // parent's selected field.
        if (getParentFragment() instanceof NewProductFragment) {
            drawerSpinner.setSelection(((NewProductFragment)getParentFragment()).selected);
        }
        if(strings == null){
            try {
                getSortList();
            }
            catch (Exception e){
                Log.i("responsent arrived yet",e.getMessage());
            }
        }
        else if(productData != null){
            recyclerAdapter = new ProductAdapter2(recyclerView, this, getActivity(),env, this,productData.getProducts(),false,false);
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
                        case 0: return gridCount;
                        case 1: return 1;
                        case 2: return gridCount;
                        default: return -1;
                    }
                }
            });

            ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + productData.getProductsTotal()));
            if (recyclerAdapter.getItemCount() != 0  && Util.isOnline(getActivity()) && !hasLoadedAll) {
                setupPagination();
            }
        }
    }

    /**
     * Wires the scroll listener that shows and hides the floating button, and the filter button
     * that opens the filter screen.
     */
    private void listners(){

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down hides the floating button and scrolling up shows it; a dy of 0
                // leaves it as it is.
                if(dy > 0) {
                    hideFabwithanimation();
                }
                else if (dy < 0){
                    showFabwithanimation();
                }

            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter screen gets what it needs to reload this listing: category, search
                // mode and text, the stored item position and the listing type. It replaces the
                // activity's R.id.fragment container and goes on the back stack, so Back returns
                // here.
                FilterGroupFragment filterGroupFragment = new FilterGroupFragment();
                Bundle args = new Bundle();
                args.putString("catId",category);
                args.putBoolean("IsSearch",isSearch);
                args.putString("search_text", searchText);
                args.putInt("product_position", tinydb.getInt("getCurrentItemPosition"));
                args.putString("list_type",viewAll);
                filterGroupFragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
                        .replace(R.id.fragment, filterGroupFragment)
                        .addToBackStack(FilterGroupFragment.class.getSimpleName())
                        .commit();
            }
        });

    }

    /**
     * Texts come from env. Under an Arabic default locale, the bold and regular Arabic typefaces
     * are applied to the filter button and the empty-state views.
     */
    private void setStrings(){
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

    /**
     * Loads a page of plain search results, replacing the list when ref is true and appending
     * otherwise. A pageNo of 0 sends nothing; offline, it shows the network error dialog and
     * leaves the list as it is.
     */
    private void Search(String search, int pageNo,final boolean ref) {
        if (pageNo != 0){
        Call<CloudBaseResponse<ProductData>> search_result = ServerRequests.getInstance(getActivity()).getSearchResult((Util.getLanguage(tinydb)==1?"en":"ar"), search, pageNo, "0", "3", tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {

            // Page 1 always shows progress here, with no tinydb flag involved, unlike the category
            // loaders.
            if (pageNo == 1) {
                showProgress();
            }
            search_result.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            drawerSpinner.setEnabled(false);
                            drawerSpinner.setVisibility(View.GONE);
                            Log.i("response=====", response.body().toString());
                            // While more pages remain, show_order_search is set and
                            // show_brands_order cleared for the next getSortList. On the last page
                            // currentPageSearch goes back to 0.
                            if (response.body().getData().get(0).getHasMore()) {
                                tinydb.putBoolean("show_brands_order",false);
                                tinydb.putBoolean("show_order_search",true);
                                hasLoadedAll = false;
                            } else {
                                hasLoadedAll = true;
                                currentPageSearch = 0;

                            }

                            if (ref) {
                                productData = response.body().getData().get(0);

                                recyclerAdapter = new ProductAdapter2(ProductFragment.this, getActivity(), env, ProductFragment.this, isSearch, productData.getProducts(), false, false, false);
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
                                            case 0: return gridCount;
                                            case 1: return 1;
                                            case 2: return gridCount;
                                            default: return -1;
                                        }
                                    }
                                });

                                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));

                                if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                    setupPagination();
                                }

                            } else {
                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                }
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);
                            }
                            loading = false;

                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {

                    hideProgress();

                    recyclerAdapter = new ProductAdapter2(ProductFragment.this, getActivity(), env, ProductFragment.this, isSearch, null, false, true,false);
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
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });

                }
            });
        } else {
            Util.showDialog(getActivity(),env,env.appGeneralNetworkError);
        }
        }
    }

    /**
     * Loads search results narrowed by a filter id; unlike Search, it sends no currency. On the
     * last page FILTERS_SEARCH is cleared, so a later callsToServer reload of this search takes
     * the plain Search path.
     */
    private void SearchGeneric(String search, int pageNo, String filterID, final boolean ref) {
        if (pageNo != 0){
        final Call<CloudBaseResponse<ProductData>> search_result = ServerRequests.getInstance(getActivity()).getSearchGeneric((Util.getLanguage(tinydb)==1?"en":"ar"), search, pageNo, filterID, "0", "3");
        if (Util.isOnline(getActivity())) {

            if (pageNo == 1 ) {
                showProgress();
            }
            search_result.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            drawerSpinner.setEnabled(false);
                            drawerSpinner.setVisibility(View.GONE);
                            Log.i("response=====", response.body().toString());
                            // While more pages remain, the stored search filter stays, and
                            // onLoadMore keeps paging through this method.
                            if (response.body().getData().get(0).getHasMore()) {
                                hasLoadedAll = false;
                            } else {
                                tinydb.putString("FILTERS_SEARCH", "");
                                hasLoadedAll = true;
                                currentPageSearch =0;

                            }

                            if (ref) {
                                productData = response.body().getData().get(0);

                                recyclerAdapter = new ProductAdapter2(ProductFragment.this, getActivity(), env, ProductFragment.this, isSearch, productData.getProducts(), false, false, false);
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
                                            case 0: return gridCount;
                                            case 1: return 1;
                                            case 2: return gridCount;
                                            default: return -1;
                                        }
                                    }
                                });

                                ((ProductAdapter2) recyclerView.getAdapter()).setSearchTotal(Integer.parseInt("" + response.body().getData().get(0).getProductsTotal()));
                                if (recyclerAdapter.getItemCount() != 0 && Util.isOnline(getActivity()) && !hasLoadedAll) {
                                    setupPagination();
                                }

                            }else {
                                int curSize = recyclerAdapter.getItemCount();
                                for (int i = 0; i < response.body().getData().get(0).getProducts().size(); i++) {
                                    productData.getProducts().add(response.body().getData().get(0).getProducts().get(i));
                                }
                                recyclerAdapter.notifyItemRangeInserted(curSize, recyclerAdapter.getItemCount() - curSize);

                            }

                            loading = false;

                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    recyclerAdapter = new ProductAdapter2(ProductFragment.this, getActivity(), env, ProductFragment.this, isSearch, null, false, true,false);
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
                                case 0: return gridCount;
                                case 1: return 1;
                                case 2: return gridCount;
                                default: return -1;
                            }
                        }
                    });
                }
            });
        } else {
            Util.showDialog(getActivity(),env,env.appGeneralNetworkError);
        }
        }
    }

    /**
     * Moves the spinner only when its position differs. The spinner's listener then reloads this
     * page with that sort; an equal position does nothing, which ends the chain started by a
     * sibling.
     */
    public void setIndex(int position) {

        if (( drawerSpinner).getSelectedItemPosition() != position) {
            drawerSpinner.setSelection(position);
        }

    }

    /**
     * Requests a filtered search page only to warm Glide's cache. On success it advances
     * currentPageSearch and preloads each thumbnail and first image, adding nothing to the list.
     */
    private void searchGenericPrefetchedProducts(String search, int pageNo, String filterID) {
        Call<CloudBaseResponse<ProductData>> search_result = ServerRequests.getInstance(getActivity()).getSearchGeneric((Util.getLanguage(tinydb)==1?"en":"ar"), search, pageNo, filterID, "0", "3");
        if (Util.isOnline(getActivity())) {

            search_result.enqueue(new Callback<CloudBaseResponse<ProductData>>() {
                @Override
                public void onResponse(final Call<CloudBaseResponse<ProductData>> call, Response<CloudBaseResponse<ProductData>> response) {
                    try {

                        if (response.isSuccessful()) {
                            ++currentPageSearch;

                            List<Product> products = response.body().getData().get(0).getProducts();

                            for (int i = 0; i < products.size(); i++) {

                                Glide.with(getActivity().getApplicationContext())
                                        .load(products.get(i).getThumbnailUrl())
                                        .preload();

                                Glide.with(getActivity().getApplicationContext())
                                        .load(products.get(i).getImages().get(0).getUrl())
                                        .preload();
                            }
                        } else {
                            hideProgress();
                            DialogUtild.showError(ProductFragment.this, response);
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ProductData>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                }
            });
        }
    }


    /**
     * The menu is cleared first, so items added before are not doubled when main menu is inflated
     * again. Search mode hides the favourites action and shows home; listings show favourites and
     * hide home.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        if (isSearch){
            menu.findItem(R.id.favAction).setVisible(false);
            menu.findItem(R.id.home).setVisible(true).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Home replaces the screen with a DashboardFragment. Returning false lets the
                    // normal menu handling go on afterwards.
                    replaceFragment(new DashboardFragment(), false, true);
                    return false;
                }
            });
        } else{
            menu.findItem(R.id.favAction).setVisible(true);
            menu.findItem(R.id.home).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A subcategory click reported to this fragment has no effect.
     */
    @Override
    public void subCategoryItemClick(Fragment fragment) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
