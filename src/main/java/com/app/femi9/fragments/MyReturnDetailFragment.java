/*
 * Shows one return request in detail. The fragment is created through newInstance with an id and
 * reads the id back in onCreateView. It then fills the static labels and fetches the return with
 * getReturnDetail. The request body carries only the customer token, while the id, language and
 * currency go as separate call arguments. On a usable response, the first entry of the data list
 * fills the text fields, and one ReturnItemsLayout row per product is added to productList;
 * progress is hidden on every outcome.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.customviews.ReturnItemsLayout;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.ReturnDetail;
import com.app.femi9.models.ReturnProduct;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReturnDetailFragment extends CoreFragment {


    TextView statusTxt;
    TextView orderNoTxt;
    TextView orderNo;
    TextView orderDateTxt;
    TextView orderDate;
    TextView addressTxt;
    TextView address;
    TextView commentTxt;
    TextView comment;
    TextView returnNo;
    TextView returnNoTxt;
    /**
     * Return id from the fragment arguments; stays null when the fragment was built without them.
     */
    String entity_id;
    LinearLayout productList;

    /**
     * Holds the first entry of the latest usable response.
     */
    private ReturnDetail returnData;

    public static MyReturnDetailFragment newInstance(String id) {
        MyReturnDetailFragment myFragment = new MyReturnDetailFragment();

        Bundle args = new Bundle();
        // Stored under the same key that onCreateView reads, so the id survives the fragment being
        // recreated from its arguments.
        args.putString("entity_id", id);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;

        rootView = inflater.inflate(R.layout.fragment_my_return_detail, container, false);
        changeTitle(env.appOrderDetailReturnTitle.toUpperCase());
        setBack(true);
        if (getArguments() != null) {
            entity_id = getArguments().getString("entity_id");
        }

        statusTxt = rootView.findViewById(R.id.statusTxt);
        orderNoTxt = rootView.findViewById(R.id.orderNoTxt);
        returnNo = rootView.findViewById(R.id.returnNo);
        returnNoTxt = rootView.findViewById(R.id.returnNoTxt);
        orderNo = rootView.findViewById(R.id.orderNo);
        orderDateTxt = rootView.findViewById(R.id.orderDateTxt);
        orderDate = rootView.findViewById(R.id.orderDate);
        addressTxt = rootView.findViewById(R.id.addressTxt);
        address = rootView.findViewById(R.id.address);
        commentTxt = rootView.findViewById(R.id.commentTxt);
        comment = rootView.findViewById(R.id.comment);
        productList = rootView.findViewById(R.id.productList);

        /* Applying labels */
        orderNoTxt.setText(env.appOrderDetailOrderNumber);
        orderDateTxt.setText(env.appOrderDetailReturnDate);
        returnNoTxt.setText(env.appOrderDetailReturnNumber);
        addressTxt.setText(env.appReturnDetailsShippingAddress);
        commentTxt.setText(env.appReturnDetailsComment);


        // Arabic fonts follow the device's default locale, not the app language setting used for
        // the request below.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }


        getReturnDetail(entity_id);


        return rootView;
    }

    private void applyArabicFonts() {
        // Headings take the bold face and values take the regular one.
        statusTxt.setTypeface(vrFontBold);
        orderNoTxt.setTypeface(vrFont);
        orderNo.setTypeface(vrFont);
        orderDateTxt.setTypeface(vrFont);
        orderDate.setTypeface(vrFont);
        addressTxt.setTypeface(vrFontBold);
        address.setTypeface(vrFont);
        commentTxt.setTypeface(vrFontBold);
        comment.setTypeface(vrFont);
    }


    public void getReturnDetail(String orderNumber) {


        JSONObject json = new JSONObject();
        try {
            json.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = json.toString();
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json"), body.getBytes("UTF-8"));
        } catch (Exception e) {
        }
        // entity_id is passed as orderNumber; language is "en" only when Util.getLanguage returns
        // 1, otherwise "ar".
        Call<CloudBaseResponse<ReturnDetail>> call = ServerRequests.getInstance(getActivity()).getReturnDetail(requestBody, orderNumber, (Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), tinydb.getString("current_currency"));


        if (Util.isOnline(getActivity())) {
            // Shown only when a call is actually enqueued; every callback path below hides it.
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<ReturnDetail>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ReturnDetail>> call, Response<CloudBaseResponse<ReturnDetail>> response) {
                    try {
                        // A non-success status or an empty data list shows the general error
                        // dialog.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null
                                && !response.body().getData().isEmpty()) {
                            List<ReturnDetail> data = response.body().getData();
                            // Progress is still hidden below.
                            returnData = data.get(0);

                            // The status line is the localized label followed by a space and the
                            // server's status text.
                            statusTxt.setText(env.appOrderDetailReturnStatus + " " + returnData.getStatus());
                            orderNo.setText(returnData.getOrder_id());
                            orderDate.setText(returnData.getDate_requested());
                            returnNo.setText(returnData.getId());
                            comment.setText(returnData.getComment());
                            address.setText(returnData.getShipping_address());
                            // Each product is cast to ReturnProduct; a failed cast or a null
                            // product list throws and is caught below, leaving the fields already
                            // set in place.
                            if (returnData.getProducts().size() > 0) {
                                for (int i = 0; i < returnData.getProducts().size(); i++) {
                                    ReturnProduct cp = (ReturnProduct) returnData.getProducts().get(i);
                                    ReturnItemsLayout p = new ReturnItemsLayout(getContext(), cp, env);
                                    // Rows are added without removing existing children, so
                                    // productList holds only this response's products when it
                                    // starts empty, as on a freshly inflated view.
                                    productList.addView(p);
                                }

                            }
                        } else {
                            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                        }

                    } catch (Exception e) {
                        // Errors here are only logged; no dialog is shown for them.
                        Log.i("response=======", "" + e.getMessage());
                        e.printStackTrace();
                    }
                    // Outside the try, so progress is hidden on both branches and after a caught
                    // exception.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ReturnDetail>> call, Throwable t) {
                    // A transport failure only hides progress; unlike the offline branch, it shows
                    // no dialog.
                    hideProgress();
                }
            });

        } else {
            // Offline: no call is made, and the general network error dialog is shown instead.
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }


    }

}
