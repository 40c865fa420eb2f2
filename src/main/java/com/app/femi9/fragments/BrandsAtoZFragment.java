/*
 * Lists all brands grouped under single-letter headings, and clears saved filter state in TinyDB
 * each time the view is created. If this instance already holds a non-empty list, onCreateView
 * reuses it. Otherwise getAllBrands fetches the brands in the app language. A non-empty response
 * goes through getHeaderListLatter, which inserts heading entries, before a new adapter is set
 * with its boolean false. Error, empty and offline cases set the adapter with that boolean true.
 * Item clicks come back through subCategoryItemClick, which pushes the chosen fragment.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.Brands_AtoZAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.TopBrands;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandsAtoZFragment extends CoreFragment implements SubCategoryItemClickListener {

    RecyclerView aTozBrandsRecyclerView;
    Brands_AtoZAdapter brands_atoZAdapter;
    /**
     * Shadows the env inherited from CoreFragment. It is assigned in onCreateView and later used
     * for the failure toast.
     */
    Env env;
    /**
     * Kept across onCreateView calls on the same instance, so a list loaded earlier skips the
     * refetch.
     */
    ArrayList<TopBrands> arrayList = new ArrayList<>();
    private String brandsTitle;

    public static BrandsAtoZFragment newInstance(String brandTitle) {
        Bundle args = new Bundle();
        BrandsAtoZFragment fragment = new BrandsAtoZFragment();
        args.putString("name", brandTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands_ato_z, container, false);

        if (getArguments() != null) {
            this.brandsTitle = getArguments().getString("name");
        }

        changeTitle(brandsTitle);
        hideAppBar(false);
        checkBagCount();
        setBack(true);
        env = EnvUtil.getEnv(getContext());
        // These keys are reset on every view creation, so filter text, saved item ids and the
        // saved FilterData chosen earlier do not carry into brands opened from here.
        tinydb.putString("FILTERS", "");
        tinydb.putString("FILTERS_SEARCH", "");

        tinydb.putListString("itemsId_save",new ArrayList<>());

        tinydb.putBoolean("checkedFilter",true);
        tinydb.putBoolean("save_filter",true);
        tinydb.putObject("hashStringSave",new FilterData());

        aTozBrandsRecyclerView = view.findViewById(R.id.aTozbrands_recyclerView);

        if (arrayList.size() == 0) {
            getAllBrands();
        } else {
            brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, this, tinydb, false, this);
            aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(20);
        aTozBrandsRecyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

    // Inserts a title entry before each group of brands sharing the same first letter
    private void getHeaderListLatter(ArrayList<TopBrands> name) {
        String previousLetter = "";
        // A heading is inserted only when the first letter differs from the previous entry, so the
        // input order decides the grouping. Example: [Apple, avon, Bose]. At i=0, "A" differs from
        // "", so a heading goes in, giving [A, Apple, avon, Bose]. At i=3, "B" differs, giving [A,
        // Apple, avon, B, Bose]. After each insert, index i+1 holds the brand that triggered it,
        // which matches and is skipped. Because the loop rereads size(), it reaches the end. An
        // empty brand name makes charAt(0) throw.
        for (int i = 0; i < name.size(); i++) {
            // Upper-casing folds "avon" and "Apple" under the same "A" heading.
            String latter = String.valueOf(name.get(i).getName().charAt(0)).toUpperCase();
            if (!TextUtils.equals(previousLetter, latter)) {
                name.add(i, new TopBrands());
                name.get(i).setName(latter);
                name.get(i).setTitle(true);
                previousLetter = latter;
            }
        }
    }

    @Override
    public void subCategoryItemClick(Fragment fragment) {
        replaceFragment(fragment,true,true);
    }

    public void getAllBrands() {
        // A stored language value of 1 selects "en", and any other value selects "ar".
        Call<CloudBaseResponse<TopBrands>> call = ServerRequests.getInstance(getActivity()).getAllBrands(Util.getLanguage(TinyDB.getInstance())==1?"en":"ar");

        if (Util.isOnline(getActivity()))

        {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<TopBrands>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TopBrands>> call, Response<CloudBaseResponse<TopBrands>> response) {
                    hideProgress();
                    // An HTTP error or a missing body keeps whatever arrayList already held, which
                    // is empty on a first load.
                    if (!response.isSuccessful() || response.body() == null) {
                        brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, BrandsAtoZFragment.this, tinydb, true,BrandsAtoZFragment.this);
                        aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);
                        return;
                    }
                    // Replacing the field means a later onCreateView on this instance reuses a
                    // list that already has its headings, so getHeaderListLatter is not run twice
                    // on it.
                    arrayList = (ArrayList<TopBrands>) response.body().getData();
                    if (arrayList.size() > 0) {
                        getHeaderListLatter(arrayList);
                        brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, BrandsAtoZFragment.this, tinydb, false,BrandsAtoZFragment.this);
                        aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);
                    }else
                    {
                        brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, BrandsAtoZFragment.this, tinydb, true,BrandsAtoZFragment.this);
                        aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TopBrands>> call, Throwable t) {
                    // Uses the env field assigned in onCreateView, so getAllBrands must run after
                    // that assignment.
                    showToast(env.appGeneralNetworkError);
                    brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, BrandsAtoZFragment.this, tinydb, true,BrandsAtoZFragment.this);
                    aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);
                    hideProgress();
                }
            });

        } else {
            // This offline path shows no dialog. It only sets the adapter with its boolean true.
            hideProgress();
            brands_atoZAdapter = new Brands_AtoZAdapter(getActivity(), arrayList, this, tinydb, true,this);
            aTozBrandsRecyclerView.setAdapter(brands_atoZAdapter);

        }
    }
}
