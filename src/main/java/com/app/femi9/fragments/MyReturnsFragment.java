/*
 * Lists the customer's return requests with a RecyclerView and a ReturnHistoryAdapter, plus
 * pull-to-refresh and a scroll listener that can request more. getReturns posts only the customer
 * token, with no page number. The response either replaces returnList or is appended to it,
 * depending on the adapter's isLoading flag. The first fetch happens only while returnList is
 * null, so a view recreated on a retained fragment shows the list it already has. The loading
 * field is set by onLoadMore and cleared by every response, failure or offline attempt.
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
import com.app.femi9.adapter.ReturnHistoryAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.ReturnData;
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

public class MyReturnsFragment extends CoreFragment implements SubCategoryItemClickListener, Paginate.Callbacks {


    ReturnHistoryAdapter adapter;
    /**
     * Only checked for being above 0; this class never changes it from 1, so refresh and scroll
     * requests go ahead.
     */
    public int currentPageProduct = 1;
    boolean hasLoadedAll = false;
    boolean isListNull;
    RecyclerView recyclerOrder;
    private List<ReturnData> returnList;
    private int totalOrders;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * True only between onLoadMore and the end of the request it started; the scroll listener
     * fetches only while it is set.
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
        rootView = inflater.inflate(R.layout.fragment_my_returns, container, false);
        recyclerOrder = rootView.findViewById(R.id.order_recycler);
        swipeToRefresh = rootView.findViewById(R.id.swiperefresh);
        setBack(true);
        changeTitle(env.appScreenMyReturnsTitle.toUpperCase());

        final LinearLayoutManager linearVertical = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerOrder.setLayoutManager(linearVertical);
        // returnList and totalOrders carry over if this fragment instance outlives its view, so
        // the adapter starts with the earlier data.
        adapter = new ReturnHistoryAdapter(env, returnList, this, getActivity(), recyclerOrder);
        adapter.setTotal(totalOrders);
        recyclerOrder.setAdapter(adapter);

        // Fetches only on first creation; a retained fragment keeps its existing list, and
        // pull-to-refresh is the way to reload it.
        if (returnList == null) {
            getReturns();
        }


        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Refresh requests whenever the page is above 0. Otherwise it just stops
                // the spinner.
                if (currentPageProduct > 0) {
                    getReturns();
                } else {
                    swipeToRefresh.setRefreshing(false);

                }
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

                        // True when the last item is on screen: e.g. 4 visible children from
                        // position 6 of 10 items gives 10 >= 10.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // -1 means no item is laid out, so nothing is fetched.
                            if (pastVisibleItems >= 0) {
                                if (!adapter.isLoading) {
                                    // Besides a clear adapter isLoading flag, the fragment's
                                    // loading flag must be set, which here happens only in
                                    // onLoadMore.
                                    if (loading) {
                                        adapter.showLoader();
                                        getReturns();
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
        // This fragment is handed to ReturnHistoryAdapter as a listener; the fragment passed in
        // here replaces the current one.
        replaceFragment(fragment, true, true);
    }


    private void getReturns() {

        // Same page guard as the orders list, though the request below sends no page number.
        if (currentPageProduct > 0) {

            JSONObject job = new JSONObject();
            try {
                job.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));


            } catch (JSONException e) {
                e.printStackTrace();
            }

            String body = job.toString();
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(MediaType.parse("application/json"), body.getBytes("UTF-8"));
            } catch (Exception e) {
            }

            // Language is "en" when Util.getLanguage returns 1, else "ar"; the call is built
            // before the online check and only enqueued when online.
            Call<CloudBaseResponse<ReturnData>> call = ServerRequests.getInstance(getActivity()).getReturns(requestBody, (Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), tinydb.getString("current_currency"));


            if (Util.isOnline(getActivity())) {

                // Full progress view only for a first-page load that isn't already showing the
                // refresh spinner.
                if (!swipeToRefresh.isRefreshing() && currentPageProduct == 1) {
                    showProgress();
                }

                call.enqueue(new Callback<CloudBaseResponse<ReturnData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<ReturnData>> call, Response<CloudBaseResponse<ReturnData>> response) {
                        Log.e("fdg", "<><><><>");
                        swipeToRefresh.setRefreshing(loading = false);
                        hideProgress();

                        try {
                            if (response.isSuccessful()) {
                                // Only the status code is checked; an empty data list is accepted
                                // like any other.
                                if (response.body().getStatus().getCode() == 200) {


                                    // Appends when the adapter is in its loading state and a list
                                    // exists; size is the count before adding, e.g. 8 rows plus 8
                                    // new ones gives changeFrom(8).
                                    if (adapter.isLoading && returnList != null) {
                                        int size = adapter.getItemCount();
                                        returnList.addAll(response.body().getData());
                                        adapter.changeFrom(size);
                                    } else {
                                        // Otherwise the returned list becomes returnList itself
                                        // and the adapter redraws everything.
                                        returnList = response.body().getData();
                                        adapter.setList(returnList, false);
                                        adapter.notifyDataSetChanged();
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Ends the adapter's loading state on every response, including one
                            // whose body handling threw.
                            adapter.loadCompleted();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<ReturnData>> call, Throwable t) {
                        adapter.setList(returnList, true);
                        Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                        // Cleared here whatever the page, so scrolling won't retry until
                        // onLoadMore sets it again.
                        loading = false;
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
                // The offline path clears the flags and shows the dialog, but leaves the adapter's
                // list as it was.
                loading = false;
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }


        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Set before fetching, so isLoading reports true until the response or failure clears
            // it.
            loading = true;
            getReturns();
        } catch (Exception e) {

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
