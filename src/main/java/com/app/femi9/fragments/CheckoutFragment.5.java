package com.app.femi9.fragments;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.aldarix.sdk.PaymentResult;
import co.aldarix.sdk.TamaraPaymentHelper;

import com.app.femi9.R;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.GetPayfortTokenData;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutFragment extends CoreFragment implements PayfortListener {


    public static LinearLayout storePickupLayout;



    public static LinearLayout paymentMethodsListLinear;

    public static LinearLayout deliveryOptionsList;


    public static double totalPrice = 0.0;
    Button addCardBtn;

    Button placeOrderBtn;
    List<GetCart> bagListDB;
    public static int deliveryOptionsPosition = 0;
    public static boolean hasShippingMethod = false;


    public static boolean isFirst = true;

    String PAYFORT_ENVIRONMENT = "";

    boolean hasPaymentMethod = false;

    String deviceId = "";
    String orderId = "";
    String realOrderId = "";
    String addressId = "";
    String paymentCode = "";
    String orderIdGuest;

    RelativeLayout defaultPaymentMethodLayout;
    CheckoutFragment fragment;

    private EditText etCity;
    private EditText etPickupStore;
    private TextInputLayout inputLayoutCity;
    private String selectedCity = "";
    boolean hasStorePickup = false;

    private void confirmOrder(String order_id,String status) {

        JSONObject jsonOrderPlaced = new JSONObject();
        try {
            jsonOrderPlaced.put("order_id",order_id);
            jsonOrderPlaced.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonOrderPlaced.toString();
        okhttp3.RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> placesCall = ServerRequests.getInstance(getActivity()).confirmOrder(body);
        if (Util.isOnline(getActivity())) {
            placesCall.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {

                            } else {
                                //error response
                                hideProgress();

                                showToast("" + (String) response.body().getStatus().getErrorMessages().get(0));
                            }
                        }else{
                            hideProgress();
                            showToast("" + (String) response.body().getStatus().getErrorMessages().get(0));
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

    LinearLayout layoutAmount;

    private void getTotals() {
        JSONObject jsonTotals = new JSONObject();
        try {
            jsonTotals.put("address_id", addressId);
            jsonTotals.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
            jsonTotals.put("payment_code", paymentCode);
            jsonTotals.put("shipping_code", shippingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonTotals.toString();
        okhttp3.RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<TotalAmount>> placesCall = ServerRequests.getInstance(getActivity()).getTotals(body, Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {


            placesCall.enqueue(new Callback<CloudBaseResponse<TotalAmount>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TotalAmount>> call, Response<CloudBaseResponse<TotalAmount>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            ArrayList<TotalAmount> cloudStatuses = (ArrayList<TotalAmount>) response.body().getData();
                            TotalAmount taxes = null;
                            ArrayList<TotalAmount> cloudStatusesSorted = new ArrayList<TotalAmount>();
                            for (int i = 0; i < cloudStatuses.size(); i++) {
                                if (cloudStatuses.get(i).getCode().equals("tax"))
                                    taxes = cloudStatuses.get(i);
                                else {
                                    if ((tinydb.getString("current_currency").equals("SAR")
                                            || tinydb.getString("current_currency").equals("sar")
                                            || tinydb.getString("current_currency").equals("")) && cloudStatuses.get(i).getCode().equals("grand_total_in_sar")) {
                                        // the SAR grand total is left out when the current currency is already SAR
                                    } else {
                                        cloudStatusesSorted.add(cloudStatuses.get(i));
                                    }
                                }
                            }
                            cloudStatusesSorted.add(taxes);
                            llh.removeAllViews();
                            layoutAmount.removeAllViews();
                            for (int i = 0; i < cloudStatusesSorted.size(); i++) {
                                llh = new RelativeLayout(getActivity());
                                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                TextView tv = new TextView(getActivity());
                                TextView tv2 = new TextView(getActivity());

                                tv.setId(i);
                                llh.addView(tv2);
                                llh.addView(tv);

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                params.setMargins(30, 30, 60, 0);
                                params.setMarginStart(30);
                                params.setMarginEnd(30);
                                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                                if (Locale.getDefault().getLanguage().equals("ar"))
                                    tv2.setTypeface(vrFont);
                                else
                                    tv2.setTypeface(gothicFont);

                                if (cloudStatusesSorted.get(i).getCode().contains("cod")) {
                                    params.addRule(RelativeLayout.LEFT_OF, tv.getId());
                                }
                                tv2.setText(cloudStatusesSorted.get(i).getTitle());
                                if (cloudStatusesSorted.get(i).getTitle().length() >= 30)
                                    tv2.setMinLines(2);
                                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                                params2.setMargins(30, 30, 30, 0);
                                params2.setMarginStart(30);
                                params2.setMarginEnd(30);
                                params2.addRule(RelativeLayout.ALIGN_PARENT_END);
                                if (Locale.getDefault().getLanguage().equals("ar"))
                                    tv.setTypeface(vrFont);
                                else
                                    tv.setTypeface(gothicFont);


                                tv.setText(cloudStatusesSorted.get(i).getText());


                                if (cloudStatusesSorted.get(i).getCode().equalsIgnoreCase("grand_total_in_sar")) {
                                    totalPrice = round(cloudStatusesSorted.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tv.setTypeface(vrFontBold, Typeface.BOLD);
                                        tv2.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tv2.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tv.setTypeface(gothicFontbo, Typeface.BOLD);
                                    }
                                } else if (cloudStatusesSorted.get(i).getCode().equalsIgnoreCase("grand_total")) {
                                    totalPrice = round(cloudStatusesSorted.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tv.setTypeface(vrFontBold, Typeface.BOLD);
                                        tv2.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tv2.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tv.setTypeface(gothicFontbo, Typeface.BOLD);
                                    }
                                }

                                layoutAmount.addView(llh, ll);
                            }

                            Locale.getDefault().getLanguage().equals("ar");
                        } else {
                            hideProgress();
                        }

                    } catch (Exception e) {
                        hideProgress();

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TotalAmount>> call, Throwable t) {
                    hideProgress();

                    showToast(env.appGenericProblemError);

                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    private RelativeLayout llh;
    public static String shippingCode = "";

    public void sendPaymentPositionToFragment(int position) {


        int paymentMethodsCount = paymentMethodsListLinear.getChildCount();
        for (int j = 0; j < paymentMethodsCount; j++) {
            RelativeLayout paymentRelativeCard = (RelativeLayout) paymentMethodsListLinear.getChildAt(j);
            TextView paymentTxt = paymentRelativeCard.findViewById(R.id.paymentTxt);
            TextView paymentDes = paymentRelativeCard.findViewById(R.id.paymentDes);
            ImageView paymentImg = paymentRelativeCard.findViewById(R.id.paymentImg);

            RadioButton select = paymentRelativeCard.findViewById(R.id.select);
            if (j != position) {
                select.setChecked(false);
                paymentDes.setVisibility(View.GONE);
            } else {

                select.setChecked(true);
                paymentCode = paymentDes.getTag().toString();
                String paymentTitle = paymentTxt.getText().toString();

                if (paymentCode.contains("payfort")) {
                    paymentDes.setVisibility(View.GONE);
                    hasPaymentMethod = true;

                    placeOrderBtn.setText(env.appCheckoutAddCard);

                    if (defaultPaymentMethodLayout.getVisibility() == View.VISIBLE) {
                        addCardBtn.setVisibility(View.GONE);
                    } else {
                        addCardBtn.setVisibility(View.GONE);
                    }


                } else if (paymentCode.contains("tamara_pay_by_instalments")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appPaymentTamaraButton);


                } else if (paymentCode.contains("tamara_pay_later")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appPaymentTamaraButton);

                } else if (paymentCode.contains("cashondelivery")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appCheckoutConfirmOrder);
                } else {
                    paymentDes.setVisibility(View.GONE);
                    placeOrderBtn.setText(env.appCheckoutConfirmOrder);
                    hasPaymentMethod = true;
                    addCardBtn.setVisibility(View.GONE);
                }

                tinydb.putString("selected_payment_method", "" + paymentTitle);

                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                    getTotalsGuest();
                else
                    getTotals();
            }


        }
    }

    public void sendDeliveryOptionsPositionToFragment(int position) {
        int shippingMethodsCount = deliveryOptionsList.getChildCount();
        for (int j = 0; j < shippingMethodsCount; j++) {
            RelativeLayout shippingMethodRelativeCard = (RelativeLayout) deliveryOptionsList.getChildAt(j);
            TextView shippingTxt = shippingMethodRelativeCard.findViewById(R.id.deliveryTypeTxt);
            TextView deliveryPriceTxt = shippingMethodRelativeCard.findViewById(R.id.deliveryPriceTxt);

            RadioButton select = shippingMethodRelativeCard.findViewById(R.id.select);
            if (j != position) {
                select.setChecked(false);
            } else {
                select.setChecked(true);
                shippingCode = shippingTxt.getTag().toString();
                deliveryOptionsPosition = position;
                hasShippingMethod = true;


                try {
                    String totals = deliveryPriceTxt.getText().toString();
                    String x = totals.substring(0, totals.indexOf(" "));
                    totalPrice += Double.parseDouble(x.replace(",", ""));
                    tinydb.putString("price_after_discount", x);


                    if (bagListDB != null) {
                        bagListDB.size();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (shippingCode.equals("storepickup_storepickup")) {
                    hasStorePickup = true;
                    storePickupLayout.setVisibility(View.VISIBLE);
                    etCity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCities();
                        }
                    });
                    etPickupStore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!selectedCity.equals("")) {
                                inputLayoutCity.setErrorEnabled(false);
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                                    getGuestStoreInformationByCity(selectedCity);
                                else
                                    getStoreInformationByCity(selectedCity);
                            } else {
                                inputLayoutCity.setError(env.appClickCollectCity);
                                inputLayoutCity.setErrorEnabled(true);
                                requestFocus(etCity);
                            }
                        }
                    });

                } else {
                    storePickupLayout.setVisibility(View.GONE);
                    hasStorePickup = false;
                }

                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                    getPaymentMethodGuest(shippingCode);
                else
                    getPaymentMethods(addressId, shippingCode);
            }
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                getTotalsGuest();
            else
                getTotals();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isFirst = true;
    }

    private void getPayfortTokenServer(String paymentCode) {
        JSONObject jsonDeviceId = new JSONObject();
        try {
            jsonDeviceId.put("deviceId", deviceId);
            jsonDeviceId.put("payment_code", paymentCode);
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
            else
                jsonDeviceId.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonDeviceId.toString();
        okhttp3.RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<GetPayfortTokenData>> placesCall = ServerRequests.getInstance(getActivity()).getPayfortTokenServer(body);
        if (Util.isOnline(getActivity())) {
            showProgress();
            placesCall.enqueue(new Callback<CloudBaseResponse<GetPayfortTokenData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<GetPayfortTokenData>> call, Response<CloudBaseResponse<GetPayfortTokenData>> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                GetPayfortTokenData getPayfortTokenData = response.body().getData().get(0);
                                String sdkToken = getPayfortTokenData.getToken();
                                if (getPayfortTokenData.getTest_mode().equals("1")) {
                                    PAYFORT_ENVIRONMENT = "https://sbcheckout.payfort.com";
                                } else {
                                    PAYFORT_ENVIRONMENT = "https://checkout.payfort.com";
                                }

                                preparePaymentRequest(sdkToken);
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
                public void onFailure(Call<CloudBaseResponse<GetPayfortTokenData>> call, Throwable t) {
                    hideProgress();

                    showToast(t.getMessage());

                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            PaymentResult taxValue = TamaraPaymentHelper.Companion.getData(data);
            if (100 == (taxValue.getStatus())) {
                Toast.makeText(getActivity(), R.string.payment_cancel, Toast.LENGTH_LONG)
                        .show();
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmOrderTamara(realOrderId, "cancelled");
                } else {
                    confirmOrderTamara(realOrderId, "cancelled");
                }
            } else if (102 == (taxValue.getStatus())) {
                Toast.makeText(getActivity(),
                        taxValue.getMessage() != null ? taxValue.getMessage() : getString(R.string.payment_error),
                        Toast.LENGTH_LONG
                )
                        .show();
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmOrderTamara(realOrderId, "failed");
                } else {
                    confirmOrderTamara(realOrderId, "failed");
                }

                Util.showDialog(getActivity(), env,
                        taxValue.getMessage() != null ? taxValue.getMessage().toString() : getString(R.string.payment_error));
            } else if (101 == (taxValue.getStatus())) {
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmOrderGuestSuccessTamara(realOrderId, orderIdGuest, "success");
                } else {
                    confirmOrderUserSuccessTamara(realOrderId, orderId, "success");
                }
                Toast.makeText(getActivity(), R.string.payment_success, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
