/*
 * Shows the customer's saved addresses in a list, with pull-to-refresh and a button that opens the
 * add-address screen. newInstance stores a checkout flag. onCreateView reads that flag and passes
 * it to the adapter together with the shared address list. getAddresses fetches the addresses in
 * the app language. In every outcome (success, server error, failure, offline) it attaches the
 * adapter and stops the refresh spinner. Only a body with status code 200 replaces the list and
 * hands it to the adapter.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.femi9.R;
import com.app.femi9.adapter.AddressBookAdapter;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressBookFragment extends CoreFragment {


    private RecyclerView addressListrv;
    /**
     * Starts empty, and each successful fetch replaces it rather than adding to it. Its size goes
     * to the add-address screen.
     */
    private List<Address> addressList = new ArrayList<>();
    private AlertDialog alertDialog;
    /**
     * The checkout flag from newInstance. It stays false when the fragment is created without
     * arguments.
     */
    private boolean checkParent;
    private RelativeLayout bottomButton;
    private Button btnAddAddress;
    private ImageView btnEdit,btnDelete;
    private SwipeRefreshLayout swipToRefresh;
    private AddressBookAdapter adapter;

    public AddressBookFragment() {
    }

    /**
     * Stores the flag under the "checkout" key, which onCreateView reads back.
     */
    public static AddressBookFragment newInstance(boolean checkFlow) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("checkout", checkFlow);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_address_book, container, false);
        changeTitle(env.appScreenAddressbookTitle.toUpperCase());
        if (getArguments() != null) {
            checkParent = getArguments().getBoolean("checkout");

        }
        addressListrv = (RecyclerView) v.findViewById(R.id.address_book_rv);
        bottomButton = (RelativeLayout) v.findViewById(R.id.bottom_button);

        swipToRefresh = (SwipeRefreshLayout) v.findViewById(R.id.rv);
        // The adapter is built with the empty initial list before the fetch starts. It is attached
        // to the RecyclerView only when getAddresses gets a response, fails, or finds the device
        // offline.
        adapter = new AddressBookAdapter(this,addressListrv, env, tinydb, addressList, checkParent,realm);
        getAddresses();
        btnAddAddress = v.findViewById(R.id.btn_add);
        btnAddAddress.setText(env.addNewAddressButton);
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressFragment addAddressFragment = new AddAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putString(Vals.IS_ADD_SCREEN,"true");
                // Gives the number of addresses loaded so far: 0 before the first successful
                // fetch, and 0 if a fetch left the list null.
                bundle.putInt(Vals.ADD_LIST_SIZE,addressList!=null?addressList.size():0);
                addAddressFragment.setArguments(bundle);
                replaceFragment(addAddressFragment,true,true);
            }
        });
        // A pull reruns the same fetch. getAddresses then skips the progress overlay because the
        // swipe spinner is already showing.
        swipToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getAddresses();
            }
        });

        // The add button gets vrFont only when the device language is "ar". Every other language
        // keeps the layout's font.
        String lang = Locale.getDefault().getLanguage();
        if(lang.equals("ar"))
        {
            applyArabicFonts();
        }

        return v;
    }

    private void applyArabicFonts()
    {
        btnAddAddress.setTypeface(vrFont);
    }

    private void getAddresses() {

        new LogoutRequest().setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        // A stored language value of 1 selects "en", and any other value selects "ar".
        Call<CloudBaseResponse<Address>> getAddress = ServerRequests.getInstance(getActivity()).getAddresses(Util.getLanguage(TinyDB.getInstance())==1?"en":"ar");

        if (Util.isOnline(getActivity()))

        {
            // During a swipe refresh the layout already shows its own spinner, so the overlay
            // appears only for the first load.
            if (!swipToRefresh.isRefreshing()) {
                showProgress();
            }
            getAddress.enqueue(new Callback<CloudBaseResponse<Address>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Address>> call, Response<CloudBaseResponse<Address>> response) {

                    // Setting the adapter here, on failure, and offline means the list has no
                    // adapter until the first fetch finishes.
                    addressListrv.setAdapter(adapter);

                    hideProgress();
                    swipToRefresh.setRefreshing(false);
                    try {

                        if (response.isSuccessful()) {
                            if(response.body().getStatus().getCode()==200)
                            {
                                // Replacing the field keeps the count passed to the add screen in
                                // step with the rows shown.
                                addressList = response.body().getData();
                                ((AddressBookAdapter) addressListrv.getAdapter()).setList(addressList);
                            }
                            else
                                showToast(""+response.body().getStatus().getErrorMessages().get(0));
                        } else {
                            // On an HTTP error, the body is parsed as JSON and the first entry of
                            // status.error_messages is shown. A body of any other shape throws,
                            // and the catch shows the exception message instead.
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    }catch (Exception e)
                    {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(Call<CloudBaseResponse<Address>> call, Throwable t) {
                    addressListrv.setAdapter(adapter);
                    hideProgress();
                    swipToRefresh.setRefreshing(false);

                    showToast(t.getMessage());
                }
            });
        } else {
            // Offline: no overlay was shown, so only the swipe spinner is stopped before the
            // network-error dialog appears.
            addressListrv.setAdapter(adapter);
            swipToRefresh.setRefreshing(false);
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }
}
