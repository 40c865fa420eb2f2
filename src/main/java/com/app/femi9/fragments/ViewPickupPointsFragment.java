/*
 * Shows the pickup points for one product in a web view once the user picks a city. Tapping the
 * city field runs getCities, which fetches the city list in the user's language and offers the
 * labels in a SearchListDialog. Picking a label fills the field and calls getStoresData with that
 * label and the product's sku, which loads the HTML string the server returns. Both requests keep
 * the progress indicator up while they run and share the same error handling, and neither is sent
 * while the device is offline.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.app.femi9.R;
import com.app.femi9.data.response.AllCities;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.CloudBaseResponseStringData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TouchyWebView;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPickupPointsFragment extends CoreFragment {

    private TouchyWebView webView;
    /**
     * title and sku come from the arguments bundle filled by newInstance. sku is sent with every
     * pickup-point request.
     */
    private String title, sku;
    private TextInputLayout inputLayoutCity;
    private EditText etCity;
    /**
     * Starts empty and is set only when the user picks from the dialog, just before it is passed
     * to getStoresData.
     */
    private String selectedCity = "";
    /**
     * cities holds the last successful city response. CityStrings holds the label of each city in
     * the same order, and that is what the dialog shows.
     */
    private List<AllCities> cities;
    private ArrayList CityStrings;
    /**
     * Rebuilt on every successful city response and kept in a field so that the item listener can
     * dismiss it.
     */
    private SearchListDialog searchListDialog;

    /**
     * Putting title and sku into the arguments lets them survive when the fragment is recreated;
     * onCreateView reads them back under the same keys.
     */
    public static ViewPickupPointsFragment newInstance(String title, String sku) {

        ViewPickupPointsFragment webViewFragment = new ViewPickupPointsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sku", sku);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_pickup_points, container, false);

        setBack(true);
        hideAppBar(false);
        webView = (TouchyWebView) rootView.findViewById(R.id.web_view);

        // Without arguments, title and sku stay null and are passed on as null to changeTitle and
        // the pickup request.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            sku = getArguments().getString("sku");
        }

        changeTitle(title);
        etCity = (EditText) rootView.findViewById(R.id.pickup_city_et);
        inputLayoutCity = (TextInputLayout) rootView.findViewById(R.id.pickup_city);
        etCity.setHint(env.appClickCollectCity);

        Util.setSetting(webView);

        // Only a default locale of "ar" switches the city field to the vrFont typeface.
        if (Locale.getDefault().getLanguage().equals("ar"))
            applyArabicFonts();

        // Every tap fetches the city list again; nothing is cached between taps.
        etCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCities();
            }
        });
        return rootView;
    }

    private void applyArabicFonts() {
        etCity.setTypeface(vrFont);
    }


    public String stripHtml(String html) {
        return html;
    }

    /**
     * The language code comes from the stored setting: 1 gives "en" and any other value gives
     * "ar". The call is built first but only enqueued when Util.isOnline reports a connection.
     */
    private void getCities() {
        Call<CloudBaseResponse<AllCities>> call;
        String lang = "en";
        if (Util.getLanguage(tinydb) == 1)
            lang = "en";
        else
            lang = "ar";

        call = ServerRequests.getInstance(getActivity()).getAllCities(lang);


        if (Util.isOnline(getActivity())) {

            // Every path in both callbacks hides this progress indicator again.
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<AllCities>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<AllCities>> call, final Response<CloudBaseResponse<AllCities>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // An HTTP success is not enough: the status code inside the body must
                            // also be 200. Any other code falls through to the error-message
                            // branch below.
                            if (response.body().getStatus().getCode() == 200) {
                                hideProgress();
                                cities = response.body().getData();
                                // A new list is built for each response, so repeated taps do not
                                // pile up duplicate labels.
                                CityStrings = new ArrayList();
                                for (AllCities data : cities) {
                                    CityStrings.add(data.getLabel());
                                }
                                // An empty city list shows no dialog and no message; the progress
                                // indicator is already hidden.
                                if (CityStrings.size() > 0) {
                                    // Turning focus off means later taps reach the click listener
                                    // directly instead of giving the field text focus and a
                                    // keyboard.
                                    etCity.setFocusableInTouchMode(false);
                                    etCity.setFocusable(false);
                                    searchListDialog = new SearchListDialog();
                                    searchListDialog.setList(CityStrings);
                                    searchListDialog.setCancelable(true);
                                    searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The label is read back from the dialog's adapter
                                            // rather than from cities, so the city sent to the
                                            // server is the label string itself.
                                            etCity.setText(parent.getItemAtPosition(position).toString());
                                            selectedCity = parent.getItemAtPosition(position).toString();
                                            // The pickup request starts before the dialog is
                                            // dismissed and shows its own progress indicator.
                                            getStoresData(selectedCity,sku);

                                            searchListDialog.dismiss();
                                        }
                                    });
                                    searchListDialog.show(getFragmentManager(), null);

                                }

                            } else {
                                hideProgress();
                                try {
                                    // Only the first entry of status.error_messages is shown. If
                                    // the body lacks it, the exception is
                                    // swallowed and no dialog appears.
                                    String errorMsg = response.body().getStatus().getErrorMessages().get(0);

                                    // Built non-cancelable, so only the OK button closes it.
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);

                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(errorMsg);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    alertDialog.dismiss();


                                                }
                                            });

                                    alertDialog.show();

                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                // A non-2xx body is parsed as JSON of the form
                                // {"status":{"error_messages":[...]}} and only the first message
                                // is shown. If parsing fails or a key is missing, a generic toast
                                // is shown instead.
                                JSONObject json = new JSONObject("" + response.errorBody().string());
                                String errorMsg = json.getJSONObject("status").getJSONArray("error_messages").getString(0);

                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);

                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(errorMsg);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, int id) {
                                                alertDialog.dismiss();


                                            }
                                        });

                                alertDialog.show();

                            } catch (Exception ignored) {
                                showToast(env.appGenericProblemError);
                            }
                        }
                    } catch (Exception e) {
                        // Catches failures elsewhere in the handler, such as a successful response
                        // with no body, and reports them as a generic problem.
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<AllCities>> call, Throwable t) {
                    // Called when the request could not complete or its response could not be
                    // converted; the user only sees the generic toast.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);

    }

    /**
     * Uses the same language rule as getCities and sends the chosen city label together with the
     * sku. On status 200 the data field is expected to be a string of HTML markup.
     */
    private void getStoresData(String city,String sku) {
        Call<CloudBaseResponseStringData<Object>> call;
        String lang = "en";
        if (Util.getLanguage(tinydb) == 1)
            lang = "en";
        else
            lang = "ar";

        call = ServerRequests.getInstance(getActivity()).getPickupPoints(lang,city,sku);


        if (Util.isOnline(getActivity())) {

            showProgress();
            call.enqueue(new Callback<CloudBaseResponseStringData<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponseStringData<Object>> call, final Response<CloudBaseResponseStringData<Object>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                hideProgress();
                                // The markup is wrapped in a minimal html/body document before
                                // loading. If data is not a String, the cast throws and the outer
                                // catch shows the generic toast.
                                webView.loadDataWithBaseURL(null, "<html><head></head><body>" + stripHtml((String) response.body().getData()) + "</body></html>", "text/html", "utf-8", null);


                            } else {
                                hideProgress();
                                try {
                                    // As in getCities, if the body has no error message the
                                    // exception is swallowed and no dialog appears.
                                    String errorMsg = response.body().getStatus().getErrorMessages().get(0);

                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);

                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(errorMsg);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    alertDialog.dismiss();


                                                }
                                            });

                                    alertDialog.show();

                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                // Same JSON error-body parsing as in getCities, with the generic
                                // toast if the expected keys are missing.
                                JSONObject json = new JSONObject("" + response.errorBody().string());
                                String errorMsg = json.getJSONObject("status").getJSONArray("error_messages").getString(0);

                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);

                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(errorMsg);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, int id) {
                                                alertDialog.dismiss();


                                            }
                                        });

                                alertDialog.show();

                            } catch (Exception ignored) {
                                showToast(env.appGenericProblemError);
                            }
                        }
                    } catch (Exception e) {
                        // Covers, among other cases, a successful response whose body or data is
                        // missing.
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponseStringData<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);

    }
}
