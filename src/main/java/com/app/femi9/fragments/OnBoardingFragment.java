/*
 * Shows the first-run screen where the user picks a country, language and currency, and saves each
 * choice in tinydb. onCreateView reads the option lists from env, resets the stored filter and bag
 * state, fills the labels and button texts, and starts background fetches of home and currency
 * data. Each picker button opens a SearchListDialog whose item listener writes the choice back.
 * Picking a language can also re-fetch home and category data, and it restarts MainActivity.
 * Continue fills any still-empty choice with defaults, updates the Insider user, requests the
 * location and opens MainActivity.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.application.App;
import com.app.femi9.data.EnvModel;
import com.app.femi9.data.response.CategoryData;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.CategoryTile;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.CurrencyData;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.FooterBanner;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.data.response.Image;
import com.app.femi9.data.response.TopBanner;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.bumptech.glide.Glide;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardingFragment extends CoreFragment {
    private Button btnCountry;
    private Button btnLanguage;
    private Button btnContinue;
    private Button btnCurrency;
    private List<Country> countries;
    private ArrayList Contstrings;
    /**
     * The location from the last successful getLocation response. It holds the first data entry,
     * which is also saved under Vals.LOCATION.
     */
    private CountryData data;
    private TextView curruncyTxt;
    TextView countryTxt ;
    private TextView languageTxt ;
    public String lang;
    /**
     * Empty public constructor, which the Android framework needs in order to recreate the
     * fragment.
     */
    public OnBoardingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Earlier choices shown on the buttons are read back from tinydb, not from savedInstanceState.
     * Listeners are attached before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        // The three option lists come from env, and their order matters. Button defaults pick
        // entries by fixed index, and the currency listener maps the clicked position to a code.
        final List<EnvModel> country = env.getAppCountries();
        final List<EnvModel> language = env.getAppLanguages();
        final List<EnvModel> currency = env.getAppCurrency();

        setToolbarIcon(false);
        hideAppBar(true);
        hideFab(true);
        CountryData object = (CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class);
        // Both prefetches are enqueued before any choice is made here. They use whatever language
        // and currency are already stored at this moment.
        prefetchHomeData();
        prefetchCurrencyData();
        // Sets both filter flags and stores an empty FilterData and an empty item id list, so
        // these keys hold empty filter state once onboarding is shown.
        tinydb.putBoolean("save_filter_new", true);
        tinydb.putBoolean("checkedFilter_new", true);
        tinydb.putObject("hashStringSaveNew", new FilterData());
        tinydb.putListString("itemsId_new", new ArrayList<String>());

        btnCountry = (Button) view.findViewById(R.id.btn_country);
        btnLanguage = (Button) view.findViewById(R.id.btn_language);
        btnContinue = (Button) view.findViewById(R.id.btn_continue);
        btnCurrency = (Button) view.findViewById(R.id.btn_currency);
        countryTxt = (TextView) view.findViewById(R.id.country_txt);
        languageTxt = (TextView) view.findViewById(R.id.language_txt);
        languageTxt = (TextView) view.findViewById(R.id.language_txt);
        curruncyTxt = (TextView) view.findViewById(R.id.currency_txt);

        languageTxt.setText(env.appOnboardingLanguage);
        countryTxt.setText(env.appOnboardingCountry);
        curruncyTxt.setText(env.appOnboardingCurrency);
        // The language button shows the first language entry when the device locale is English and
        // the second otherwise. For example, a device set to Arabic shows language.get(1).
        btnLanguage.setText(Locale.getDefault().getLanguage().equals("en") ? language.get(0).getName() : language.get(1).getName());
        btnContinue.setText(env.appOnboardingContinue);
        // A stored non-empty country or currency name wins. An empty stored string falls back to a
        // fixed index: the first country entry or the fourth currency entry.
        btnCountry.setText(tinydb.getString("current_country").length() > 0 ? tinydb.getString("current_country") : country.get(0).getName());
        btnCurrency.setText(tinydb.getString("current_currency").length() > 0 ? tinydb.getString("current_currency") : currency.get(3).getName());
        // Clears the stored bag data to an empty string.
        tinydb.putString(Vals.CURRENT_BAG_DATA, "");
        // The dialog list is built from the country names in env order, so the clicked position
        // equals the index into country.
        btnCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                        for (EnvModel model : country) {
                            list.add(model.getName());
                        }

                final SearchListDialog searchListDialog = new SearchListDialog();
                searchListDialog.setList(list);
                searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Saves both the picked name, which the button shows on the next visit,
                        // and its position under Vals.COUNTRY_KEY.
                        btnCountry.setText(parent.getItemAtPosition(position).toString());
                        tinydb.putString("current_country", parent.getItemAtPosition(position).toString());
                        tinydb.putInt(Vals.COUNTRY_KEY, position);
                        searchListDialog.dismiss();
                    }
                });
                searchListDialog.show(getFragmentManager(), null);
            }
        });
        btnCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                        for (EnvModel model : currency) {
                            list.add(model.getName());
                        }

                final SearchListDialog searchListDialog = new SearchListDialog();
                searchListDialog.setList(list);
                searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the button shows the picked name. The stored value is chosen purely
                        // by position: 0 gives BHD, 1 KWD, 2 OMR, 3 SAR, 4 USD, 5 AED, and any
                        // position from 6 up gives QAR. So picking the fifth row stores "USD"
                        // whatever its label says, and the env currency list must keep this order.
                        btnCurrency.setText(parent.getItemAtPosition(position).toString());

                        // Store the currency code for the picked position
                        tinydb.putString("current_currency",position == 0 ? "BHD":position == 1 ? "KWD":position == 2 ? "OMR":position == 3 ? "SAR":position == 4 ? "USD" :position == 5 ? "AED": "QAR");

                        searchListDialog.dismiss();
                    }
                });
                searchListDialog.show(getFragmentManager(), null);

            }
        });


        btnLanguage.setOnClickListener(new View.OnClickListener() {
            // Kept as a field of the listener rather than a final local, so the inner item
            // listener can reach it to dismiss it. Each click replaces it with a new dialog.
            public SearchListDialog searchListDialog;

            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                for (EnvModel model : language) {
                    list.add(model.getName());
                }
                searchListDialog = new SearchListDialog();
                searchListDialog.setList(list);
                searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        btnLanguage.setText(parent.getItemAtPosition(position).toString());
                        // The position is stored as-is, but the locale code comes from the label.
                        // Text equal to the first entry of R.array.language_array gives "en", and
                        // anything else gives "ar".
                        tinydb.putInt(Vals.LANGUAGE_KEY, position);
                        String lang1 = parent.getItemAtPosition(position).toString().equals(getActivity().getResources().getStringArray(R.array.language_array)[0]) ? "en" : "ar";
                        Util.setLocale(getActivity(), lang1);

                        // Home and category data are fetched again only when the picked label
                        // differs, ignoring case, from the stored language name. The stored name
                        // then becomes "English" for position 0 and "Arabic" for any other
                        // position.
                        if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase(tinydb.getString(Vals.CURRENT_LANGUAGE))) {
                            tinydb.putString(Vals.CURRENT_LANGUAGE, position == 0 ? "English" : "Arabic");
                            prefetchHomeData();
                            prefetchCategoryData();
                        }

                        // env is read again from EnvUtil after the locale change. Then
                        // MainActivity is started and this activity finished, while the fetches
                        // enqueued above keep running.
                        env = EnvUtil.getEnv(getContext());

                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                        searchListDialog.dismiss();
                    }
                });
                searchListDialog.show(getFragmentManager(), null);
            }
        });


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks onboarding as done, then replaces any still-empty choice with a default:
                // Arabic with the "ar" locale, Saudi Arabia, and SAR.
                tinydb.putString(Vals.FIRST_TIME_LAUNCH, "1");
                if (tinydb.getString(Vals.CURRENT_LANGUAGE).equals(""))
                {
                    tinydb.putString(Vals.CURRENT_LANGUAGE, "Arabic");
                    Util.setLocale(getActivity(), "ar");
                }
                if (tinydb.getString("current_country").equals(""))
                {
                    tinydb.putString("current_country", "Saudi Arabia");
                }
                if (tinydb.getString("current_currency").equals("")) {
                    tinydb.putString("current_currency", "SAR");
                }
                // The locale is applied again from whatever Locale.getDefault reports at this
                // point. The same check sets the Insider locale and language attribute: "en" maps
                // to "en_EN", anything else to "ar_AR". The currency attribute takes the stored
                // code, such as "SAR" after the defaults above.
                if (Locale.getDefault().getLanguage().equals("en"))
                {
                    Util.setLocale(getActivity(), "en");
                }else {
                    Util.setLocale(getActivity(), "ar");
                }
                Insider.Instance.getCurrentUser().setLocale(Locale.getDefault().getLanguage().equals("en") ? "en_EN" : "ar_AR");
                Insider.Instance.getCurrentUser().setCustomAttributeWithString("language", Locale.getDefault().getLanguage().equals("en") ? "en_EN" : "ar_AR");
                Insider.Instance.getCurrentUser().setCustomAttributeWithString("currency",tinydb.getString("current_currency"));
                // getLocation only enqueues its request, so MainActivity starts without waiting
                // for the location result.
                getLocation();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // Under an Arabic default locale, all four buttons and all three labels switch to vrFont.
        if (Locale.getDefault().getLanguage().equals("ar")) {

            btnCountry.setTypeface(vrFont);
            btnLanguage.setTypeface(vrFont);
            btnContinue.setTypeface(vrFont);
            btnCurrency.setTypeface(vrFont);
            countryTxt.setTypeface(vrFont);
            languageTxt.setTypeface(vrFont);
            curruncyTxt.setTypeface(vrFont);

        }

        return view;
    }

    /**
     * Requests the user's location in the stored language. A value of 1 from Util.getLanguage
     * selects "en", and any other value selects "ar". On a 200 status, the first data entry is
     * kept in data and under Vals.LOCATION. A failed call is ignored, and an exception while
     * reading the body, such as an empty data list, is only printed. When offline, the request is
     * never sent and a network error dialog is shown instead.
     */
    private void getLocation() {
        String lang = Util.getLanguage(tinydb) == 1 ? "en" : "ar";
        Call<CloudBaseResponse<CountryData>> logoutCall = ServerRequests.getInstance(getActivity().getApplicationContext()).getLocation(lang);
        if(Util.isOnline(getActivity())) {
            logoutCall.enqueue(new Callback<CloudBaseResponse<CountryData>>() {

                @Override
                public void onResponse(Call<CloudBaseResponse<CountryData>> call, Response<CloudBaseResponse<CountryData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {

                                data = response.body().getData().get(0);
                                tinydb.putObject(Vals.LOCATION, response.body().getData().get(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<CloudBaseResponse<CountryData>> call, Throwable t) {
                }
            });
        }else{
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Fetches home banners for the stored language and currency, the app version and the "android"
     * platform. It saves them through DBController and warms Glide's cache with their images.
     * Error dialogs use env's permission title and OK text. A network failure builds its dialog
     * from the application context, while the offline case uses the activity.
     */
    private void prefetchHomeData() {

        Call<CloudBaseResponse<HomeData>> servicesCall = ServerRequests.getInstance(getActivity()).homeBanners
                (Util.getLanguage(tinydb) == 1 ? "en" : "ar", tinydb.getString("current_currency"), Util.getVersion(), "android");
            if(Util.isOnline(getActivity())) {
                servicesCall.enqueue(new Callback<CloudBaseResponse<HomeData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<HomeData>> call, Response<CloudBaseResponse<HomeData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {
                                    final List<HomeData> homeData = response.body().getData();
                                    // Saving happens before the image loops. So if a banner list
                                    // is missing, the data is still stored, and the resulting
                                    // exception is caught below.
                                    DBController.with(OnBoardingFragment.this).addHomeObject(homeData);

                                    // For each home entry, images are preloaded from the top
                                    // banners, then the category tiles, then the footer banners.
                                    // Null or empty URLs are skipped.
                                    for (HomeData serviceData : response.body().getData()) {
                                        for (TopBanner topBanner : serviceData.getBanners().getTopBanner()){
                                            for (Image image : topBanner.getImages()) {
                                                if (image.getImage() != null && !image.getImage().equals("")) {
                                                    Glide.with(getActivity())
                                                            .load(image.getImage()).preload();
                                                }
                                            }}
                                        for (CategoryTile categoryTiles : serviceData.getBanners().getCategoryTiles()){
                                            for (Image image : categoryTiles.getImages()) {
                                                if (image.getImage() != null && !image.getImage().equals("")) {
                                                    Glide.with(getActivity())
                                                            .load(image.getImage()).preload();
                                                }
                                            }}
                                        for (FooterBanner footerBanner : serviceData.getBanners().getFooterBanner()){
                                            for (Image image : footerBanner.getImages()) {
                                                if (image.getImage() != null && !image.getImage().equals("")) {
                                                    Glide.with(getActivity())
                                                            .load(image.getImage()).preload();
                                                }
                                            }}
                                    }
                                } else {
                                    AlertDialog alertDialog;
                                    // Show the server's error message
                                    String message;
                                    // Only the first of the body's status error messages is
                                    // shown. An empty list lands in the catch, and no
                                    // dialog appears.
                                    message = response.body().getStatus().getErrorMessages().get(0);

                                    alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    // The dialog can't be cancelled by back or an outside touch.
                                    // Its only button dismisses it.
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(message);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                    alertDialog.show();


                                }
                            } else {
                                AlertDialog alertDialog;
                                // Show the server's error message
                                String message;
                                // For a non-2xx response, the error body is parsed as JSON and the
                                // first string in status.error_messages is shown. A body without
                                // that shape throws, lands in the catch, and no dialog appears.
                                JSONObject jObjError = new JSONObject("" + response.errorBody().string());
                                JSONObject object = jObjError.getJSONObject("status");
                                message = object.getJSONArray("error_messages").getString(0);

                                alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(message);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<HomeData>> call, Throwable t) {
                        // Transport failures, such as a timeout or no route, show the general
                        // network error.
                        Util.showDialog(App.getContext(), env, env.appGeneralNetworkError);
                    }
                });
            }else{
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
    }


    /**
     * Fetches the category tree in the stored language, saves it through DBController and preloads
     * the category images. A progress indicator is shown first and hidden on a successful
     * response, on an exception, on failure and when offline. The offline dialog appears only when
     * env is set.
     */
    private void prefetchCategoryData() {
        showProgress();

        String  lang = Util.getLanguage(tinydb) == 1 ? "en" : "ar";

        Call<CategoryData> servicesCall = ServerRequests.getInstance(getActivity()).categorySubCategory(lang);

        if (Util.isOnline(getActivity())) {
            servicesCall.enqueue(new Callback<CategoryData>() {
                @Override
                public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            // The list is saved before any image is preloaded, so an error inside
                            // the loop still leaves the categories stored.
                            final List<CategoryMain> CategoryMain = response.body().getData();
                            DBController.with(getActivity()).addCategoryObject(CategoryMain);

                            for (CategoryMain serviceData :  CategoryMain) {

                                // Every category image of every top-level entry is preloaded by
                                // index through Glide.
                                for (int j = 0; j <serviceData.getCategories().size(); j++) {

                                    Glide.with(getActivity())
                                            .load(serviceData.getCategories().get(j).getImage())
                                            .preload();
                                }
                            }

                        }
                    } catch (Exception e) {
                        Log.i("response=======", e.getMessage());
                        hideProgress();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CategoryData> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);

                }
            });
        } else {
            hideProgress();
            Log.i("response======", "no internet connection");

            if(env != null){
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }
    }

    /**
     * Fetches the currency list in the stored language and, on a 200 status, saves it through
     * DBController. Failed calls and exceptions produce no dialog. Only the offline case shows the
     * network error.
     */
    private void prefetchCurrencyData() {

        String lang = Util.getLanguage(tinydb) == 1 ? "en" : "ar";
        Call<CloudBaseResponse<CurrencyData>> servicesCall = ServerRequests.getInstance(getActivity()).getCurrencyList(lang);
        if(Util.isOnline(getActivity())) {
            servicesCall.enqueue(new Callback<CloudBaseResponse<CurrencyData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CurrencyData>> call, Response<CloudBaseResponse<CurrencyData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                final List<CurrencyData> currencyData = response.body().getData();
                                // The stored list replaces nothing on screen. The currency picker
                                // still reads its names from env.
                                DBController.with(OnBoardingFragment.this).addCurrencyObject(currencyData);

                                for (CurrencyData serviceData : response.body().getData()) {

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<CloudBaseResponse<CurrencyData>> call, Throwable t) {

                }
            });
        }else{
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }



}
