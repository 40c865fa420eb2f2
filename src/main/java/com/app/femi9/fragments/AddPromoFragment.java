/*
 * Lets the user enter a promo code, shows three informational notes, and submits the code to the
 * server either as a signed-in customer or as a guest. onCreateView builds the screen from strings
 * held in env and wires the apply button; the click trims the input and routes it by whether a
 * customer token is stored. applyPromo sends an AddCouponRequest and applyPromoGuest a hand-built
 * JSON body with the guest token. Both show progress, and on a status code of 200 store
 * promo_added and promo_code in TinyDB and show an alert whose OK closes this screen.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.customviews.InformationView;
import com.app.femi9.data.request.AddCouponRequest;
import com.app.femi9.data.response.AddCouponData;
import com.app.femi9.data.response.CloudBaseResponse;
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

public class AddPromoFragment extends CoreFragment {

    EditText promoInputEdit;
    TextInputLayout promoInputLayout;
    TextView error;
    TextView title;
    LinearLayout infoList;
    TextView promoLabelTxt;
    TextView needTxt;
    Button applyPromoBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_promo_code, container, false);
        setBack(true);
        changeTitle(env.appScreenPromo);

        promoInputLayout = (TextInputLayout) view.findViewById(R.id.promoEditLayout);
        promoInputEdit = (EditText) view.findViewById(R.id.promoEdit);
        error = (TextView) view.findViewById(R.id.error);
        title = (TextView) view.findViewById(R.id.title);
        promoLabelTxt = (TextView) view.findViewById(R.id.promoLabelTxt);
        needTxt = (TextView) view.findViewById(R.id.needTxt);
        applyPromoBtn = (Button) view.findViewById(R.id.applyPromoBtn);
        infoList = (LinearLayout) view.findViewById(R.id.infoList);

        title.setText(env.appPromoAddTitle);
        promoLabelTxt.setText(env.appPromoAddMessageTitle);
        // needTxt is set twice; the later assignment wins, so it shows appPromoNeedToKnow.
        needTxt.setText(env.appPromoAddTitle);
        applyPromoBtn.setText(env.appPromoAddCode);
        needTxt.setText(env.appPromoNeedToKnow);


        // The error text is set once here; the apply click only switches its visibility.
        error.setText(env.appPromoError);

        // A code saved by an earlier successful apply is put back into the field, so returning to
        // this screen shows the last applied code.
        if (!tinydb.getString("promo_code").equalsIgnoreCase("")) {
            promoInputEdit.setText(tinydb.getString("promo_code"));
        }


        // Notes are added in list order, discount, gift, then terms; each becomes an
        // InformationView whose text is 14 sp, since setTextSize with one argument uses scaled
        // pixels.
        List<String> Items = new ArrayList<>();
        Items.add(env.appPromoNeedToKnowDiscount);
        Items.add(env.appPromoNeedToKnowGift);
        Items.add(env.appPromoNeedToKnowTerms);

        for (String s : Items) {
            InformationView view1 = new InformationView(getActivity());
            view1.setTitle(s);
            view1.getTextView().setTextSize(14);
            infoList.addView(view1);
        }


        // Example: an input of " SAVE10 " trims to "SAVE10" and is sent, while an input of only
        // spaces trims to empty and just shows the error. A non-empty code goes through the guest
        // endpoint when the stored customer token is empty, and through the customer endpoint for
        // any other token.
        applyPromoBtn.setOnClickListener((View v) -> {
            String coupon = promoInputEdit.getText().toString().trim();

            if (coupon.equalsIgnoreCase("")) {
                error.setVisibility(View.VISIBLE);
            } else {
                error.setVisibility(View.GONE);
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    applyPromoGuest(coupon);
                } else {
                    applyPromo(coupon);
                }
            }

        });

        // The Arabic bold font is applied last, after all texts are set, and only when the device
        // language is Arabic.
        if (Locale.getDefault().getLanguage().equals("ar"))
            applyArabicFont();

        return view;
    }

    /**
     * Switches the five text views to CoreFragment's vrFontBold; the info rows are not touched
     * here.
     */
    private void applyArabicFont() {
        title.setTypeface(vrFontBold);
        promoLabelTxt.setTypeface(vrFontBold);
        needTxt.setTypeface(vrFontBold);
        applyPromoBtn.setTypeface(vrFontBold);
        error.setTypeface(vrFontBold);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Customer path: the stored customer token and the trimmed coupon go into an AddCouponRequest,
     * and the language segment is "en" when Util.getLanguage returns 1 and "ar" for any other
     * value.
     */
    private void applyPromo(final String coupon) {
        AddCouponRequest request = new AddCouponRequest();
        request.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        request.setCoupon(coupon);

        Call<CloudBaseResponse<AddCouponData>> call = ServerRequests.getInstance(getActivity())
                .addCoupon(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", request);
        // The call is built before the connectivity check but enqueued only when online; offline,
        // a network-error dialog is shown instead and the call never runs.
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<AddCouponData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<AddCouponData>> call, Response<CloudBaseResponse<AddCouponData>> response) {
                    // Progress is hidden first so it disappears on every outcome, including the
                    // exception path below.
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // Success needs both an HTTP 2xx response and a status code of 200 in
                            // the body; only then are promo_added and promo_code stored, and they
                            // are written before the alert appears.
                            if (response.body().getStatus().getCode() == 200) {
                                //saving applied coupon info
                                tinydb.putBoolean("promo_added", true);
                                tinydb.putString("promo_code", coupon);
                                hideProgress();

                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                // Not cancelable, so OK is the only way out, and pressing it
                                // always calls removeCurrentFragment after a successful apply.
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(env.promoSuccessMessage);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                                removeCurrentFragment();
                                            }
                                        });
                                alertDialog.show();

                            } else {
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                // Shows the server's first error message; an empty message list
                                // makes get(0) throw, which ends in the catch below.
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();

                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.guestCheckout);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();

                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<AddCouponData>> call, Throwable t) {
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
     * Guest path: same flow and alerts as applyPromo, but the body is a JSON object holding
     * guest_token and coupon, sent to getCouponGuest, and the non-200 alert is titled
     * env.guestCheckout.
     */
    private void applyPromoGuest(final String coupon) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is only logged; the body is still sent with whatever fields
        // were added before it.
        try {
            jsonObject.put("guest_token", tinydb.getString("guest_token"));
            jsonObject.put("coupon", coupon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        String jsonStr = "";
        jsonStr = jsonObject.toString();

        try {
            // The JSON text is encoded as UTF-8 bytes with an application/json media type; every
            // Java platform must support UTF-8, so the catch is not expected to run.
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CloudBaseResponse<AddCouponData>> call = ServerRequests.getInstance(getActivity())
                .getCouponGuest(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", body);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<AddCouponData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<AddCouponData>> call, Response<CloudBaseResponse<AddCouponData>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // As in applyPromo, success needs HTTP 2xx plus status 200, and
                            // promo_added and promo_code are stored before the alert.
                            if (response.body().getStatus().getCode() == 200) {
                                //saving applied coupon info
                                tinydb.putBoolean("promo_added", true);
                                tinydb.putString("promo_code", coupon);
                                hideProgress();

                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(env.promoSuccessMessage);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                                // OK on the success alert closes the alert and then
                                                // calls removeCurrentFragment.
                                                removeCurrentFragment();
                                            }
                                        });
                                alertDialog.show();

                            } else {
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.guestCheckout);
                                alertDialog.setCancelable(false);
                                // The first server error message is shown; an empty list makes
                                // get(0) throw and falls to the generic toast.
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();

                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.guestCheckout);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();

                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<AddCouponData>> call, Throwable t) {
                    // No HTTP response arrived, so progress is hidden, the generic toast is shown
                    // and nothing is stored.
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
