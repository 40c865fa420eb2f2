/*
 * Shows a selectable country list built from country data cached in tinydb under Vals.LOCATION,
 * and falls back to fetching that data from the server when reading the cache or building the list
 * throws. onCreateView converts each cached country into a CountriesModel, and getHeaderListLatter
 * sorts them into mSectionList with three extra rows in front. The RecyclerView adapter is created
 * around mSectionList. On the network path, the getLocation callback caches the first returned
 * CountryData, rebuilds the rows and passes them to the already attached adapter through setList,
 * so the view must exist before the response arrives.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.CountriesAdapter;
import com.app.femi9.data.CountriesModel;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseCountryFragment extends CoreFragment {
    private EditText searchEt;
    private TextInputLayout inputSearchCountries;
    String[] data;
    private List<Country> countries;
    private RecyclerView recyclerView;
    private ArrayList countriesModels;
    private ArrayList mSectionList;
    private CountriesAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country, container, false);
        // env is loaded by CoreFragment in onAttach/onCreate, so it is ready before the view is
        // built.
        changeTitle(env.appScreenCountry);
        try {
            // When nothing is cached and countries has not been filled by an earlier fetch,
            // countries stays null and countries.size() below throws, which sends control to the
            // catch and the server fetch.
            if (tinydb.getObject(Vals.LOCATION, CountryData.class) != null)
                countries = ((CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class)).getCountries();
            countriesModels = new ArrayList();
            for (int i = 0; i < countries.size(); i++) {
                // Every country becomes an unflagged row holding only its name; a null name throws
                // here and also triggers the fetch.
                countriesModels.add(new CountriesModel(countries.get(i).getName().toString(), false));
            }
            // Must be created before getHeaderListLatter, which appends to and inserts into this
            // list.
            mSectionList = new ArrayList<>();
            getHeaderListLatter(countriesModels);
        } catch (Exception e) {
            // Any exception in the block above lands here, whether the cache is empty or a name is
            // null, and the list is then filled asynchronously.
            getLocation();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CountriesAdapter(mSectionList, tinydb, getActivity());
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Sorts usersList in place by its first letter only, copies it into mSectionList, then inserts
     * three rows at the front. The final order is: the current-country label from env (flag true),
     * the name saved under "current_country" (flag false), the popular-country label (flag true),
     * then the sorted countries. Collections.sort is stable, so names that share a first letter
     * keep their incoming order. For example, Bahrain, Austria, Algeria becomes Austria, Algeria,
     * Bahrain. An empty name throws from charAt(0).
     */
    private void getHeaderListLatter(ArrayList<CountriesModel> usersList) {

        Collections.sort(usersList, new Comparator<CountriesModel>() {
            public int compare(CountriesModel v1, CountriesModel v2) {
                return String.valueOf(v1.name.charAt(0)).toUpperCase().compareTo(String.valueOf(v2.name.charAt(0)).toUpperCase());
            }
        });
        for (final CountriesModel model : usersList) {
            mSectionList.add(model);
        }
        String currentCountry = env.appSettingsCountryCurrent.toUpperCase();
        final CountriesModel currentCountryModel = new CountriesModel(currentCountry, true);
        // Indices 0, 1 and 2 are filled in order, so each insert lands after the previous one and
        // before the sorted countries.
        mSectionList.add(0, currentCountryModel);
        String currentCountryName = tinydb.getString("current_country").toString();
        final CountriesModel currentCountryNameModel = new CountriesModel(currentCountryName, false);
        mSectionList.add(1, currentCountryNameModel);
        String appSettingsCountryPopular = env.appSettingsCountryPopular.toUpperCase();
        final CountriesModel popularCountry = new CountriesModel(appSettingsCountryPopular, true);
        mSectionList.add(2, popularCountry);

    }

    private void getLocation() {
        // The request language is "en" when Util.getLanguage returns 1 and "ar" for any other
        // value. The call is built before the connectivity check but is only enqueued when online.
        Call<CloudBaseResponse<CountryData>> localeResponseCall = ServerRequests.getInstance(getActivity()).getLocation(Util.getLanguage(tinydb) == 1 ? "en" : "ar");
        if (Util.isOnline(getActivity())) {
            localeResponseCall.enqueue(new Callback<CloudBaseResponse<CountryData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CountryData>> call, Response<CloudBaseResponse<CountryData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // Only the first CountryData of the response is cached, and it is
                                // read back from tinydb, so the list shown is the cached copy.
                                tinydb.putObject(Vals.LOCATION, response.body().getData().get(0));
                                CountryData countryData = (CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class);
                                countries = countryData.getCountries();
                                countriesModels = new ArrayList();
                                for (int i = 0; i < countries.size(); i++) {
                                    countriesModels.add(new CountriesModel(countries.get(i).getName().toString(), false));
                                }
                                // A fresh list is created so that a repeated fetch does not add
                                // the header rows and countries a second time.
                                mSectionList = new ArrayList<>();
                                getHeaderListLatter(countriesModels);
                                // Relies on onCreateView having already attached a
                                // CountriesAdapter to recyclerView.
                                CountriesAdapter adapter = ((CountriesAdapter) (recyclerView.getAdapter()));
                                adapter.setList(mSectionList);
                            } else {
                                showToast(response.body().getStatus().getMessage() + "");
                            }
                        } else {
                            // For a non-2xx reply, the message is the first entry of
                            // status.error_messages in the JSON error body; a body that does not
                            // parse falls into the catch and shows the generic error.
                            showToast("" + new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CountryData>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            // When offline, only a dialog is shown and no retry is scheduled, so the list stays
            // empty until the view is created again.
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }
}
