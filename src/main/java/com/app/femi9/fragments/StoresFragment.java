/*
 * Shows the shop locations as a list filled by one stores request, with two tabs that swap between
 * that list and a child map screen. onCreateView wires the tabs, selects the list, then calls
 * getStores. Its callback replaces storesList and hands it to the adapter, which was built around
 * the first, empty list. The map child is added only on the first switch to the map tab; later
 * switches only toggle visibility.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.StoresListAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.StoresData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stores screen of the side menu: a list view (StoresListAdapter) and a map view (MapFragment,
 * hosted as a child the first time it is chosen). The list shows first.
 */
public class StoresFragment extends CoreFragment {
    private TextView listTab, mapTab;
    private RecyclerView storesRv;
    private View mapContainer;
    private StoresListAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; the response replaces
     * this reference rather than filling it.
     */
    private List<StoresData> storesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores, container, false);
        setBack(true);
        hideFab(true);
        changeTitle(env.appSettingsStores.toUpperCase());

        listTab = (TextView) view.findViewById(R.id.stores_list_tab);
        mapTab = (TextView) view.findViewById(R.id.stores_map_tab);
        storesRv = (RecyclerView) view.findViewById(R.id.stores_rv);
        mapContainer = view.findViewById(R.id.stores_map_container);

        listTab.setText(env.appStoresListView);
        mapTab.setText(env.appStoresMapView);

        storesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StoresListAdapter(this, storesRv, env, tinydb, storesList, false, realm);
        storesRv.setAdapter(adapter);

        listTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(true);
            }
        });
        mapTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(false);
            }
        });
        // Runs before getStores, so the first draw already shows the list tab active and the map
        // container gone, with no map child yet.
        showList(true);

        if (Locale.getDefault().getLanguage().equals("ar")) {
            listTab.setTypeface(vrFont);
            mapTab.setTypeface(vrFont);
        }

        getStores();
        return view;
    }

    private void showList(boolean list) {
        listTab.setTextColor(getResources().getColor(list ? R.color.text_active : R.color.text_inactive));
        mapTab.setTextColor(getResources().getColor(list ? R.color.text_inactive : R.color.text_active));
        storesRv.setVisibility(list ? View.VISIBLE : View.GONE);
        mapContainer.setVisibility(list ? View.GONE : View.VISIBLE);
        // MapFragment loads the stores again itself, as markers.
        if (!list && getChildFragmentManager().findFragmentById(R.id.stores_map_container) == null) {
            // The empty-container check makes this add happen once. A child restored by the child
            // fragment manager after recreation is found here too, so it is not added a second
            // time.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.stores_map_container, MapFragment.newInstance(false))
                    .commit();
        }
    }

    private void getStores() {
        // Language 1 sends "en" and any other value "ar" (for example 2 gives "ar"). The empty
        // latitude and longitude send no position.
        Call<CloudBaseResponse<StoresData>> getStoresList = ServerRequests.getInstance(getActivity()).getStoresList(Util.getLanguage(tinydb) == 1 ? "en" : "ar", "", "");

        // The call is built first but only enqueued when online; offline, no progress is shown and
        // only the network dialog appears.
        if (Util.isOnline(getActivity())) {
            showProgress();
            getStoresList.enqueue(new Callback<CloudBaseResponse<StoresData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<StoresData>> call, Response<CloudBaseResponse<StoresData>> response) {
                    hideProgress();
                    try {
                        // Both checks must pass: an HTTP 200 whose body status is 400 goes to the
                        // else branch and shows the first server error message.
                        if (response.isSuccessful() && response.body().getStatus().getCode() == 200) {
                            storesList = response.body().getData();
                            adapter.setList(storesList);
                        } else {
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<StoresData>> call, Throwable t) {
                    // Progress is hidden on both callback paths, matching the single showProgress
                    // before enqueue.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }
}
