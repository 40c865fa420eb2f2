package com.app.femi9.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.femi9.data.response.AllCities;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.StoresPickupData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen part that handles click-and-collect. The user picks a city, then a store in that
 * city, and the store's details and a map link are shown.
 */
public class CheckoutFragment  extends CoreFragment implements PayfortListener {

        TextView address1PickupTxt, emailPickupTxt, numberPickupTxt, countryPickupTxt;
        TextView namePickup;
        /**
         * Empty until a store is chosen from the pickup list.
         */
        String storeId="";
        CheckoutFragment fragment;
        private Button viewPickupStore;
        private LinearLayout defaultDeliveryPickupLayout;

        private ArrayList CityStrings;
        private ArrayList StoresPickupDataStrings;
        private List<AllCities> cities;
        private List<StoresPickupData> StoresPickupData;

        private SearchListDialog searchListDialog;
        private String selectedCity = "";
        private String selectedStore = "";
        private TextInputLayout inputLayoutCity, inputLayoutPickupStore;
        private EditText etCity, etPickupStore;

        /**
         * Fetches the city list in the current language and lets the user pick one from a search
         * dialog. Language 1 maps to "en"; any other value maps to "ar".
         */
        private void getCities() {
            final Call<CloudBaseResponse<AllCities>> call =
                    ServerRequests.getInstance(getActivity()).getAllCities(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar");

            // The Call is built before the connectivity check but only enqueued when online.
            // Offline, no request is made and the network dialog is shown instead of the progress
            // indicator.
            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<AllCities>>() {
                    public void onResponse(Call<CloudBaseResponse<AllCities>> call, final Response<CloudBaseResponse<AllCities>> response) {
                        try {
                            if (response.isSuccessful()) {
                                // A response can be HTTP-successful yet carry a status code other
                                // than 200 in its body. Both cases must pass before the data is
                                // used.
                                if (response.body().getStatus().getCode() == 200) {

                                    // Every path that follows a showProgress() hides it: success,
                                    // error status, exception and failure.
                                    hideProgress();
                                    cities = response.body().getData();

                                    // The label list is rebuilt on each response, in the same
                                    // order as cities.
                                    CityStrings = new ArrayList();

                                    for (AllCities city : cities) {
                                        CityStrings.add(city.getLabel());
                                    }

                                    // An empty city list shows nothing at all. The field keeps its
                                    // focus settings and no dialog opens.
                                    if (CityStrings.size() > 0) {

                                        // The field stops taking focus, so the keyboard cannot
                                        // open on it. From here its text comes from the list
                                        // selection.
                                        etCity.setFocusableInTouchMode(false);
                                        etCity.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(CityStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etCity.setText(adapterView.getItemAtPosition(position).toString());
                                                // The city is kept as its display label, not an id.
                                                // The store requests receive whatever string the
                                                // caller passes.
                                                selectedCity = adapterView.getItemAtPosition(position).toString();
                                                // Picking a city clears the store text and hides the
                                                // pickup details, so a store from the previous city
                                                // is not left on screen. selectedStore and storeId
                                                // keep their earlier values.
                                                etPickupStore.setEnabled(true);
                                                etPickupStore.setText("");
                                                defaultDeliveryPickupLayout.setVisibility(View.GONE);


                                                // This dismisses whichever dialog the shared
                                                // searchListDialog field holds when the item is
                                                // clicked. The city and store lookups both assign
                                                // that field.
                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        // The error body is read as JSON of the form
                                        // {"status":{"error_messages":[...]}}, and only the first
                                        // message is shown. Any read or parse failure lands in the
                                        // empty catch below, so no dialog appears, though progress
                                        // is already hidden.
                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                        String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        // Not cancelable, so only the OK button closes the error
                                        // dialog.
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                hideProgress();
                                try {
                                    // Same error-body shape as above. If it can't be read, nothing
                                    // is shown.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<AllCities>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }

         /**
          * Store lookup for a signed-in customer. It sends the token stored under
          * Vals.CUSTOMER_TOKEN along with the language and city.
          */
         private void getStoreInformationByCity(final String city) {

            String customerToken = tinydb.getString(Vals.CUSTOMER_TOKEN);

            // Language 1 sends "en"; any other value sends "ar".
            final Call<CloudBaseResponse<StoresPickupData>> call =
                    ServerRequests.getInstance(getActivity()).getStoreInformationByCity(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar", city, customerToken);

            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<StoresPickupData>>() {
                    public void onResponse(Call<CloudBaseResponse<StoresPickupData>> call, final Response<CloudBaseResponse<StoresPickupData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {

                                    hideProgress();
                                    StoresPickupData = response.body().getData();

                                    // The name list is rebuilt on each response in the same order
                                    // as StoresPickupData, so a dialog position matches a data
                                    // index.
                                    StoresPickupDataStrings = new ArrayList();

                                    for (StoresPickupData city : StoresPickupData) {
                                        StoresPickupDataStrings.add(city.getStorename());
                                    }

                                    // With no stores for the city, no dialog opens, and the
                                    // details layout keeps its current visibility.
                                    if (StoresPickupDataStrings.size() > 0) {

                                        // The field stops taking focus, so the keyboard cannot
                                        // open on it. From here its text comes from the list
                                        // selection.
                                        etPickupStore.setFocusableInTouchMode(false);
                                        etPickupStore.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(StoresPickupDataStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etPickupStore.setText(adapterView.getItemAtPosition(position).toString());
                                                // The pickup details are shown only once a store is
                                                // chosen; picking a city hides them again.
                                                defaultDeliveryPickupLayout.setVisibility(View.VISIBLE);

                                                // The tapped position indexes StoresPickupData as it
                                                // stands at click time. This holds only while the
                                                // dialog shows the names in the same order as the
                                                // list they were built from, and no newer response
                                                // has replaced the field.
                                                final StoresPickupData item = StoresPickupData.get(position);

                                                selectedStore = item.getStorelocator_id();
                                                // storeId always mirrors the locator id chosen here;
                                                // until a store is picked it stays "".
                                                storeId = selectedStore;

                                                namePickup.setText(item.getStorename());
                                                address1PickupTxt.setText(item.getAddress());
                                                countryPickupTxt.setText(item.getCity());

                                                emailPickupTxt.setText(item.getStoreemail());
                                                numberPickupTxt.setText(item.getTelephone());

                                                // The listener is replaced on every selection and
                                                // captures that item, so the button always opens the
                                                // store picked last.
                                                viewPickupStore.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            // The destination is "lat,lng" taken from the chosen
                                                            // item. For example, latitude 24.7 and longitude
                                                            // 46.6 give ".../maps?daddr=24.7,46.6". If no
                                                            // installed app handles the view intent,
                                                            // ActivityNotFoundException is thrown and caught
                                                            // below.
                                                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?daddr=" + item.getLatitude() + "," + item.getLongitude()));
                                                            fragment.getContext().startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(fragment.getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                                // Like the city dialog, this dismisses whatever the
                                                // shared field holds at click time.
                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                        String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                hideProgress();
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<StoresPickupData>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }


        public void showKeyboard() {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state instead of setting it, so calling
            // this while the keyboard is already up can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }


        @Override
        public void closeKeyboard() {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // This also toggles rather than sets the keyboard state.
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        /**
         * The soft-input mode changes only when the view actually takes focus. After that it stays
         * ALWAYS_VISIBLE for the whole window.
         */
        private void requestFocus(final View view) {
            if (view.requestFocus()) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

        /**
         * Returns false and marks the city field with an error when its text is blank or only
         * whitespace. Otherwise it clears any earlier error and returns true.
         */
        private boolean emptyCityField() {
            if (etCity.getText().toString().trim().isEmpty()) {
                inputLayoutCity.setError(env.appClickCollectCity);
                inputLayoutCity.setErrorEnabled(true);
                requestFocus(etCity);
                return false;
            } else {
                inputLayoutCity.setErrorEnabled(false);
            }
            return true;
        }

        /**
         * Returns false and marks the store field with an error when it is blank or only
         * whitespace. Otherwise it clears any earlier error and returns true.
         */
        private boolean emptyStoreField() {
            if (etPickupStore.getText().toString().trim().isEmpty()) {
                inputLayoutPickupStore.setError(env.appClickCollectStore);
                inputLayoutPickupStore.setErrorEnabled(true);
                requestFocus(etPickupStore);
                return false;
            } else {
                inputLayoutPickupStore.setErrorEnabled(false);
            }
            return true;
        }


        /**
         * Guest variant of the store lookup. It uses the token stored under "guest_token" and the
         * guest endpoint, and otherwise behaves the same as getStoreInformationByCity.
         */
        private void getGuestStoreInformationByCity(final String city) {

            String customerToken = tinydb.getString("guest_token");

            final Call<CloudBaseResponse<StoresPickupData>> call =
                    ServerRequests.getInstance(getActivity()).getStoreGuestInformationByCity(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar", city, customerToken);

            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<StoresPickupData>>() {
                    public void onResponse(Call<CloudBaseResponse<StoresPickupData>> call, final Response<CloudBaseResponse<StoresPickupData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {

                                    hideProgress();
                                    StoresPickupData = response.body().getData();

                                    // The name list is rebuilt on each response in the same order
                                    // as StoresPickupData, so a dialog position matches a data
                                    // index.
                                    StoresPickupDataStrings = new ArrayList();

                                    for (StoresPickupData city : StoresPickupData) {
                                        StoresPickupDataStrings.add(city.getStorename());
                                    }

                                    if (StoresPickupDataStrings.size() > 0) {

                                        etPickupStore.setFocusableInTouchMode(false);
                                        etPickupStore.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(StoresPickupDataStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etPickupStore.setText(adapterView.getItemAtPosition(position).toString());
                                                defaultDeliveryPickupLayout.setVisibility(View.VISIBLE);

                                                // The tapped position indexes StoresPickupData as it
                                                // stands at click time. This holds only while the
                                                // dialog shows the names in the same order as the
                                                // list they were built from, and no newer response
                                                // has replaced the field.
                                                final StoresPickupData item = StoresPickupData.get(position);

                                                selectedStore = item.getStorelocator_id();
                                                storeId = selectedStore;

                                                namePickup.setText(item.getStorename());
                                                address1PickupTxt.setText(item.getAddress());
                                                countryPickupTxt.setText(item.getCity());

                                                emailPickupTxt.setText(item.getStoreemail());
                                                numberPickupTxt.setText(item.getTelephone());

                                                // The listener is replaced on every selection and
                                                // captures that item, so the button always opens the
                                                // store picked last.
                                                viewPickupStore.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?daddr=" + item.getLatitude() + "," + item.getLongitude()));
                                                            fragment.getContext().startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(fragment.getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                        String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                hideProgress();
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<StoresPickupData>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }



    }
