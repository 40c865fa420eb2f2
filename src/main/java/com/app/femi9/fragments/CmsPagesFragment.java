/*
 * Lists content pages fetched from the server in a RecyclerView with pull-to-refresh. newInstance
 * stores a "checkout" flag in the arguments, and onCreateView reads it into checkParent and hands
 * it to the adapter. getPages runs once when the view is created and again on every swipe. Every
 * outcome attaches the adapter to the RecyclerView, and a successful reply swaps in the server
 * list through setList.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.femi9.R;
import com.app.femi9.adapter.CmsPagesListAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.CmsPagesData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmsPagesFragment extends CoreFragment {
    private CmsPagesListAdapter adapter;
    private RecyclerView storeListrv;
    private List<CmsPagesData> pagesList = new ArrayList<>();
    private SwipeRefreshLayout swipToRefresh;
    private boolean checkParent;

    /**
     * Passing the flag through the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static CmsPagesFragment newInstance(boolean checkout) {
        CmsPagesFragment cmsPagesFragment = new CmsPagesFragment();
        Bundle args = new Bundle();
        args.putBoolean("checkout", checkout);
        cmsPagesFragment.setArguments(args);
        return cmsPagesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores_lists, container, false);
        setBack(true);
        changeTitle(env.appScreenCmsPagesTitle.toUpperCase());
        hideFab(true);
        // Without arguments, checkParent keeps its default of false.
        if (getArguments() != null)
            checkParent = getArguments().getBoolean("checkout");
        storeListrv = (RecyclerView) view.findViewById(R.id.address_book_rv);
        swipToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.rv);
        // The adapter starts with the empty pagesList and is not attached until getPages reaches
        // an outcome.
        adapter = new CmsPagesListAdapter(this, storeListrv, env, tinydb, pagesList, checkParent, getContext());
        getPages();
        swipToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPages();
            }
        });
        return view;
    }

    private void getPages() {
        // The language code is "en" when Util.getLanguage returns 1 and "ar" otherwise.
        Call<CloudBaseResponse<CmsPagesData>> storesResponseCall = ServerRequests.getInstance(getActivity()).getCmsPages(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar");
        if (Util.isOnline(getActivity())) {
            // The progress indicator is only shown when a request is actually sent; the callbacks
            // hide it again.
            showProgress();
            storesResponseCall.enqueue(new Callback<CloudBaseResponse<CmsPagesData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CmsPagesData>> call, Response<CloudBaseResponse<CmsPagesData>> response) {
                    // The adapter is attached first in each callback, so the getAdapter cast below
                    // always finds a CmsPagesListAdapter.
                    storeListrv.setAdapter(adapter);
                    hideProgress();
                    // Stops the pull-to-refresh spinner whether the request succeeded or not.
                    swipToRefresh.setRefreshing(false);
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // The server list replaces the field as a whole and is then handed
                                // to the adapter, so a refresh never mixes old and new pages.
                                pagesList = response.body().getData();
                                CmsPagesListAdapter adapter = ((CmsPagesListAdapter) (storeListrv.getAdapter()));
                                adapter.setList(pagesList);
                            } else {
                                // A status code other than 200 shows the first status error
                                // message; an empty message list throws and the catch toasts the
                                // exception message instead.
                                showToast(response.body().getStatus().getErrorMessages().get(0) + "");
                            }
                        } else {
                            // For HTTP errors, the text shown is status.error_messages[0] parsed
                            // from the raw error body.
                            showToast(new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CmsPagesData>> call, Throwable t) {
                    storeListrv.setAdapter(adapter);
                    hideProgress();
                    swipToRefresh.setRefreshing(false);
                    showToast(t.getMessage());
                }
            });
        } else {
            // When offline, the adapter is still attached and the spinner cleared, so the screen
            // shows the current list instead of an endless refresh.
            storeListrv.setAdapter(adapter);
            swipToRefresh.setRefreshing(false);
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }
}
