package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.customviews.DeliveryOptionsLayout;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.request.AddOrderRequest;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.AddOrderData;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.ShippingMethod;
import com.app.femi9.data.response.ShippingMethodMain;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.payfort.fortpaymentsdk.FortSdk;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen. It loads the customer's addresses, then shipping methods for the default
 * address, then places the order. It then hands off to Payfort, Tamara or Tabby, or confirms
 * directly, depending on the payment code.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener {


    RelativeLayout myBagLayout;
    ImageView firstBagItem;
    ImageView secondBagItem;
    ImageView thirdBagItem;
    ImageView fourthBagItem;
    FrameLayout fourthBagItemLayout;
    TextView remainingBagItem;
    /**
     * This field is static, so it is shared by every CheckoutFragment instance and holds whichever
     * instance last assigned it.
     */
    public static LinearLayout deliveryOptionsList;
    TextView name, address1Txt, address2Txt, countryTxt, cityZipTxt,country2Txt, numberTxt;
    LinearLayout defaultDeliveryAddressLayout;
    Button addDeliveryAddress;
    Spinner countrySpinner;
    List<String> countryList = new ArrayList<>();
    private List<Address> addressList;
    private AlertDialog dialog;
    CheckoutFragment fragment;
    /**
     * Becomes true only after a non-empty address list has been loaded and shown.
     */
    boolean hasAddress = false;
    Button placeOrderBtn;
    String deviceId = "";
    String orderId = "";
    String realOrderId = "";
    /**
     * Controls whether a store id is sent with the order.
     */
    boolean hasStorePickup = false;
    /**
     * Loads saved addresses and fills the delivery card from the default one. Shipping methods are
     * requested only when at least one address exists.
     */
    private void getAddresses() {
        LogoutRequest request = new LogoutRequest();
        request.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        // Language 1 selects "en". Every other value selects "ar".
        Call<CloudBaseResponse<Address>> call = ServerRequests.getInstance(getActivity()).getAddresses(
                Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar");
        // When offline, the call is built but never enqueued, and only the network dialog is
        // shown.
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<Address>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Address>> call, Response<CloudBaseResponse<Address>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                if(response.body().getData() != null){
                                    CheckoutFragment.this.addressList = response.body().getData();
                                    // An empty list is handled like missing data: the add-address
                                    // button replaces the address card, and no shipping methods
                                    // are requested.
                                    if(CheckoutFragment.this.addressList.size() == 0 ){
                                        hasAddress = false;
                                        addDeliveryAddress.setVisibility(View.VISIBLE);
                                        defaultDeliveryAddressLayout.setVisibility(View.GONE);
                                    }else{
                                        addDeliveryAddress.setVisibility(View.GONE);
                                        defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                                        Address mainAddressObj = new Address();
                                        for (int i = 0; i < CheckoutFragment.this.addressList.size(); i++) {
                                            // The loop does not break, so if several addresses are
                                            // flagged default, the last one wins.
                                            if(CheckoutFragment.this.addressList.get(i).getDefault()){
                                                mainAddressObj = CheckoutFragment.this.addressList.get(i);
                                            }
                                        }
                                        // The country spinner is matched case-insensitively by
                                        // name. If several entries match, the last one is
                                        // selected.
                                        for (int i = 0; i < CheckoutFragment.this.countryList.size(); i++) {
                                            if(mainAddressObj.getCountry().equalsIgnoreCase(CheckoutFragment.this.countryList.get(i))){
                                                CheckoutFragment.this.countrySpinner.setSelection(i);
                                            }
                                        }
                                        name.setText(mainAddressObj.getFirstname() + " " + mainAddressObj.getLastname());
                                        address1Txt.setText("" + mainAddressObj.getAddress1());
                                        address2Txt.setText("" + mainAddressObj.getAddress2());
                                        countryTxt.setText("" + mainAddressObj.getCountry());
                                        cityZipTxt.setText("" + mainAddressObj.getCity() + ", " + mainAddressObj.getPostcode());
                                        country2Txt.setVisibility(View.GONE);
                                        numberTxt.setText("" + mainAddressObj.getPostcode() + " " + mainAddressObj.getNumber());
                                        hasAddress = true;
                                        // addressId is stored on the fragment before shipping
                                        // methods load, so a later order can use the chosen
                                        // default address.
                                        CheckoutFragment.this.addressId = mainAddressObj.getAddressId();
                                        CheckoutFragment.this.getShippingMethods(mainAddressObj);

                                    }
                                }else{
                                    hasAddress = false;
                                    addDeliveryAddress.setVisibility(View.VISIBLE);
                                    defaultDeliveryAddressLayout.setVisibility(View.GONE);
                                }
                            } else {
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Address>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }

    /**
     * Fetches shipping options for the given address in the stored currency and rebuilds the
     * delivery option rows.
     */
    private void getShippingMethods(Address data) {
        final String addressId = data.getAddressId();
        String customerToken = tinydb.getString(Vals.CUSTOMER_TOKEN);


        String input = "address_id=" + addressId + "&customer_token=" + customerToken;
        Call<CloudBaseResponse<ShippingMethodMain>> call = ServerRequests.getInstance(getActivity()).getShippingMethods(
                Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"
                , addressId, customerToken, tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            this.showProgress();
            call.enqueue(new Callback<CloudBaseResponse<ShippingMethodMain>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ShippingMethodMain>> call, Response<CloudBaseResponse<ShippingMethodMain>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                CheckoutFragment.this.hideProgress();
                                // Old options are cleared so that reloading for another address
                                // does not stack duplicate rows.
                                deliveryOptionsList.removeAllViews();
                                List<ShippingMethod> shippingMethods = new ArrayList<>();
                                // Only the first data entry's shipping methods are shown.
                                shippingMethods = response.body().getData().get(0).getShippingMethods();
                                for(int i = 0; i < shippingMethods.size(); i++){
                                    ShippingMethod shippingMethod = shippingMethods.get(i);
                                    //add layout
                                    DeliveryOptionsLayout deliveryOptionsLayout = new DeliveryOptionsLayout(
                                            getContext(), shippingMethod.getQuote().getCode(),shippingMethod.getQuote().getCost() + " " + tinydb.getString("current_currency") + "",
                                            shippingMethod.getQuote().getTitle(), env.appCheckoutDeliverDetails, i, env, fragment);
                                    deliveryOptionsList.addView(deliveryOptionsLayout);
                                }
                                // Payment methods are requested with the static shippingCode as it
                                // stands now, before the user picks one of the options just added.
                                // This may be empty or left over from an earlier checkout.
                                getPaymentMethods(data.getAddressId(), shippingCode);
                            } else {
                                CheckoutFragment.this.hideProgress();
                                showToast(response.body().getStatus().getErrorMessages().get(0));
                                Log.d("Error", response.message() + "");
                            }
                        } else {
                            CheckoutFragment.this.hideProgress();
                            showToast(response.body().getStatus().getMessage());
                            Log.d("Error", response.message() + "");

                        }
                    } catch (Exception ex) {
                        hideProgress();
                        ex.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ShippingMethodMain>> call, Throwable t) {
                    hideProgress();
                    Log.d("Error", t.getMessage() + "");
                    showToast(env.appGenericProblemError);

                }

            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }
    /**
     * This field is static and shared across instances. It is read when payment methods are
     * requested after shipping methods load.
     */
    public static String shippingCode = "";
    /**
     * Callers pass at least one item. Lists of four or more fall to the last branch, which reads
     * indices 0 to 2 and the last index.
     */
    public void showMyBagImages(List<GetCart> bagListDB) {
        if(bagListDB.size() == 1){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.GONE);
            thirdBagItem.setVisibility(View.GONE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else if(bagListDB.size() == 2){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.GONE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else if(bagListDB.size() == 3){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            Vals.setImage(getContext(), bagListDB.get(2).getImage(), R.drawable.loading, thirdBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.VISIBLE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else{
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            Vals.setImage(getContext(), bagListDB.get(2).getImage(), R.drawable.loading, thirdBagItem);
            // The fourth thumbnail shows the last bag item, not the fourth. With 5 items the
            // thumbnails show indices 0, 1, 2 and 4, and the counter reads "+ 2".
            Vals.setImage(getContext(), bagListDB.get(bagListDB.size()-1).getImage(), R.drawable.nothumb, fourthBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.VISIBLE);
            fourthBagItemLayout.setVisibility(View.VISIBLE);
            remainingBagItem.setText("+ "+ (bagListDB.size()-3));
            myBagLayout.setVisibility(View.VISIBLE);
        }
    }
    String addressId = "";
    String email = "";
    /**
     * The addressId and shippingCode parameters shadow the fields of the same name. Inside this
     * method the arguments are what get sent.
     */
    private void addOrder(String addressId, String paymentCode, String shippingCode, String giftCode, String comment, String storeId) {

        //re-enable the place order button after 4 sec.
                CountDownTimer count = new CountDownTimer(4000, 10) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Log.e("placeOrderBtn", "placeOrderBtn.setEnabled(true)");
                        placeOrderBtn.setEnabled(true);
                    }
                };
                count.start();
        AddOrderRequest addOrderRequest = new AddOrderRequest();
        // An empty customer token means guest checkout. The guest order is built as JSON and
        // handed to setGuestOrder, and addressId and comment are not sent.
        if(tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")){
            JSONObject idArr = new JSONObject();
            try {

                //create guest order JSON object
                idArr.put("guest_token", tinydb.getString("guest_token"));
                idArr.put("payment_code", paymentCode);
                // shipping_code is sent only when non-empty. The customer branch below follows the
                // same rule.
                if(!shippingCode.equalsIgnoreCase("")){
                    idArr.put("shipping_code", shippingCode);
                }
                idArr.put("platform", "android");
                // The store id is attached only when store pickup is selected, in both the guest
                // and customer branches.
                if(hasStorePickup){
                    idArr.put("storepickup_storeId", storeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setGuestOrder(idArr);
        }else{

            addOrderRequest.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
            addOrderRequest.setAddressId(addressId);
            addOrderRequest.setPaymentCode(paymentCode);
            addOrderRequest.setComment(comment);
            addOrderRequest.setPlatform("android");
            if(!shippingCode.equalsIgnoreCase("")){
                addOrderRequest.setShippingCode(shippingCode);
            }
            if(hasStorePickup){
                addOrderRequest.setStorepickup_storeId(storeId);
            }
            Call<CloudBaseResponse<AddOrderData>> call = ServerRequests.getInstance(getActivity()).addOrder(
                    Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"
                    , addOrderRequest);
            if (Util.isOnline(getActivity())) {
                this.showProgress();
                call.enqueue(new Callback<CloudBaseResponse<AddOrderData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<AddOrderData>> call, Response<CloudBaseResponse<AddOrderData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {
                                    // Only the first data entry is read. Tamara gets realOrderId,
                                    // Tabby gets both ids, and the fallback confirmation uses
                                    // orderId.
                                    CheckoutFragment.this.orderId = response.body().getData().get(0).getOrderId();
                                    CheckoutFragment.this.realOrderId = response.body().getData().get(0).getReal_order_id();
                                    // Payment codes are matched with contains, not equality, and
                                    // Payfort is tested first. Any code containing "payfort" takes
                                    // this branch even if it also contains a Tamara or Tabby name.
                                    if(paymentCode.contains("payfort")){
                                        // The permission dialog is shown only while
                                        // IS_FIRST_TIME_PERMISSION is false. Pressing OK sets it
                                        // to true, so later Payfort orders skip straight to the
                                        // else branch.
                                        if (!CheckoutFragment.this.tinydb.getBoolean("IS_FIRST_TIME_PERMISSION")) {
                                        // Below API 23 there are no runtime permissions, so the
                                        // device id is read at once without the dialog.
                                        if (Build.VERSION.SDK_INT < 23) {
                                                deviceId = FortSdk.getDeviceId(getContext());
                                            getPayfortTokenServer(paymentCode);
                                        } else {
                                            try {
                                                android.app.AlertDialog alertDialog2 = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                                alertDialog2.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                                alertDialog2.setCancelable(false);
                                                alertDialog2.setMessage(CheckoutFragment.this.env.appCheckoutAddCardPopupPermission);
                                                alertDialog2.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        CheckoutFragment.this.tinydb.putBoolean("IS_FIRST_TIME_PERMISSION", true);
                                                        CheckoutFragment.this.tinydb.putBoolean("IS_RUNTIME", false);
                                                        // deviceId must be filled before
                                                        // getPayfortTokenServer runs. Every path into that
                                                        // call sets it first.
                                                        deviceId = FortSdk.getDeviceId(getContext());
                                                        getPayfortTokenServer(paymentCode);
                                                    }
                                                });
                                                alertDialog2.show();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();

                                            }
                                        }
                                    } else {
                                        deviceId = FortSdk.getDeviceId(getContext());
                                        getPayfortTokenServer(paymentCode);

                                    }
                                }else if(paymentCode.contains("tamara_pay_by_instalments")){
                                        startTamaraPayment(realOrderId);
                                    }else if(paymentCode.contains("tamara_pay_later")){
                                        startTamaraPayment(realOrderId);
                                    }
                                    else if(paymentCode.contains("tabby_installments")){
                                        startTabbyPayment(realOrderId, orderId, email);
                                    }
                                    else {

                                        confirmOrderSuccess(orderId);
                                    }

                                } else {

                                    CheckoutFragment.this.hideProgress();
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            } else {
                                CheckoutFragment.this.hideProgress();
                                // On a non-2xx reply the error body is parsed as JSON. A JSON or
                                // IO failure here falls to the outer catch and shows the generic
                                // error toast.
                                JSONObject notified = new JSONObject(response.errorBody().string() + "");
                                JSONObject status = notified.getJSONObject("status");
                                if (notified.has("ids")) {
                                    JSONArray ids = notified.getJSONArray("ids");
                                    // The first entry of ids becomes the message text. Every entry
                                    // is also looked up in the bag below.
                                    String errorMessage = ids.getString(0);
                                    CheckoutFragment.this.hideProgress();
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    // The bag is reloaded from the local database for the current
                                    // email so that the rejected ids can be shown as product
                                    // names.
                                    bagListDB = DBController.with(((MainActivity) getContext())).getBagRealmEmail(email);
                                    if (bagListDB != null) {
                                        List<String> productsName = new ArrayList<>();
                                        int i = 0, j = 0;
                                        for (i = 0; i < ids.length(); i++) {
                                            for (j = 0; j < bagListDB.size(); j++) {
                                                // Product ids are compared case-insensitively. Only
                                                // the first bag row per id is used, and ids with no
                                                // matching bag row are left out of the message.
                                                if(bagListDB.get(j).getProductId().equalsIgnoreCase(ids.getString(i))){
                                                    String name = "\n" + bagListDB.get(j).getName();
                                                    productsName.add(name);
                                                    break;
                                                }
                                            }
                                        }
                                        // productsName is joined by List.toString, so names come
                                        // out bracketed and comma-separated, each on its own line.
                                        // For example, an error message "Out of stock" with two
                                        // names gives "Out of stock[\nA, \nB]".
                                        alertDialog.setMessage(errorMessage + productsName);
                                    }
                                    alertDialog.setCancelable(false);
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }

                            }
                        } catch (Exception ex) {
                            // Any exception while handling the reply, including a missing body or
                            // data entry, ends with the generic error toast and the progress
                            // indicator hidden.
                            CheckoutFragment.this.showToast(CheckoutFragment.this.env.appGenericProblemError);
                            CheckoutFragment.this.hideProgress();
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<AddOrderData>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }

                });
            } else {
                hideProgress();
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }

        }
    }
    List<GetCart> bagListDB;
}
