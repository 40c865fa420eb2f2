package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import co.aldarix.sdk.TamaraPayment;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.TamaraPaymentData;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen that starts Tamara or Tabby payments and handles Payfort results through
 * PayfortListener. Guest versus signed-in checkout is decided by whether CUSTOMER_TOKEN is empty.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener {
    public static boolean isComingFrom = false;
    CheckoutFragment fragment;
    /**
     * orderId starts as "" but orderIdGuest starts as null until it is assigned.
     */
    String orderId = "", orderIdGuest;
    String email = "";
    private void startTamaraPayment(final String orderId1) {

        Call<CloudBaseResponse<TamaraPaymentData>> tam = ServerRequests.getInstance(getActivity()).getTamaraData(orderId1);
        // The call object is built first but only enqueued when online. Offline, nothing is sent
        // and the network dialog is shown.
        if (Util.isOnline(getActivity())) {
            showProgress();
            tam.enqueue(new Callback<CloudBaseResponse<TamaraPaymentData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TamaraPaymentData>> call, Response<CloudBaseResponse<TamaraPaymentData>> response) {
                    try {
                        // The URL is read before isSuccessful() is checked, so a missing body or
                        // an empty data list throws here and is handled by the outer catch, which
                        // hides progress and shows the exception message.
                        String checkoutUrl = response.body().getData().get(0).getRedirect_url();

                        if (response.isSuccessful()) {

                            if (!checkoutUrl.equals("") && !(checkoutUrl == null)) {
                                try {
                                    // All three return URLs share one base plus the order id and
                                    // differ only by suffix. For order id 123 the success URL is
                                    // BASE_URL_Tamara + "123/success".
                                    String successUrl = Vals.BASE_URL_Tamara + orderId1;
                                    String failUrl = Vals.BASE_URL_Tamara + orderId1;
                                    String cancelUrl = Vals.BASE_URL_Tamara + orderId1;

                                    // Tamara reports the outcome through one of these URLs. The
                                    // suffix is what tells success, failure and cancel apart.
                                    TamaraPayment.Companion.startPayment(CheckoutFragment.this, checkoutUrl,successUrl + "/success" , failUrl+"/failure" , cancelUrl+"/cancel");

                                    hideProgress();
                                } catch (Exception e) {
                                    Log.e("tamara", "" + e);
                                }
                            } else {
                                showToast(response.message());
                            }

                        } else {
                            showToast(response.message());
                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TamaraPaymentData>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    private void startTabbyPayment(final String real_order_id, final String order_id, final String email) {

        // Tabby reuses the Tamara response type. The request uses only real_order_id, while the
        // web view receives both ids and the email.
        Call<CloudBaseResponse<TamaraPaymentData>> tam = ServerRequests.getInstance(getActivity()).getTabbyData(real_order_id);
        if (Util.isOnline(getActivity())) {
            showProgress();
            tam.enqueue(new Callback<CloudBaseResponse<TamaraPaymentData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TamaraPaymentData>> call, Response<CloudBaseResponse<TamaraPaymentData>> response) {
                    try {
                        String checkoutUrl = response.body().getData().get(0).getRedirect_url();

                        if (response.isSuccessful()) {

                            if (!checkoutUrl.equals("") && !(checkoutUrl == null)) {
                                try {

                                    // This flag is static, so it outlives this fragment instance.
                                    // It is set before the replace, so it is already true when the
                                    // web view fragment is shown.
                                    isComingFrom = true;

                                    // Tabby checkout opens in an in-app web view rather than
                                    // through the Tamara SDK.
                                    replaceFragment(PaymentWebViewFragment.newInstance(checkoutUrl, real_order_id,order_id,email), true, true);
                                    hideProgress();
                                } catch (Exception e) {
                                    Log.e("tabbay", "" + e);
                                }
                            } else {
                                showToast(response.message());
                            }

                        } else {
                            showToast(response.message());
                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TamaraPaymentData>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Order Confirm API*/
    private void confirmOrderUserSuccessTamara(final String order_id, final String oldOrderID, String status) {
        // Unlike the other two confirm methods, this one shows progress itself. Callers of those
        // methods must show progress before calling them.
        showProgress();
        // With Android's org.json, a null value removes the key instead of storing it. A null
        // order id or status therefore leaves that field out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            // Every Java runtime must support UTF-8, so this catch is not reached and bbody is
            // set.
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();



                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // The saved bag is cleared whenever the HTTP call succeeds, before the
                            // body's own status code is checked, so it is emptied even when that
                            // code is not 200.
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            // This is the status code inside the response body, separate from the
                            // HTTP status checked by isSuccessful().
                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                showToast(env.appCheckoutToast);
                                // This uses the email field, not a parameter. The field starts as
                                // "" until something assigns it.
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("promo_code", "");
                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");

                                tinydb.putBoolean("IS_PROMO", false);

                                // The current fragment is removed before the replace, so the
                                // checkout screen is not kept behind the success screen.
                                removeCurrentFragment();
                                // SuccessFragment receives oldOrderID, not the id that was sent to
                                // the confirm API.
                                replaceFragment(SuccessFragment.newInstance(oldOrderID, ""), false, true);

                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Confirm order API*/
    private void confirmOrderTamara(final String order_id, final String status) {
        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();

                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Guest Order Confirm API*/
    private void confirmOrderGuestSuccessTamara(final String order_id, final String oldOrderID, String status) {

        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();

                    try {

                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                tinydb.putBoolean("edit_guest_address", false);
                                tinydb.putLong("guest_time_stemp_l", 0);
                                // These reset the guest session: the edit flag is cleared, the
                                // timestamp goes back to 0, and the order is marked as placed.
                                tinydb.putBoolean("guest_order_placed", true);
                                tinydb.putString("promo_code", "");
                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
                                // Every saved guest address and contact field is blanked, along
                                // with guest_token. The next guest checkout therefore starts
                                // empty.
                                tinydb.putString("zone_id", "");
                                tinydb.putString("city", "");
                                tinydb.putString("address_2", "");
                                tinydb.putString("email", "");
                                tinydb.putString("country", "");
                                tinydb.putString("phone_code", "");
                                tinydb.putString("country_id", "");
                                tinydb.putString("user_state", "");
                                tinydb.putString("optional", "");
                                tinydb.putString("street_name", "");
                                tinydb.putString("firstname", "");
                                tinydb.putString("address1", "");
                                tinydb.putString("phone", "");
                                tinydb.putString("lastname", "");
                                tinydb.putString("postCode", "");
                                tinydb.putString("near_by_district", "");
                                tinydb.putString("guest_token", "");

                                final AlertDialog alertDialog = new AlertDialog.Builder(
                                        getActivity()).create();
                                // The dialog cannot be cancelled, so the OK button is the only way
                                // to reach SuccessFragment after a guest order.
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle(env.appGuestCheckout);
                                alertDialog.setMessage(env.guestCheckoutDialogSuccess);

                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The dialog is dismissed before the fragment swap, so it
                                        // is not left attached to the outgoing screen.
                                        alertDialog.dismiss();
                                        removeCurrentFragment();
                                        replaceFragment(SuccessFragment.newInstance(oldOrderID, ""), false, true);
                                    }
                                });
                                alertDialog.show();


                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    @Override
    public void onFailure(Map<String, ?> responseData, Map<String, ?> request) {
        System.out.println("onFailure==REQ=>> " + responseData.toString());

        // An empty map is ignored, so no confirm call or dialog happens in that case.
        if (responseData.size() > 0) {

            // An empty customer token means guest checkout, so the guest order id is confirmed
            // instead of orderId.
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("guest_token", tinydb.getString("guest_token"));
                    object.put("order_id", orderIdGuest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The guest order id is sent with status "failed".
                confirmOrder(orderIdGuest, "failed");

            } else {
                confirmOrder(orderId, "failed");
            }

            Log.d("dddddddddd", "" + responseData.toString());
            Util.showDialog(getActivity(), env, "failed");

        }

    }

    @Override
    public void onSuccess(Map<String, ?> responseData, Map<String, ?> request) {
        // The request map is logged as JSON through gson.
        Log.e("vvvvvvvvvvv", gson.toJson(request));
        System.out.println("onSuccess==REQ=>> " + responseData.toString());

        // As in onFailure, nothing happens for an empty map. The progress indicator is hidden only
        // when there is data.
        if (responseData.size() > 0) {
            hideProgress();
            Log.d("Succeeded ", "");

            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("guest_token", tinydb.getString("guest_token"));
                    object.put("order_id", orderIdGuest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The guest order is confirmed through the Payfort path with status "success".
                confirmOrderGuestSuccessPayfort(orderIdGuest, "success");


            } else {
                confirmOrderUserSuccessPayfort(orderId, "success");

            }
        }
    }

    @Override
    public void startLoading() {
        showProgress();
    }

    @Override
    public void stopLoading() {
        hideProgress();
    }

    @Override
    public void dismiss() {
        // A dismissed payment sheet is reported as "cancelled". Unlike the other callbacks there
        // is no data check, so this always sends a confirm call.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            JSONObject object = new JSONObject();
            try {
                object.put("guest_token", tinydb.getString("guest_token"));
                object.put("order_id", orderIdGuest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            confirmOrder(orderIdGuest, "cancelled");
        } else {
            confirmOrder(orderId, "cancelled");
        }

    }

}
