/*
 * Hosts an external payment page in a WebView and turns its redirects into checkout outcomes.
 * onCreateView reads the page URL and order details from the arguments, loads the page and
 * intercepts each navigation. A redirect to the success result path clears the stored cart and
 * promo values and opens SuccessFragment. When no email was passed, it also clears the stored
 * guest address and token. A redirect to any other result path reports the order as cancelled
 * through confirmOrderTabby. The flag field records that a result was seen, so onDestroy can
 * report a cancellation when the user leaves before any result arrives.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.femi9.R;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentWebViewFragment  extends CoreFragment {

    /**
     * Filled from the arguments in onCreateView; url has its spaces escaped first.
     */
    String url;
    String order_id;
    String email;
    /**
     * Stored but not read again here; order_id is the value sent to the server and passed to
     * SuccessFragment.
     */
    String real_order_id;

    WebView webview;
    /**
     * Set once a result URL is seen; while it stays false, onDestroy treats leaving the screen as
     * a cancellation.
     */
    boolean flag=false;

    public PaymentWebViewFragment() {

    }

    /**
     * Note the parameter order: real_order_id comes before order_id, while the bundle keys are
     * named to match, so callers must not swap them.
     */
    public static PaymentWebViewFragment newInstance(String uri, String real_order_id , String order_id , String email) {
        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", uri);
        args.putString("order_id",order_id);
        args.putString("real_order_id",real_order_id);
        args.putString("email",email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_tabby_payment, null);

        hideAppBar(true);
        setBack(false);
        if (getArguments() != null) {
            // Only spaces are escaped, for example "pay page" becomes "pay%20page"; other
            // characters are loaded unchanged.
            url = getArguments().getString("url").replace(" ", "%20");
            order_id = getArguments().getString("order_id");
            email = getArguments().getString("email");
            real_order_id = getArguments().getString("real_order_id");
        }

        webview = v.findViewById(R.id.webViewLinkContent);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showProgress();
                view.loadUrl(url);
                Log.d("bbbbbbbbbbbb" , url+"");
                // The success path is checked first. Among the other result URLs, those containing
                // the failure path show the failure toast, and every other one shows the cancel
                // toast; both of these are sent to the server as "cancelled".
                if (url.contains("tabby/result")) {
                    flag = true;
                    if(url.contains("tabby/result/success") ){
                        // A non-empty email clears only the cart and promo keys. An empty email
                        // also resets the guest_* flags and every stored address field, and
                        // SuccessFragment then receives an empty email.
                        if(!email.equals("")){
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            tinydb.putString("promo_code", "");
                            tinydb.putString("TOTAL", "");
                            tinydb.putString("UPDATED_SUBTOTAL", "");
                            tinydb.putString("UPDATED_COUPON_TOTAL", "");
                            tinydb.putString("UPDATED_TOTAL", "");
                            tinydb.putBoolean("IS_PROMO", false);

                            // The current fragment is removed before SuccessFragment replaces it,
                            // so back navigation cannot return to the payment page.
                            removeFragment();
                            replaceFragment(SuccessFragment.newInstance(order_id , email),false,true);
                        }else{
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                            tinydb.putBoolean("edit_guest_address", false);
                            tinydb.putLong("guest_time_stemp_l", 0L);
                            tinydb.putBoolean("guest_order_placed", true);

                            tinydb.putString("promo_code", "");
                            tinydb.putString("TOTAL", "");
                            tinydb.putString("UPDATED_SUBTOTAL", "");
                            tinydb.putString("UPDATED_COUPON_TOTAL", "");
                            tinydb.putString("UPDATED_TOTAL", "");
                            tinydb.putBoolean("IS_PROMO", false);

                            showToast(env.appCheckoutToast);
                            tinydb.putString("zone_id","");
                            tinydb.putString("city","");
                            tinydb.putString("address_2","");
                            tinydb.putString("email","");
                            tinydb.putString("country","");
                            tinydb.putString("phone_code","");
                            tinydb.putString("country_id","");
                            tinydb.putString("user_state","");
                            tinydb.putString("optional","");
                            tinydb.putString("street_name","");
                            tinydb.putString("firstname","");
                            tinydb.putString("address1","");
                            tinydb.putString("phone","");
                            tinydb.putString("lastname","");
                            tinydb.putString("postCode","");
                            tinydb.putString("near_by_district", "");
                            tinydb.putString("guest_token","");
                            removeFragment();
                            replaceFragment(SuccessFragment.newInstance(order_id , ""), false, true);
                        }
                    }else{
                        if (url.contains("tabby/result/failure")){
                            Toast.makeText(getActivity(),env.appTabbyFailed , Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(),env.appTabbyCancel , Toast.LENGTH_LONG).show();
                        }
                        // Setting flag before the server call keeps onDestroy from sending a
                        // second cancellation when this fragment is later removed.
                        flag = true;
                        // Both branches send the same request; the JSON built for the guest case
                        // is not passed to confirmOrderTabby.
                        if(tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")){
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("guest_token", tinydb.getString("guest_token"));
                                obj.put("incrementId",order_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            confirmOrderTabby(order_id , "cancelled");
                        }else{
                            confirmOrderTabby(order_id , "cancelled");
                        }
                    }
                }
                // Returning true tells the WebView the app handled the URL itself through the
                // loadUrl call above.
                return true;
            }
            @Override
            public void onLoadResource(WebView view, String url) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        // The app's own loadUrl does not pass through shouldOverrideUrlLoading, so only later
        // redirects are checked for result paths.
        webview.loadUrl(url);

        return v;
    }
    @Override
    public void onDestroy() {
        // A configuration change such as rotation recreates the fragment without reporting
        // anything. Leaving by back navigation before any result shows the cancel toast and
        // reports "cancelled".
        if(flag==false && !(getActivity() != null && getActivity().isChangingConfigurations())){
            Toast.makeText(getActivity() , env.appTabbyCancel , Toast.LENGTH_LONG).show();

            if(tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")){
                JSONObject obj = new JSONObject();
                try {
                    obj.put("guest_token", tinydb.getString("guest_token"));
                    obj.put("incrementId",order_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                confirmOrderTabby(order_id , "cancelled");
            }else{
                confirmOrderTabby(order_id , "cancelled");
            }

        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Pauses and resumes the WebView together with the fragment's lifecycle.
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.onResume();
        super.onResume();
    }
    /**
     * Posts a JSON body, for example {"incrementId":"100","status":"cancelled"} for order "100",
     * and removes this fragment when the server answers with status code 200.
     */
    private void confirmOrderTabby(String order_id , String status) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("incrementId",order_id);
            obj.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postBody = obj.toString();
        okhttp3.RequestBody requestBody = null;

        try {
            // If encoding fails, requestBody stays null and is still handed to the request below.
            requestBody = RequestBody.create(MediaType.parse("application/json"), postBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The call is created before the connectivity check, but it is enqueued only when
        // Util.isOnline reports a connection; otherwise a network error dialog is shown.
        Call<CloudBaseResponse<Object>> callMvelCard = ServerRequests.getInstance(getActivity()).confirmTabbyOrder(requestBody);

        if (Util.isOnline(getActivity())) {
            callMvelCard.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        // Any HTTP-successful reply clears the stored cart, even if the body's
                        // status code is not 200.
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                removeCurrentFragment();
                            } else {

                                hideProgress();
                                // Shows only the first server error message.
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

}
