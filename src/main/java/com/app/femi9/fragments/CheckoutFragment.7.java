package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Popup;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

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


    private RelativeLayout llh;
    LinearLayout layoutAmount;
    TextView msgTxt;
    private List<Address> addressList;
    /**
     * Static, so the value is shared by every instance of this fragment and lasts beyond any one
     * of them.
     */
    public static String shippingCode = "";
    /**
     * Static and overwritten on every totals response that contains a grand total row.
     */
    public static double totalPrice;

    private AlertDialog dialog;


    String paymentCode = "";
    String email = "";
    CheckoutFragment fragment;


    /**
     * Fetches guest totals for the stored guest token, payment code and shipping code, then
     * rebuilds the amount rows from the response.
     */
    private void getTotalsGuest() {


        Address addressObj = new Address();

        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getDefault()) {
                addressObj = addressList.get(i);
            }

        }


        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("guest_token", tinydb.getString("guest_token"));
            jsonBody3.put("payment_code", paymentCode);
            jsonBody3.put("shipping_code", shippingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run.
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CloudBaseResponse<TotalAmount>> call;

        String methodName;
        // Language 1 selects English; any other value selects Arabic.
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            methodName = "en";
        } else {
            methodName = "ar";
        }


        String url = "rest/" + methodName + "/OC1/guest/checkout/getTotal?&___store=" + methodName;

        String lang;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            lang = "en";
        } else {
            lang = "ar";
        }

        // The stored currency is sent with the request, and the same value decides below which
        // grand total rows are shown.
        call = ServerRequests.getInstance(getActivity()).getTotalsGuest(body, lang, tinydb.getString("current_currency"));

        // When offline, no request is made and a network error dialog is shown instead.
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<TotalAmount>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TotalAmount>> call, Response<CloudBaseResponse<TotalAmount>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            // The cast requires the data to be an ArrayList. Any exception in this
                            // handler ends in the catch below, which only hides progress and shows
                            // no message.
                            ArrayList<TotalAmount> totalAmounts = (ArrayList<TotalAmount>) response.body().getData();
                            TotalAmount taxamout = null;
                            List<TotalAmount> totalAmountList = new ArrayList<>();

                            for (int i = 0; i < totalAmounts.size(); i++) {

                                // Tax rows are held back and appended after the loop, so tax is
                                // always the last row shown. If there are several tax rows, only
                                // the last one is kept.
                                if (totalAmounts.get(i).getCode().equals("tax")) {
                                    taxamout = totalAmounts.get(i);
                                } else {
                                    // When the currency is SAR in either case, or not set, the
                                    // grand_total_in_sar row is dropped. Example: codes sub_total,
                                    // tax, grand_total, grand_total_in_sar become sub_total,
                                    // grand_total, tax. In any other currency all four are shown,
                                    // with tax last.
                                    if (tinydb.getString("current_currency").equals("SAR") || tinydb.getString("current_currency").equals("sar") || tinydb.getString("current_currency").equals("")) {
                                        if (!totalAmounts.get(i).getCode().equals("grand_total_in_sar")) {
                                            totalAmountList.add(totalAmounts.get(i));
                                        }
                                    } else {
                                        totalAmountList.add(totalAmounts.get(i));
                                    }

                                }
                            }

                            totalAmountList.add(taxamout);//set last tax amount
                            llh.removeAllViews();
                            // Clearing the container first keeps repeated calls from stacking
                            // duplicate rows.
                            layoutAmount.removeAllViews();
                            for (int i = 0; i < totalAmountList.size(); i++) {
                                llh = new RelativeLayout(getActivity());
                                RelativeLayout.LayoutParams llhParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                TextView tvAmount = new TextView(getActivity());
                                TextView tvAmountValue = new TextView(getActivity());
                                // The row index is used as the amount view's id so the LEFT_OF
                                // rule below can point at it. It only has to be unique inside this
                                // row's RelativeLayout, where the rule is resolved.
                                tvAmount.setId(i);
                                // addView without parameters gives the child
                                // RelativeLayout.LayoutParams, so the casts below only work after
                                // the view has been added.
                                llh.addView(tvAmountValue);
                                llh.addView(tvAmount);

                                RelativeLayout.LayoutParams relativeparams = (RelativeLayout.LayoutParams) tvAmountValue.getLayoutParams();
                                relativeparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                // The start and end margins set next take precedence over these
                                // left and right values on layouts that resolve start and end, so
                                // the right margin of 60 may not apply.
                                relativeparams.setMargins(30, 30, 60, 0);
                                relativeparams.setMarginStart(30);
                                relativeparams.setMarginEnd(30);
                                relativeparams.addRule(RelativeLayout.ALIGN_PARENT_START);


                                // Fonts follow the device locale, while the request language comes
                                // from Util.getLanguage, so the two can differ.
                                if (Locale.getDefault().getLanguage().equals("ar")) {

                                    tvAmountValue.setTypeface(vrFont);
                                } else {

                                    tvAmountValue.setTypeface(gothicFont);

                                }

                                // For codes containing "cod", the title is kept left of the amount
                                // so a long title wraps instead of running under it.
                                if (totalAmountList.get(i).getCode().contains("cod")) {
                                    relativeparams.addRule(RelativeLayout.LEFT_OF, tvAmount.getId());
                                }

                                tvAmountValue.setText(totalAmountList.get(i).getTitle());
                                // Titles of 30 characters or more reserve two lines.
                                if (totalAmountList.get(i).getTitle().length() >= 30) {
                                    tvAmountValue.setMinLines(2);
                                }

                                RelativeLayout.LayoutParams relativeparams2 = (RelativeLayout.LayoutParams) tvAmount.getLayoutParams();
                                relativeparams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                relativeparams2.setMargins(30, 30, 30, 0);
                                relativeparams2.setMarginStart(30);
                                relativeparams2.setMarginEnd(30);
                                relativeparams2.addRule(RelativeLayout.ALIGN_PARENT_END);


                                if (Locale.getDefault().getLanguage().equals("ar")) {
                                    tvAmount.setTypeface(vrFont);
                                } else {

                                    tvAmount.setTypeface(gothicFont);

                                }

                                tvAmount.setText(totalAmountList.get(i).getText());
                                // totalPrice comes from whichever of grand_total_in_sar or
                                // grand_total appears later in the list, passed through round with
                                // 2 places. Both rows are drawn bold.
                                if (totalAmountList.get(i).getCode().equalsIgnoreCase("grand_total_in_sar")) {
                                    totalPrice = round(totalAmountList.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tvAmount.setTypeface(vrFontBold, Typeface.BOLD);
                                        tvAmountValue.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tvAmountValue.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tvAmount.setTypeface(gothicFontbo, Typeface.BOLD);

                                    }

                                } else if (totalAmountList.get(i).getCode().equalsIgnoreCase("grand_total")) {
                                    totalPrice = round(totalAmountList.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tvAmount.setTypeface(vrFontBold, Typeface.BOLD);
                                        tvAmountValue.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tvAmountValue.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tvAmount.setTypeface(gothicFontbo, Typeface.BOLD);

                                    }

                                }

                                layoutAmount.addView(llh, llhParam);
                            }

                            if (Locale.getDefault().getLanguage().equals("ar")) {

                            } else {

                            }


                        } else {

                            hideProgress();
                        }

                    } catch (Exception e) {
                        hideProgress();
                        e.printStackTrace();

                    }
                }

                // Network failures show only the generic error message.
                @Override
                public void onFailure(Call<CloudBaseResponse<TotalAmount>> call, Throwable t) {
                    hideProgress();
                    t.printStackTrace();

                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }


    /**
     * Clears the bag, the promo and the stored totals, then removes this fragment before the
     * success screen replaces it.
     */
    private void confirmOrderSuccess(String orderId) {
        //empty bag after place order

        tinydb.putString(Vals.CURRENT_BAG_DATA, "");
        showToast(env.appCheckoutToast);
        DBController.with(getActivity()).deleteBagEmail(email);

        tinydb.putString("promo_code", "");


        tinydb.putString("TOTAL", "");
        tinydb.putString("UPDATED_SUBTOTAL", "");
        tinydb.putString("UPDATED_COUPON_TOTAL", "");
        tinydb.putString("UPDATED_TOTAL", "");
        tinydb.putBoolean("IS_PROMO", false);

        // Removal comes before the replacement so the checkout screen does not stay underneath the
        // success screen.
        removeCurrentFragment();

        replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);
    }

    /**
     * Sends order_id and status to confirmOrder. On status 200 it clears the bag, the promo, the
     * stored totals, the guest address fields and the token, then waits for the user to confirm
     * before navigating.
     */
    private void confirmOrderGuestSuccessPayfort(String orderId, String status) {
        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("order_id", orderId);
            jsonBody3.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        Call<CloudBaseResponse<Object>> call = ServerRequests.getInstance(getActivity()).confirmOrder(body);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // The bag data is cleared on any HTTP success, even when the status
                            // code in the body is not 200.
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                tinydb.putBoolean("edit_guest_address", false);
                                tinydb.putLong("guest_time_stemp_l", 0);
                                // Marks that a guest order went through. The saved guest address
                                // fields are wiped in the lines below.
                                tinydb.putBoolean("guest_order_placed", true);

                                tinydb.putString("promo_code", "");

                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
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
                                // Clearing the guest token means a later totals request sends an
                                // empty token until a new one is stored.
                                tinydb.putString("guest_token", "");


                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                // The dialog cannot be cancelled, so its OK button is the only
                                // path to the success screen.
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle(env.appGuestCheckout);
                                alertDialog.setMessage(env.guestCheckoutDialogSuccess);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                alertDialog.dismiss();


                                                removeCurrentFragment();

                                                replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);

                                            }
                                        });
                                alertDialog.show();
                            } else {
                                hideProgress();
                                // Only the first error message is shown. If the list is empty,
                                // get(0) throws and the catch shows the generic error.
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

    /**
     * Unlike the guest variant, this one starts the progress indicator itself. On status 200 it
     * navigates at once, with no dialog, and leaves the stored address fields untouched.
     */
    private void confirmOrderUserSuccessPayfort(String orderId, String status) {


        showProgress();

        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("order_id", orderId);
            jsonBody3.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> call = ServerRequests.getInstance(getActivity()).confirmOrder(body);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                                //empty bag after place order
                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("promo_code", "");

                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                removeCurrentFragment();

                                replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);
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

    /**
     * Only the first popup entry is used. A status of "1" with a non-empty name opens the image
     * dialog, with the name used as the image URL. Non-empty text is shown in msgTxt; otherwise
     * msgTxt is hidden. A status other than 200 leaves msgTxt as it was.
     */
    private void getPopup() {
        String methodName;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            methodName = "en";
        } else {
            methodName = "ar";
        }

        Call<CloudBaseResponse<Popup>> call = ServerRequests.getInstance(getActivity()).getPopup(methodName, "5");
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Popup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Popup>> call, Response<CloudBaseResponse<Popup>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {


                                if (response.body().getData().size() != 0) {

                                    if (response.body().getData().get(0).getStatus().equals("1") && response.body().getData().get(0).getName() != null
                                            && !response.body().getData().get(0).getName().equals("")) {
                                        createDialog(response.body().getData().get(0).getName());
                                    }
                                    if (response.body().getData().get(0).getText() != null &&
                                            response.body().getData().get(0).getText() != "" && !response.body().getData().get(0).getText().equals("")) {
                                        msgTxt.setVisibility(View.VISIBLE);
                                        msgTxt.setText("" + response.body().getData().get(0).getText());
                                    } else {
                                        msgTxt.setVisibility(View.GONE);
                                    }
                                } else {
                                    msgTxt.setVisibility(View.GONE);
                                }

                            }

                        }
                    } catch (Exception e) {
                        // Errors here show the raw exception message rather than the generic
                        // error.
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Popup>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());

                }
            });
        } else {
            // The offline branch does not call hideProgress, unlike the other requests.
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Loads the image from the given URL with a loading placeholder. Tapping the image area, the
     * cancel button or outside the dialog closes it.
     */
    private void createDialog(String image_url) {
        // The field is replaced on each call. The listeners below read the field when clicked, so
        // they dismiss the most recently created dialog.
        dialog = new AlertDialog.Builder(getActivity()).create();
        View parent = View.inflate(getContext(), R.layout.dialog_image, null);

        TextView btn_cancel = (TextView) parent.findViewById(R.id.cancelBtn);
        ImageView image = (ImageView) parent.findViewById(R.id.image);

        LinearLayout linear = (LinearLayout) parent.findViewById(R.id.linear);

        Vals.setImage(getContext(), image_url, R.drawable.loading, image);

        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(parent);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background means only the inflated layout's own background is
        // visible. The size comes from the image_dialog dimensions.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.image_dialog_width),
                getResources().getDimensionPixelSize(R.dimen.image_dialog_height));
        dialog.show();
    }

}
