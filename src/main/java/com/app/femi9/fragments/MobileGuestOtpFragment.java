/*
 * Verifies a one-time code sent to a guest's mobile number and, once the server accepts it, sends
 * the guest's cart to the server and opens checkout. A tap on the action button runs submitForm,
 * then forgetPass, then either getGuestToken, which saves a new token and adds it to the cart
 * JSON, or updateGuestCart directly when a token is already saved. State is shared with the rest
 * of the app through tinydb: the guest token, the removeAddress flag that compareTime sets from
 * elapsed time, and the saved address fields that are wiped when that flag is set or the server no
 * longer knows the cart. Each request is enqueued only when Util.isOnline reports a connection.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.GuestToken;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileGuestOtpFragment extends CoreFragment
{
    private TextInputLayout inputLayoutOtp;
    private EditText etOtp;
    private TextView title,message;
    private Button btnAction;
    /**
     * Both set from the fragment arguments in onCreateView; they stay null when the fragment is
     * built without arguments.
     */
    private String mobile_no;
    private String cart;
    /**
     * Last guest time stamp read from tinydb, refreshed again in updateGuestCart before the
     * address-clearing decision.
     */
    Long oldTime;

    /**
     * Puts the mobile number and the cart JSON string into the fragment arguments under "mobile"
     * and "cart", the keys onCreateView reads back.
     */
    public static MobileGuestOtpFragment newInstance(String mobile,String cart)
    {
        MobileGuestOtpFragment fragment = new MobileGuestOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("cart", cart);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_forget_pass_mobile_otp, container, false);
        // The current time is converted to minutes before comparing, so the stored stamp is
        // treated as minutes; a missing stamp defaults to 0, making the gap the whole epoch minute
        // count.
        oldTime = tinydb.getLong("guest_time_stemp_l",0);
        // Once a guest order is placed, removeAddress keeps its stored value instead of being
        // re-evaluated here.
        if(!tinydb.getBoolean("guest_order_placed"))
            compareTime(oldTime, TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
        changeTitle(env.appForgottenPasswordOtp.toUpperCase());
        inputLayoutOtp = (TextInputLayout) view.findViewById(R.id.phone_txt);
        etOtp = (EditText) view.findViewById(R.id.phone_et);
        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);
        message.setText(env.appGuestMobileOtpTitle);
        btnAction = (Button) view.findViewById(R.id.btnAction);
        inputLayoutOtp.setHint(env.appForgottenPasswordMobileOtp.toUpperCase());
        btnAction.setText(env.appForgottenPasswordMobileVerifyButton);
        if(getArguments()!=null){
            mobile_no = getArguments().getString("mobile");
            cart = getArguments().getString("cart");
        }
        btnAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitForm();
            }
        });


        // Arabic system locale swaps in the Arabic typefaces; the views must already be looked up,
        // which is why this runs after the findViewById calls.
        if(Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return view;
    }


    private void applyArabicFonts(){
        inputLayoutOtp.setTypeface(vrFont);
        etOtp.setTypeface(vrFont);
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnAction.setTypeface(vrFont);
    }

    /**
     * Stops before any request when the code field is blank; emptyOtpField has already shown the
     * error and focused the field.
     */
    private void submitForm()
    {
        if (!emptyOtpField())
            return;

        forgetPass(etOtp.getText().toString(), mobile_no);
    }

    private static boolean isValidEmail(String email)
    {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The keyboard is forced visible only if focus was actually granted; onDetach later forces it
     * hidden again.
     */
    private void requestFocus(View view)
    {
        if (view.requestFocus())
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Sends the code and mobile number for verification and, on a 200 status in the body,
     * continues to cart upload; any other outcome shows a dialog or toast and leaves the user
     * here.
     */
    private void forgetPass(String otp, String mobile_no){
        // Util.getLanguage returning 1 maps to "en" and any other value to "ar". The call object
        // is built even offline but only enqueued when online.
        Call<CloudBaseResponse> callForgetPass = ServerRequests.getInstance(getActivity()).guestVerfifyOtp(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", mobile_no,otp);

        if (Util.isOnline(getActivity())) {
            showProgress();
            callForgetPass.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try{
                        if (response.isSuccessful()) {
                            // The status code inside the body is separate from the HTTP status, so
                            // a 2xx response can still carry a rejection.
                            if (response.body().getStatus().getCode() == 200) {
                                showToast(response.body().getStatus().getMessage());
                                // With no saved token a new one is fetched first, and
                                // getGuestToken then calls updateGuestCart itself; otherwise the
                                // cart is sent as received.
                                if(tinydb.getString("guest_token").equalsIgnoreCase(""))
                                    getGuestToken();
                                else
                                    updateGuestCart(cart);
                            }
                            else {
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                // Shows only the first server error message; an empty list throws
                                // and lands in the catch, which shows the generic toast.
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }
                        }
                        else{
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            // The error body is parsed as JSON and the text read from
                            // status.error_messages[0]; any missing key or bad JSON falls to the
                            // generic toast.
                            alertDialog.setMessage(new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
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
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {Util.showDialog(getActivity(), env, env.appGeneralNetworkError);}
    }

    @Override
    public void onDetach() {
        // Runs before super.onDetach so getActivity still returns the host and the keyboard is
        // hidden when leaving this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

    /**
     * Returns true when the field holds non-blank text, so whitespace-only input counts as empty;
     * a valid entry also clears any earlier error.
     */
    private boolean emptyOtpField(){
        if (etOtp.getText().toString().trim().isEmpty()){
            inputLayoutOtp.setError(env.appForgottenPasswordMobileOtp);
            requestFocus(etOtp);
            return false;
        }
        else {inputLayoutOtp.setErrorEnabled(false);}

        return true;
    }

    /**
     * Uploads the cart JSON string as the request body; a 200 status opens checkout, while any
     * error returns to the bag screen with a dialog.
     */
    private void updateGuestCart(String cart){
        String responseString = cart.toString();
        RequestBody body = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            body = RequestBody.create(MediaType.parse("application/json"), responseString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CloudBaseResponse> callGuestaddAddress = ServerRequests.getInstance(getActivity()).setGuestCart(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", body);

        if (Util.isOnline(getActivity()))
        {
            showProgress();
            callGuestaddAddress.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // The removeAddress flag is recomputed with the current time right
                                // before it is used, so the answer reflects the moment of upload
                                // rather than screen creation.
                                tinydb.putBoolean("first_time_bag", true);
                                oldTime = tinydb.getLong("guest_time_stemp_l",0);
                                compareTime(oldTime, TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
                                // When the guest stamp is older than the checkout time, every
                                // saved address field is blanked so checkout starts without the
                                // old address.
                                if(tinydb.getBoolean("removeAddress")){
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
                                    tinydb.putString("phone", "");
                                }
                                replaceFragment(new CheckoutFragment(), false, true);
                            } else {
                                hideProgress();
                                // A cart the server no longer knows also clears the guest token,
                                // so the next verification goes through getGuestToken and builds a
                                // fresh one; the address fields are cleared with it.
                                if(response.body().getStatus().getErrorMessages().get(0).contains("No such entity with cartId")){
                                    tinydb.putString("guest_token", "");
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
                                    tinydb.putString("phone", "");
                                }
                                // The bag screen is shown first and the dialog on top of it with
                                // the server's first error message.
                                replaceFragment(new MyBagFragment(), false, true);
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }
                        }
                        else
                        {
                            hideProgress();
                            // string() reads the error body once; here only the token is cleared
                            // and the address fields are kept, and the dialog shows the generic
                            // message.
                            if(response.errorBody() != null && response.errorBody().string().contains("No such entity with cartId")){
                                tinydb.putString("guest_token", "");
                            }
                            replaceFragment(new MyBagFragment(), false, true);
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(env.appGenericProblemError);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    } catch (Exception e) {showToast(env.appGenericProblemError); e.printStackTrace();}
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {hideProgress(); Util.showDialog(getActivity(), env, env.appGeneralNetworkError);}
    }

    /**
     * Sets removeAddress when the two times differ by more than env.appCheckouttime; with a stamp
     * of 1000, a current value of 1045 and a limit of "30", the gap is 45, so the flag becomes
     * true, and a gap of exactly 30 leaves it false.
     */
    public void compareTime(long startTimeStr, long endTimeStr) {
        long duration = Math.abs( endTimeStr - startTimeStr);
        // The limit is parsed from a string on each call; a non-numeric value throws
        // NumberFormatException, which this method does not catch.
        if (duration > Integer.valueOf(env.appCheckouttime))
            tinydb.putBoolean("removeAddress",true);
         else
            tinydb.putBoolean("removeAddress",false);
    }

    /**
     * Requests a guest token tied to this device's ID, saves the first one returned, and then
     * uploads the cart with that token added.
     */
    private void getGuestToken(){
        Call<CloudBaseResponse<GuestToken>> callgetToken = ServerRequests.getInstance(getActivity()).getGuestToken(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",Util.getDeviceId(getContext()));

        if (Util.isOnline(getActivity()))
        {
            showProgress();
            callgetToken.enqueue(new Callback<CloudBaseResponse<GuestToken>>(){
                @Override
                public void onResponse(Call<CloudBaseResponse<GuestToken>> call, Response<CloudBaseResponse<GuestToken>> response) {
                    hideProgress();
                    try {
                        // Any exception here, such as an empty data list or a cart that is not
                        // valid JSON, shows the generic error toast and the user stays on this
                        // screen.
                        tinydb.putString("guest_token",response.body().getData().get(0).getGuestToken());

                        // Adds the token to the cart JSON under "guest_token", replacing any value
                        // already under that key, before the upload.
                        JSONObject object = new JSONObject(cart);
                        object.put("guest_token",tinydb.getString("guest_token"));
                        updateGuestCart(object.toString());
                    } catch (Exception e) {showToast(env.appGenericProblemError); e.printStackTrace();}
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<GuestToken>> call, Throwable t) {
                    hideProgress();
                    // A failed token request shows the network dialog rather than the generic
                    // toast used by the other requests.
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {hideProgress(); Util.showDialog(getActivity(), env, env.appGeneralNetworkError);}
    }
}
