/*
 * Shows the top brands in a vertical list, and clears stored filter, sort and selection state in
 * TinyDB whenever its view is created. If this instance already holds a non-empty list, it is
 * reused. Otherwise getTopBrands fetches brands in the app language. A successful response sets a
 * new adapter with its boolean false. An HTTP error, a missing body, a failure or being offline
 * sets it with the boolean true, and offline also shows the general network-error dialog. Item
 * clicks arrive through subCategoryItemClick, which pushes the chosen fragment.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.BrandsAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.TopBrands;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandsFragment extends CoreFragment implements SubCategoryItemClickListener {
    BrandsAdapter brandsAdapter;

    RecyclerView recyclerViewBrands;
    /**
     * Kept across onCreateView calls on the same instance, so a list loaded earlier is shown again
     * without a new request.
     */
    ArrayList<TopBrands> arrayList = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    private String brandsTitle;


    public static BrandsFragment newInstance(String brandTitle) {
        BrandsFragment fragment = new BrandsFragment();
        Bundle args = new Bundle();
        args.putString("name", brandTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, container, false);

        if (getArguments() != null) {
            this.brandsTitle = getArguments().getString("name");
        }

        changeTitle(brandsTitle);
        hideAppBar(false);
        checkBagCount();
        setBack(true);

        // Resets more keys than the A-to-Z screen does. Besides the saved keys, it also clears the
        // sort flag, "itemsId", "itemsIdSearch" and the working "hashString" filter.
        tinydb.putBoolean("sortedData",false);

        tinydb.putBoolean("save_filter",true);

        tinydb.putString("FILTERS", "");
        tinydb.putString("FILTERS_SEARCH", "");
        tinydb.putListString("itemsId",new ArrayList<>());
        tinydb.putListString("itemsId_save",new ArrayList<>());
        tinydb.putListString("itemsIdSearch",new ArrayList<>());

        tinydb.putBoolean("checkedFilter",true);
        tinydb.putObject("hashString",new FilterData());
        tinydb.putObject("hashStringSave",new FilterData());

        recyclerViewBrands = view.findViewById(R.id.brands_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(20);
        // Fixed size lets RecyclerView skip relayout of itself when items change. The view cache
        // keeps 20 off-screen rows bound for fast scrolling back.
        recyclerViewBrands.setHasFixedSize(true);
        recyclerViewBrands.setItemViewCacheSize(20);
        recyclerViewBrands.setDrawingCacheEnabled(true);
        recyclerViewBrands.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerViewBrands.setLayoutManager(linearLayoutManager);
        // The layout manager is already set, so an adapter set later by the async callback lays
        // out directly.
        if (arrayList.size() == 0) {
            getTopBrands();
        } else {
            brandsAdapter = new BrandsAdapter(getActivity(), this, arrayList, tinydb, env, false,this);
            recyclerViewBrands.setAdapter(brandsAdapter);
        }
        return view;
    }




    public void getTopBrands() {
        // A stored language value of 1 selects "en", and any other value selects "ar".
        Call<CloudBaseResponse<TopBrands>> call = ServerRequests.getInstance(getActivity()).getTopBrands(Util.getLanguage(TinyDB.getInstance())==1?"en":"ar");

        if (Util.isOnline(getActivity()))

        {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<TopBrands>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TopBrands>> call, Response<CloudBaseResponse<TopBrands>> response) {
                    hideProgress();
                    // An HTTP error or a missing body keeps the current arrayList, which is empty
                    // on a first load, and passes the boolean true.
                    if (!response.isSuccessful() || response.body() == null) {
                        brandsAdapter = new BrandsAdapter(getActivity(), BrandsFragment.this, arrayList, tinydb, env, true,BrandsFragment.this);
                        recyclerViewBrands.setAdapter(brandsAdapter);
                        return;
                    }
                    // No headings are inserted here, and an empty result still gets the boolean
                    // false, unlike the A-to-Z screen.
                    arrayList = (ArrayList<TopBrands>) response.body().getData();
                        brandsAdapter = new BrandsAdapter(getActivity(), BrandsFragment.this, arrayList, tinydb, env, false,BrandsFragment.this);
                        recyclerViewBrands.setAdapter(brandsAdapter);
                    }


                @Override
                public void onFailure(Call<CloudBaseResponse<TopBrands>> call, Throwable t) {
                    hideProgress();
                    brandsAdapter = new BrandsAdapter(getActivity(), BrandsFragment.this, arrayList, tinydb, env, true,BrandsFragment.this);
                    recyclerViewBrands.setAdapter(brandsAdapter);
                }
            });

        } else {
            // Offline: besides the adapter with its boolean true, this screen also shows the
            // network-error dialog.
            hideProgress();
            brandsAdapter = new BrandsAdapter(getActivity(), this, arrayList, tinydb, env, true,this);
            recyclerViewBrands.setAdapter(brandsAdapter);
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Adapters call this with the target fragment, which is pushed with the same flags as the
     * other brand screen.
     */
    @Override
    public void subCategoryItemClick(Fragment fragment) {
        replaceFragment(fragment,true,true);
    }
}
