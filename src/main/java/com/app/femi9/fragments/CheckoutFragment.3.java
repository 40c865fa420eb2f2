package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.customviews.PaymentMethodLayout;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.CustomerBalance;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.data.response.PaymentMethodMain;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomUiDialog;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.payfort.fortpaymentsdk.FortSdk;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutFragment extends CoreFragment  implements PayfortListener  {
    private RelativeLayout customerBalance;
    private CheckBox customer_balance_radio;
    RelativeLayout defaultPaymentMethodLayout;
    TextView msgTxt;
    Button changeCardBtn , addCardBtn , placeOrderBtn;
    private TextView customerBalanceTxt  , balanceTxt ;

    TextView requiredAddressTxt,requiredPaymentTxt, requiredShippingTxt,
            deliverTo, myBagTxt, viewTxt;
    Button addDeliveryAddress;
    TextView deliveryAddressTxt, deliveryOptionsTxt,
            paymentMethodTxt, paymentCardTxt, termsTxt,namePickup,address1PickupTxt;
    Button changeDeliveryAddress;
    TextView numberPickupTxt,emailPickupTxt,storePickupTxt,postalPickupTxt,countryPickupTxt;
    TextView promoTxt, postalAddressTxt;
    /**
     * This field is static, so it is shared by every instance. Its value at the time
     * collectRequestMap runs is what gets charged.
     */
    public static double totalPrice;

    private EditText comment;
    private TextView commentTxt;
    /**
     * This container is static, so initViews fills whichever layout was last assigned here.
     */
    public static LinearLayout paymentMethodsListLinear;
    private EditText etPickupStore , etCity;
    private Button viewPickupStore;

    CheckoutFragment fragment;
    String orderIdGuest;
    List<PaymentMethod> paymentMethodList;
    List<PaymentMethod> paymentMethods;
    String CURRENCY_TYPE = "SAR";
    String LANGUAGE_TYPE = "en";
    String PAYFORT_ENVIRONMENT = "";
    boolean hasPaymentMethod = false;
    String deviceId = "";
    String orderId = "";
    String paymentCode = "";

    /**
     * Every view listed here must already be bound, otherwise setTypeface throws a
     * NullPointerException.
     */
    private void applyArabicFonts(){
        deliverTo.setTypeface(vrFontBold);
        myBagTxt.setTypeface(vrFontBold);
        viewTxt.setTypeface(vrFont);
        promoTxt.setTypeface(vrFontBold);
        paymentCardTxt.setTypeface(vrFont);
        placeOrderBtn.setTypeface(vrFont);
        deliveryAddressTxt.setTypeface(vrFontBold);
        postalAddressTxt.setTypeface(vrFontBold);
        changeDeliveryAddress.setTypeface(vrFont);
        addDeliveryAddress.setTypeface(vrFont);
        deliveryOptionsTxt.setTypeface(vrFontBold);
        msgTxt.setTypeface(vrFontBold);

        paymentMethodTxt.setTypeface(vrFontBold);
        changeCardBtn.setTypeface(vrFont);
        addCardBtn.setTypeface(vrFont);
        termsTxt.setTypeface(vrFont);
        requiredAddressTxt.setTypeface(vrFont);

        requiredPaymentTxt.setTypeface(vrFont);
        requiredShippingTxt.setTypeface(vrFont);

        commentTxt.setTypeface(vrFontBold);
        comment.setTypeface(vrFont);
        balanceTxt.setTypeface(vrFont);
        customerBalanceTxt.setTypeface(vrFont);
        namePickup.setTypeface(vrFont);
        address1PickupTxt.setTypeface(vrFont);
        countryPickupTxt.setTypeface(vrFont);
        numberPickupTxt.setTypeface(vrFont);
        emailPickupTxt.setTypeface(vrFont);
        storePickupTxt.setTypeface(vrFont);
        postalPickupTxt.setTypeface(vrFont);
        etPickupStore.setTypeface(vrFont);
        etCity.setTypeface(vrFont);
        viewPickupStore.setTypeface(vrFont);

    }

    /**
     * Rebuilds the payment option rows, selects the first method, sets the place-order label, then
     * reloads the totals for a guest or a logged-in user.
     */
    public void initViews(final List<PaymentMethod> paymentMethods){
        // Clear the container first so that repeated responses do not stack duplicate rows. Each
        // row gets its list index x.
        paymentMethodsListLinear.removeAllViews();
        for (int x=0; x< paymentMethods.size(); x++){
            PaymentMethodLayout paymentMethodLayout = new PaymentMethodLayout(getContext(),
                    paymentMethods.get(x),x,env,fragment);
            paymentMethodsListLinear.addView(paymentMethodLayout);
        }


        // The first entry becomes the default selection, so the list must not be empty or get(0)
        // throws. Its title is stored under "selected_payment_method", and its code drives the
        // button label and the later token request in onResume.
        String title = paymentMethods.get(0).getTitle().toString();
        paymentCode = paymentMethods.get(0).getCode().toString();
        hasPaymentMethod = true;
        // Codes are matched by substring in this order, so any code containing "payfort" wins over
        // the instalment and pay-later checks. Both of those show the same button text.
        if (paymentCode.contains("payfort")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appCheckoutAddCard);
            if (defaultPaymentMethodLayout.getVisibility() != View.VISIBLE) {
                addCardBtn.setVisibility(View.GONE);
            }else{
                addCardBtn.setVisibility(View.GONE);
            }
        }else  if (paymentCode.contains("tamara_pay_by_instalments")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appPaymentTamaraButton);
        }else  if (paymentCode.contains("tamara_pay_later")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appPaymentTamaraButton);
        }else{
            placeOrderBtn.setText(env.appCheckoutConfirmOrder);
            hasPaymentMethod = true;
            addCardBtn.setVisibility(View.GONE);
        }
        tinydb.putString("selected_payment_method",""+title);
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            getTotalsGuest();
        }else{
            getTotals();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // IS_RUNTIME is a one-shot flag. It is cleared right after the token request so that later
        // resumes of this fragment do not start a second payment.
        if (tinydb.getBoolean("IS_RUNTIME")) {
            // The device id must be read before the token request, since that request reads the
            // deviceId field.
            deviceId = FortSdk.getDeviceId(getContext());
            getPayfortTokenServer(paymentCode);
            tinydb.putBoolean("IS_RUNTIME", false);
        }
    }

    /**
     * Wraps the purchase map and environment in a bundle and shows the card-entry dialog, with
     * this fragment as its listener.
     */
    public void preparePaymentRequest(String sdkToken) {
        String environment = PAYFORT_ENVIRONMENT;
        FortRequest fortRequest = new FortRequest();
        Map<String, Object> reqPaymentMap = collectRequestMap(sdkToken);
        fortRequest.setRequestMap(reqPaymentMap);

        boolean showResponse = false;
        // With the response page off, the SDK shows no result screen of its own, and the outcome
        // reaches only the callbacks in callSdk.
        fortRequest.setShowResponsePage(showResponse);
        Bundle bundle = new Bundle();
        bundle.putString("env", environment);
        bundle.putSerializable("fortRequest", fortRequest);
        CustomUiDialog scipCardFragment = CustomUiDialog.newInstance(bundle,this);
        scipCardFragment.show(getActivity().getSupportFragmentManager(),"TAG");
    }

    /**
     * Builds the PURCHASE request for FortSdk. It sets the currency, language, amount,
     * merchant_reference and the given sdk token.
     */
    private Map<String, Object> collectRequestMap(String sdkToken) {
        new Random();
        Map<String, Object> map = new HashMap<>();
        map.put("command", "PURCHASE");
        String orderIdNew = "";
        // Only the logged-in branch reads this Realm row. Guests take their email from TinyDB
        // instead.
        LoginData loginData = DBController.with(this).getRealm()
                .where(LoginData.class).findFirst();

            // An empty customer token marks a guest checkout. Guests use orderIdGuest as the
            // merchant reference, and logged-in users use orderId. That id must already be set
            // before the payment sheet opens.
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                orderIdNew  = orderIdGuest;
                map.put("customer_email", "" + tinydb.getString("email"));

            }else{
                orderIdNew  = orderId;
                map.put("customer_email", "" + loginData.getEmail());

            }


        map.put("currency",CURRENCY_TYPE);

        // amount in the smallest currency unit
        int amount = (int) (totalPrice * 100.0) ;

        map.put("amount", ""+ amount);
        map.put("language", LANGUAGE_TYPE);
        map.put("merchant_reference", orderIdNew);
        map.put("sdk_token",sdkToken);

        return map;
    }

    /**
     * Registers the transaction with FortSdk and maps its cancel, success and failure outcomes to
     * order confirmations on the server.
     */
    private void callSdk(final FortRequest fortRequest) {
        try {
            FortSdk.getInstance().registerCallback(getActivity(), fortRequest,
                    PAYFORT_ENVIRONMENT, 5, MainActivity.fortCallback,
                    true, new FortInterfaces.OnTnxProcessed() {
                        @Override
                        public void onCancel(Map<String, Object> requestParamsMap,
                                             Map<String, Object> responseMap) {

                            System.out.println("onCancel==REQ=>> "+ responseMap.keySet() );
                            // Each callback acts only on a non-empty response map. An empty map
                            // leaves the order unconfirmed and the progress indicator as it was.
                            if (responseMap.size() > 0) {

                                Log.d("Cancelled ", responseMap.keySet().toString());
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    // A cancel reports the order as "cancelled" under the same
                                    // guest or user id that was sent as merchant_reference.
                                    confirmOrder(orderIdGuest, "cancelled");
                                }else{
                                    confirmOrder(orderId, "cancelled");
                                }
                            }

                        }

                        @Override
                        public void onSuccess(Map<String, Object> requestParamsMap,
                                              Map<String, Object> fortResponseMap) {
                            System.out.println("onSuccess==REQ=>> "+ requestParamsMap.keySet() );
                            if (fortResponseMap.size() > 0) {
                                // Only the success path hides the progress here. It then confirms
                                // through a guest- or user-specific success call instead of
                                // confirmOrder.
                                hideProgress();

                                Log.d("Succeeded ", "");
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    confirmOrderGuestSuccessPayfort(orderIdGuest, "success");
                                }else{
                                    confirmOrderUserSuccessPayfort(orderId, "success");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Map<String, Object> requestParamsMap,
                                              Map<String, Object> fortResponseMap) {

                            System.out.println("onFailure==REQ=>> "+ requestParamsMap.keySet() );
                            if (fortResponseMap.size() > 0) {
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    // A failure is reported as "failed" before the SDK's
                                    // response_message is shown. A map without that key throws at
                                    // toString().
                                    confirmOrder(orderIdGuest, "failed");
                                }else{
                                    confirmOrder(orderId, "failed");
                                }

                                Util.showDialog(getActivity(),env,fortResponseMap.get("response_message").toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            Log.e("execute Payment", "call FortSdk", e);
        }
    }

    /**
     * Fetches the payment methods for the chosen address and shipping code in the app language and
     * the stored currency, then hands them to initViews.
     */
    private void getPaymentMethods(String addressId, String shipping_code) {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);
        String param = "address_id="+addressId+"&customer_token="+token;

        int lang = Util.getLanguage(TinyDB.getInstance());
        String language = "ar";
        // Language code 1 maps to "en". Every other value falls back to "ar".
        if (lang == 1){
            language = "en";
        }
        Call<CloudBaseResponse<PaymentMethodMain>> call = ServerRequests.getInstance(getActivity())
                .getPaymentMethods( language,addressId
                        ,token,"android" ,shipping_code ,
                        tinydb.getString("current_currency") ,Util.getVersion());

        // The call is built before this check but is enqueued only when online. Offline, the user
        // gets a network-error dialog instead.
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<PaymentMethodMain>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<PaymentMethodMain>> call, Response<CloudBaseResponse<PaymentMethodMain>> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()){

                            if ( response.body().getStatus().getCode() == 200) {
                                // The shipping-methods list of the first data element is what gets
                                // rendered as the payment options. A 200 response with empty data
                                // throws, and the catch turns that into the generic error toast.
                                CheckoutFragment.this.initViews( (response.body().getData().get(0).getShippingMethods()));
                                hideProgress();
                            }
                        }else {
                            hideProgress();
                            // The error body is expected to be JSON shaped as
                            // status.error_messages, and only the first message is shown. Anything
                            // else fails to parse and lands in the catch below.
                            JSONObject object = new JSONObject("" + response.errorBody().string());
                            final String msg = object.getJSONObject("status").getJSONArray("error_messages")
                                    .getString(0);


                            // The dialog is not cancelable, so the user must press OK to dismiss
                            // it.
                            final android.app.AlertDialog alertDialog = new android.app.AlertDialog
                                    .Builder(getActivity()).create();
                            alertDialog.setTitle( env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(msg);
                            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk
                                    , new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();

                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<PaymentMethodMain>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Fetches the customer's store balance and shows or hides the balance row to match.
     */
    private void getCustomerBalance() {
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        int lang = Util.getLanguage(TinyDB.getInstance());
        String language = "ar";
        if (lang == 1){
            language = "en";
        }
        Call<CloudBaseResponse<CustomerBalance>> call = ServerRequests.getInstance(getActivity()).getCustomerBalance( language
                ,token, tinydb.getString("current_currency"));

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<CustomerBalance>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CustomerBalance>> call, Response<CloudBaseResponse<CustomerBalance>> response) {
                   try {
                        hideProgress();
                        if (response.isSuccessful()){

                            if ( response.body().getStatus().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    // A zero balance hides the balance row. A null data list
                                    // leaves the row as it was.
                                    if (response.body().getData().get(0).getBalance().intValue() == 0) {
                                        customerBalance.setVisibility(View.GONE);
                                    } else {
                                        balanceTxt.setText(response.body().getData().get(0).getTotalBalance());
                                        customerBalance.setVisibility(View.VISIBLE);
                                        // Showing a non-zero balance also removes any applied
                                        // balance on the server and unchecks the box. This keeps
                                        // the screen and the server in step on every refresh.
                                        removeBalance();
                                        customer_balance_radio.setChecked(false);
                                    }
                                }
                               hideProgress();
                            }
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CustomerBalance>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    private void applyBalance() {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        Call<String> call = ServerRequests.getInstance(getActivity())
                .applyBalance(token);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()){
                            // On success, reloading the addresses refreshes the checkout with the
                            // balance change. A non-2xx response or a transport failure only hides
                            // the progress and shows no message.
                            getAddresses();
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    private void removeBalance() {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        Call<String> call = ServerRequests.getInstance(getActivity())
                .removeBalance(token);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                   try {
                        hideProgress();
                        if (response.isSuccessful()){
                            // Same refresh as in applyBalance. Note that getCustomerBalance calls
                            // this on every non-zero balance response, which also triggers
                            // getAddresses.
                            getAddresses();
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }



}
