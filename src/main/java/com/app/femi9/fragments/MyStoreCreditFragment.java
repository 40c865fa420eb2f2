/*
 * Shows the customer's store-credit history in a vertical list, fetched from the server with the
 * saved customer token. onCreateView builds the adapter around the current list, which is null at
 * first, and requests data only while no list is held. Pull-to-refresh and scrolling to the bottom
 * also call getReturns. On a 200 status, getReturns either appends to the list, when the adapter
 * is in its loading state, or replaces it. The loading flag is set by onLoadMore and cleared on
 * every outcome; it gates the scroll-triggered request and is reported through the Paginate
 * callbacks.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.femi9.R;
import com.app.femi9.adapter.StoreCreditHistoryAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.StoreCreditData;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.paginate.Paginate;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStoreCreditFragment extends CoreFragment implements SubCategoryItemClickListener, Paginate.Callbacks {

    RecyclerView recyclerOrder;
    /**
     * Page counter. getReturns sends a request only while it is above zero, and the refresh
     * listener treats 0 as nothing to load; it starts at 1 and this class only reads it.
     */
    public int currentPageProduct = 1;
    StoreCreditHistoryAdapter adapter;
    /**
     * Null until the first successful response, which is why onCreateView fetches only while it is
     * null; later pages are appended to this same list.
     */
    private List<StoreCreditData> returnList;
    boolean isListNull;
    boolean hasLoadedAll = false;
    /**
     * True from onLoadMore until the request finishes; the scroll listener fetches only while this
     * is true and the adapter is not already loading.
     */
    private boolean loading = false;
    private SwipeRefreshLayout swipeToRefresh;
    private int totalOrders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_returns, container, false);
        recyclerOrder = (RecyclerView) view.findViewById(R.id.order_recycler);
        swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        setBack(true);
        changeTitle(env.appStoreCreditScreenTitle.toUpperCase());

        final LinearLayoutManager linearVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerOrder.setLayoutManager(linearVertical);
        // The adapter gets whatever returnList currently holds. When the view is rebuilt on the
        // same instance, the earlier list is shown again and no new request is made.
        adapter = new StoreCreditHistoryAdapter(env, returnList, this, getActivity(), recyclerOrder);
        adapter.setTotal(totalOrders);
        recyclerOrder.setAdapter(adapter);

        if (this.returnList == null) {
            getReturns();
        }

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On page 0 a pull-to-refresh only stops the spinner, since no request would be
                // sent; on any other page it re-requests.
                if (currentPageProduct == 0) {
                    swipeToRefresh.setRefreshing(false);
                } else {
                    getReturns();
                }
            }
        });

        recyclerOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are checked. The end counts as reached when the first
                // visible position plus the visible child count covers the item count, e.g. 7 + 3
                // >= 10 items; a first position of -1, with nothing laid out, is excluded.
                if (dy > 0) {
                    try {
                        int visibleItemCount = linearVertical.getChildCount();
                        int totalItemCount = linearVertical.getItemCount();
                        int pastVisibleItems = linearVertical.findFirstVisibleItemPosition();
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if (pastVisibleItems >= 0) {

                                // showLoader runs before the request so that the response handler
                                // sees adapter.isLoading and appends rather than replaces; the
                                // same flag also blocks a second request while the loader row is
                                // shown.
                                if (!adapter.isLoading && loading) {
                                    adapter.showLoader();
                                    getReturns();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void subCategoryItemClick(Fragment _fragment) {
        replaceFragment(_fragment, true, true);
    }


    private void getReturns() {
        // At page 0 nothing happens at all: no request, no progress and no dialog.
        if (currentPageProduct > 0) {
            JSONObject json = new JSONObject();
            try {
                json.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonString = json.toString();
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json"), jsonString.getBytes("UTF-8"));
            } catch (Exception ignored) {
            }

            // The language is "en" when the stored setting is 1 and "ar" for any other value; the
            // saved current_currency is sent with it.
            Call<CloudBaseResponse<StoreCreditData>> baseData = ServerRequests.getInstance(getActivity()).getCustomerBalanceHistory(body,
                    Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
                    tinydb.getString("current_currency"));

            if (Util.isOnline(getActivity())) {
                // Full-screen progress is shown only for the first page and only when the
                // pull-to-refresh spinner is not already visible, so the two indicators never
                // appear together.
                if (!swipeToRefresh.isRefreshing() && currentPageProduct == 1) {
                    showProgress();
                }
                baseData.enqueue(new Callback<CloudBaseResponse<StoreCreditData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<StoreCreditData>> call, Response<CloudBaseResponse<StoreCreditData>> response) {
                        Log.e("fdg", "<><><><>");
                        // Flags and indicators are reset before the body is read, so they clear
                        // even when parsing throws.
                        loading = false;
                        swipeToRefresh.setRefreshing(false);
                        hideProgress();
                        try {
                            // A missing body or status throws into the catch below; a non-200 code
                            // leaves the list untouched.
                            if (response.isSuccessful() && response.body().getStatus().getCode().intValue() == 200) {
                                // Append path. pos is the count before adding, so 10 shown items
                                // plus 5 new ones give changeFrom(10), which covers only the new
                                // rows.
                                if (adapter.isLoading && returnList != null) {

                                    int pos = adapter.getItemCount();
                                    List<StoreCreditData> moreCredits = response.body().getData();
                                    returnList.addAll(moreCredits);
                                    adapter.changeFrom(pos);


                                } else {
                                    // Replace path, used for the first load and for refreshes: the
                                    // server's list becomes the new list.
                                    returnList = response.body().getData();
                                    adapter.setList(returnList, false);
                                    adapter.notifyDataSetChanged();
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Running in finally takes the adapter out of its loading state
                            // whether parsing succeeded or threw.
                            adapter.loadCompleted();
                        }

                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<StoreCreditData>> call, Throwable t) {
                        // The current list is handed back with true, an error dialog is shown, and
                        // every loading indicator is cleared.
                        adapter.setList(returnList, true);
                        Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                        loading = false;
                        if (swipeToRefresh.isRefreshing())
                            swipeToRefresh.setRefreshing(false);
                        adapter.loadCompleted();
                        hideProgress();
                    }
                });
            } else {
                // Offline, no call is enqueued; the spinner and flag are reset and the same
                // network error dialog is shown.
                if (swipeToRefresh.isRefreshing()) {
                    swipeToRefresh.setRefreshing(false);
                }
                loading = false;
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Setting loading before the request makes isLoading report true until the response,
            // failure or offline path clears it.
            loading = true;
            getReturns();
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return hasLoadedAll;
    }
}
