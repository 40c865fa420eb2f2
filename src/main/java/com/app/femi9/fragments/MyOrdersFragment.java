/*
 * Shows the signed-in customer's orders in a vertical list and fetches them page by page. Each
 * fetch goes through getOrders, which posts the customer token and currentPageProduct. The
 * response then either replaces the adapter's list or is appended to it, depending on the
 * adapter's isLoading flag. While the server reports more pages, the response advances
 * currentPageProduct and sets loading to that same flag, so the scroll listener only asks for
 * another page when one exists. Swipe-to-refresh and each new view reset the page to 1 before
 * fetching.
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
import com.app.femi9.adapter.OrdersAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Order;
import com.app.femi9.data.response.OrderData;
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

public class MyOrdersFragment extends CoreFragment implements SubCategoryItemClickListener, Paginate.Callbacks {

    OrdersAdapter adapter;
    boolean isListNull;
    RecyclerView recyclerOrder;
    /**
     * Page number sent with the next request; 0 means the last page has been received, and
     * getOrders does nothing until the page is reset to 1.
     */
    public int currentPageProduct = 1;
    boolean hasLoadedAll = false;
    private List<Order> ordersList;
    private int totalOrders;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Besides feeding isLoading, this is the gate the scroll listener checks: after a successful
     * response it equals the server's hasMore flag, so it is true only while another page can be
     * fetched or after a failed page above 1.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_my_orders, container, false);
        recyclerOrder = rootView.findViewById(R.id.order_recycler);
        swipeToRefresh = rootView.findViewById(R.id.swiperefresh);
        changeTitle(env.appScreenMyOrdersTitle.toUpperCase());
        hideAppBar(false);
        setBack(true);


        final LinearLayoutManager linearVertical = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerOrder.setLayoutManager(linearVertical);
        // ordersList and totalOrders are null and 0 on the first view; if the fragment instance
        // outlives its view, the earlier list and total go to the new adapter until the page-1
        // fetch replaces them.
        adapter = new OrdersAdapter(env, ordersList, this, getActivity(), recyclerOrder);
        adapter.setTotal(totalOrders);
        recyclerOrder.setAdapter(adapter);
        // Reset so a recreated view starts from the first page, not from the page or the 0 that
        // the previous view reached.
        currentPageProduct = 1;
        getOrders();

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 also reopens fetching after the last page set the counter
                // to 0.
                currentPageProduct = 1;
                getOrders();
            }
        });
        recyclerOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    try {

                        final int visibleItemCount = linearVertical.getChildCount();
                        final int totalItemCount = linearVertical.getItemCount();
                        final int pastVisibleItems = linearVertical.findFirstVisibleItemPosition();

                        // True when the last item is on screen: e.g. 5 visible children starting
                        // at position 15 of 20 items gives 20 >= 20.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // findFirstVisibleItemPosition gives -1 (NO_POSITION) when nothing is
                            // laid out, and that case is skipped.
                            if (pastVisibleItems >= 0) {
                                // A request is sent only when the adapter's isLoading flag is
                                // clear and loading says another page exists; showLoader is called
                                // before getOrders on this path.
                                if (!adapter.isLoading) {
                                    if (loading) {
                                        adapter.showLoader();
                                        getOrders();
                                    }

                                }
                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void subCategoryItemClick(Fragment fragment) {
        // This fragment is handed to OrdersAdapter as a listener; the fragment passed in here
        // replaces the current one.
        replaceFragment(fragment, true, true);
    }


    private void getOrders() {

        // A page of 0 means everything has been loaded, so no request is made.
        if (currentPageProduct > 0) {

            JSONObject job = new JSONObject();
            try {

                job.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
                job.put("page", currentPageProduct);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            String body = job.toString();
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(MediaType.parse("application/json"), body.getBytes("UTF-8"));
            } catch (Exception e) {
            }

            // The call is built even when offline but only enqueued below; language is "en" when
            // Util.getLanguage returns 1 and "ar" for any other value, and the stored currency
            // goes with it.
            Call<CloudBaseResponse<OrderData>> call = ServerRequests.getInstance(getActivity()).getOrders((Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), requestBody, tinydb.getString("current_currency"));


            if (Util.isOnline(getActivity())) {

                // The full progress view is only for the first page, and only when the
                // pull-to-refresh spinner isn't already showing.
                if (!swipeToRefresh.isRefreshing() && currentPageProduct == 1) {
                    showProgress();
                }

                call.enqueue(new Callback<CloudBaseResponse<OrderData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<OrderData>> call, Response<CloudBaseResponse<OrderData>> response) {
                        Log.e("fdg", "<><><><>");
                        // loading is cleared first and reassigned from hasMore further down; if
                        // processing the body throws before then, it stays false and the scroll
                        // listener stops asking for pages.
                        swipeToRefresh.setRefreshing(loading = false);
                        hideProgress();

                        try {
                            if (response.isSuccessful()) {
                                // A status other than 200, or a total of 0, leaves the list, page
                                // and total untouched.
                                if (response.body().getStatus().getCode() == 200 && response.body().getData().get(0).getTotal() > 0) {


                                    // Append path: size is the item count before the new orders
                                    // are added, e.g. 10 rows plus 10 new orders gives
                                    // changeFrom(10).
                                    if (adapter.isLoading && ordersList != null) {
                                        int size = adapter.getItemCount();
                                        ordersList.addAll(response.body().getData().get(0).getOrders());
                                        adapter.changeFrom(size);
                                    } else {
                                        ordersList = response.body().getData().get(0).getOrders();
                                        adapter.setList(ordersList, false);
                                        adapter.notifyDataSetChanged();
                                    }

                                    // getOrdersTotal is a string; a non-numeric value throws here,
                                    // is caught below, and skips the page bookkeeping that
                                    // follows.
                                    adapter.setTotal(totalOrders = Integer.parseInt(response.body().getData().get(0).getOrdersTotal()));

                                    hasLoadedAll = !response.body().getData().get(0).getHasMore();
                                    loading = response.body().getData().get(0).getHasMore();
                                    // page 0 stops further requests once the last page is loaded
                                    currentPageProduct = response.body().getData().get(0).getHasMore() ? currentPageProduct + 1 : 0;


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every response, including one whose body handling threw, so
                            // the adapter's loading state is ended each time.
                            adapter.loadCompleted();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<OrderData>> call, Throwable t) {
                        // currentPageProduct is unchanged, and a later page stays due, so the next
                        // scroll asks for the same page again.
                        adapter.setList(ordersList, true);
                        Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                        // A failed first page gives false here, so scrolling won't retry it; only
                        // pull-to-refresh or a new view will.
                        loading = currentPageProduct > 1;
                        if (swipeToRefresh.isRefreshing()) {
                            swipeToRefresh.setRefreshing(false);
                        }
                        adapter.loadCompleted();
                        hideProgress();

                    }
                });

            } else {
                if (swipeToRefresh.isRefreshing()) {
                    swipeToRefresh.setRefreshing(false);
                }
                // Same retry rule as a network failure: page 1 waits for a refresh, while higher
                // pages can be retried by scrolling.
                loading = currentPageProduct > 1;
                adapter.setList(ordersList, true);
                // Posted because getOrders can run inside the onScrolled callback; this defers the
                // adapter update until that callback has returned.
                recyclerOrder.post(() -> adapter.loadCompleted());
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }


        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Set before the request; the response then reassigns it from hasMore.
            loading = true;
            getOrders();
        } catch (Exception e) {

        }

    }

    @Override
    public boolean isLoading() {
        // Returns the same flag the scroll listener checks.
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Becomes true once a response reports no further pages; a refresh changes it only when
        // its own response arrives.
        return hasLoadedAll;
    }
}
