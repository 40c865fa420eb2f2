/*
 * Runs the email/password login screen and the guest-checkout path that leaves it. A valid form is
 * posted as a login request. On success the customer token and user details are stored, the
 * Insider user profile is filled, and the navigation list is swapped. The screen then either
 * returns, opens the account screen, or sends the pending cart JSON with the token attached and
 * opens checkout. The guest path fetches a guest token once, keeps it in tinydb, and posts the
 * guest cart. After a guest success it may clear saved address fields, depending on time elapsed
 * since a stored timestamp.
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
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.request.LoginRequest;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.GuestToken;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderIdentifiers;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on CoreFragment for env strings, tinydb, fonts, progress, toasts and replaceFragment. The
 * title and cart fields, set from arguments, decide where every flow ends.
 */
public class LoginFragment extends CoreFragment {
    private TextInputLayout inputLayoutPassword, inputLayoutEmail;
    private TextView signinHeader;
    private EditText etUserName, etUserPass;
    private TextView tvForget;
    private Button btnLogin;
    /**
     * A non-empty title marks a login opened for the account area. Register then opens
     * RegisterFragment.newInstance("account"), and a successful login pops back and opens
     * MyAccountFragment.
     */
    private String title = "";
    /**
     * Holds the pending cart as a JSON string, or empty when no checkout is waiting. Login adds
     * customer_token to it and the guest-token fetch adds guest_token before sending.
     */
    private String cart = "";

    private TextView register, dontHaveTxt, signGuest;
    /**
     * Last guest timestamp read from tinydb, in whatever unit was stored, passed to compareTime as
     * the start value.
     */
    Long oldTime;

    /**
     * param1 is stored under "title" and param2 under "cart". With newInstance("", null), cart
     * stays "" because onCreateView copies cart only when it is non-null.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("title", param1);
        args.putString("cart", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);


        setBack(true);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // Copying cart only when present keeps its default "", which the later equals("")
            // checks rely on to mean no pending cart.
            if (getArguments().getString("cart") != null) {
                cart = getArguments().getString("cart");
            }
        }


        hideFab(true);
        // The toolbar reuses the sign-in button label, upper-cased, as the screen title.
        changeTitle(env.appLoginSigninButton.toUpperCase());

        inputLayoutPassword = (TextInputLayout) view.findViewById(R.id.login_user_passtxt);
        inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.login_user_nametxt);
        signinHeader = (TextView) view.findViewById(R.id.sign_in_with_email_txt);
        etUserName = (EditText) view.findViewById(R.id.login_user_name);
        etUserPass = (EditText) view.findViewById(R.id.login_user_pass);
        tvForget = (TextView) view.findViewById(R.id.login_forget);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        register = (TextView) view.findViewById(R.id.sign_up_today);
        dontHaveTxt = (TextView) view.findViewById(R.id.have_account);
        signGuest = (TextView) view.findViewById(R.id.sign_as_guest);


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any inline errors on both fields before leaving for registration.
                etUserName.setError(null);
                etUserPass.setError(null);
                // An empty title opens a plain RegisterFragment; any other title opens the
                // "account" variant.
                if (title.equals("")) {
                    replaceFragment(new RegisterFragment(), true, true);
                } else {
                    replaceFragment(RegisterFragment.newInstance("account"), true, true);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new ForgetPasswordFragment(), true, true);
            }
        });

        signGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pending cart, guest sign-in just returns to the previous screen.
                // Otherwise progress is shown and the guest cart is posted.
                if (cart.equals("")) {
                    getFragmentManager().popBackStack();
                } else {
                    showProgress();
                    // An empty stored token triggers a fetch, and getGuestToken then calls
                    // updateGuestCart itself with guest_token added to the cart JSON. When a token
                    // is already stored, the cart string is sent unchanged here.
                    if(tinydb.getString("guest_token").equalsIgnoreCase("")) {
                        getGuestToken();
                    }
                    else {
                        updateGuestCart(cart);
                    }

                }
            }
        });


        // Runs after every view is bound, because setStrings writes to all of them.
        setStrings();

        // Keys off the device's default locale. The request methods instead pick their language
        // code from the value stored through TinyDB.
        if(Locale.getDefault().getLanguage().equals("ar")){
            applyArabicFonts();
        }

        return view;



    }

    /**
     * Method to apply arabic fonts to the views in the xml
     */
    private void applyArabicFonts(){
        signinHeader.setTypeface(vrFontBold);
        btnLogin.setTypeface(vrFont);
        tvForget.setTypeface(vrFont);
        dontHaveTxt.setTypeface(vrFont);
        signGuest.setTypeface(vrFont);
        register.setTypeface(vrFontBold);
        //Set font for the Edittexts
        inputLayoutEmail.getEditText().setTypeface(vrFont);
        inputLayoutPassword.getEditText().setTypeface(vrFont);

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes every label from env at runtime. The hints and the register link are upper-cased; the
     * other labels are used as given.
     */
    private void setStrings() {
        inputLayoutEmail.setHint(env.appLoginEmail.toUpperCase());
        inputLayoutPassword.setHint(env.appLoginPassword.toUpperCase());
        signinHeader.setText(env.appLoginSigninEmail);
        btnLogin.setText(env.appLoginSigninButton);
        tvForget.setText(env.appLoginForgot);
        dontHaveTxt.setText(env.appLoginDontHave);
        signGuest.setText(env.GuestCheckoutTitle);
        register.setText(env.appLoginSignup.toUpperCase());
    }

    /**
     * Validation stops at the first failure, so a bad email hides any password error until the
     * email passes. Only after both pass is the request sent.
     */
    private void submitForm() {
        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        // The request sends the trimmed email, as validated, and the password as typed.
        loginUser(etUserName.getText().toString().trim(), etUserPass.getText().toString());
    }

    private boolean validateEmail() {
        String email = etUserName.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(env.appLoginValidEmail);
            requestFocus(etUserName);
            return false;
        } else {
            // Turning the error display off on success also removes the space reserved for it
            // under the field.
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePassword() {
        // Rejects an empty or whitespace-only password such as "   ". A password with inner or
        // edge spaces passes and is sent untrimmed.
        if (etUserPass.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(env.appLoginValidPassword);
            requestFocus(etUserPass);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        // Matches the whole string against Android's built-in email pattern; the isEmpty guard
        // returns false before matching on empty input.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds the request and the call up front, but enqueues it only when online. Offline, a
     * network dialog is shown and no progress indicator appears.
     */
    private void loginUser(String email, String pass) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(email);
        loginRequest.setPassword(pass);

        String code;
        // A stored language value of 1 maps to "en" and any other value maps to "ar". The three
        // request methods below repeat the same mapping.
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            code = "en";
        } else {
            code = "ar";
        }

        Call<CloudBaseResponse<LoginData>> login = ServerRequests.getInstance(getActivity()).login(code,loginRequest);

        if (Util.isOnline(getActivity())) {
            showProgress();
            login.enqueue(new Callback<CloudBaseResponse<LoginData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<LoginData>> call, final Response<CloudBaseResponse<LoginData>> response) {
                    // Progress is hidden before any branch, so every outcome of the callback
                    // starts with the indicator gone.
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // Login counts as successful only on an HTTP success whose body status
                            // code is 200. Any other body status shows the first server error
                            // message in a dialog.
                            if (response.body().getStatus().getCode().intValue() == 200) {

                                showToast(env.appLoginToast + response.body().getData().get(0).getName());
                                // The customer token is stored before any cart work, because the
                                // cart path below reads it back from tinydb.
                                tinydb.putString(Vals.CUSTOMER_TOKEN, response.body().getData().get(0).getCustomerToken());

                                LoginData item = response.body().getData().get(0);
                                DBController.with(getActivity()).addUserDetails(item);

                                String userId = item.getUser_id();
                                // Builds an international number, e.g. country code "971" and
                                // telephone "501234567" give "+971501234567".
                                String phone = "+" + item.getCountry_code() + item.getTelephone();
                                String email = item.getEmail();

                                // The email, SMS and WhatsApp opt-ins are all set to true before
                                // the user is identified by id, phone and email.
                                Insider.Instance.getCurrentUser().setEmailOptin(true);
                                Insider.Instance.getCurrentUser().setSMSOptin(true);
                                Insider.Instance.getCurrentUser().setWhatsappOptin(true);

                                InsiderIdentifiers identifiers = new InsiderIdentifiers();
                                identifiers.addUserID(userId);
                                identifiers.addPhoneNumber(phone);
                                identifiers.addEmail(email);
                                Insider.Instance.getCurrentUser().login(identifiers);


                                String date = item.getDateOfBirth();

                                // A null birth date is skipped. A date not in yyyy-MM-dd form is
                                // also skipped silently, leaving the birthday unset.
                                if (date != null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                                    try {
                                        Date dateFormat = format.parse(date);
                                        Insider.Instance.getCurrentUser().setBirthday(dateFormat);

                                    } catch (ParseException e) {
                                    }
                                }


                                String name = item.getName();

                                // The first name is the text before the first space, e.g. "Sara
                                // Ali Khan" gives "Sara". A name with no space is used whole.
                                if (name.contains(" ")) {
                                    String sn = name.substring(0, name.indexOf(" "));

                                    String st = sn;
                                    Insider.Instance.getCurrentUser().setName(st);
                                } else {
                                    Insider.Instance.getCurrentUser().setName(item.getName());

                                }
                                // The surname is everything after the first space, e.g. "Sara Ali
                                // Khan" gives "Ali Khan". With no space, indexOf returns -1, so
                                // substring(0) yields the whole name.
                                String surName = item.getName().substring(item.getName().indexOf(' ') + 1);
                                Insider.Instance.getCurrentUser().setSurname(surName);



                                ((MainActivity) getActivity()).getAdapter().setList(Util.getLoginNavList(env));
                                // The local database is asked to update the bag and then the
                                // wishlist using the logged-in email.
                                if (item != null) {
                                    DBController.with(getActivity()).updateBagByEmail(item.getEmail());
                                }
                                if (item != null) {
                                    DBController.with(getActivity()).updateWishlistByEmail(item.getEmail());
                                }


                                // With no cart and no title, login returns to the caller. With a
                                // title, it pops back and opens the account screen. With a cart,
                                // it goes on to the cart update instead.
                                if (cart.equals("")) {
                                    if (title.equals("")) {
                                        getFragmentManager().popBackStack();

                                    } else {
                                        getFragmentManager().popBackStack();
                                        replaceFragment(new MyAccountFragment(), true, true);
                                    }

                                } else {

                                    showProgress();
                                    // A cart string that is not valid JSON throws here. The outer
                                    // catch turns that into the generic error toast, after the
                                    // token and user details have already been saved.
                                    JSONObject object = new JSONObject(cart);
                                    object.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
                                    updateCart(object.toString());
                                }

                            } else {
                                // The dialog cannot be dismissed by back or outside taps; only its
                                // OK button closes it.
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            // Non-2xx responses also read the error message from the parsed body.
                            // If that is unavailable, the exception lands in the catch below.
                            hideProgress();
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception ex) {
                        // Any exception while handling, such as an empty data list, shows the
                        // generic error. Steps already applied before it, like the stored token,
                        // stay in place.
                        showToast(env.appGenericProblemError);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<LoginData>> call, Throwable t) {
                    // Reached on transport or conversion failure, with no response to inspect.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Sends the logged-in cart JSON as a UTF-8 application/json body. A 200 status opens
     * CheckoutFragment. Any other outcome opens MyBagFragment with a non-cancelable error dialog.
     */
    private void updateCart(String details) {

        String reqBody = details.toString();
        RequestBody body = null;


        try {
            // getBytes(String) declares the checked UnsupportedEncodingException, so the try is
            // required even for UTF-8.
            body = RequestBody.create(MediaType.parse("application/json"), reqBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String code;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            code = "en";
        } else {
            code = "ar";
        }

        Call<CloudBaseResponse> cart = ServerRequests.getInstance(getActivity()).updateCart(code,body);

        if (Util.isOnline(getActivity())) {
            showProgress();
            cart.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, final Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        // An HTTP error shows the generic env message, while a status error shows
                        // the server's first message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode().intValue() == 200) {
                                replaceFragment(new CheckoutFragment(), false, true);

                            } else {
                                replaceFragment(new MyBagFragment(), false, true);
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            replaceFragment(new MyBagFragment(), false, true);
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(env.appGenericProblemError);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception ex) {
                        // Unlike the other handlers, an exception here logs the user out locally.
                        // It clears the customer token and the saved bag data, restores the
                        // logged-out navigation list, and reopens the login screen.
                        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                        tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                        ((MainActivity) getActivity()).getAdapter().setList(Util.getNavList(env));

                        replaceFragment(new LoginFragment(), true, true);

                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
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
     * Requests a guest token for this device id. On success it stores the token, adds it to the
     * cart JSON and hands that to updateGuestCart. Any parse problem shows the generic error.
     */
    private void getGuestToken() {

        String code;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            code = "en";
        } else {
            code = "ar";
        }
        Call<CloudBaseResponse<GuestToken>> guest_token = ServerRequests.getInstance(getActivity()).getGuestToken(code,Util.getDeviceId(getContext()));
        // Progress was already shown by the guest click. The offline branch hides it before
        // showing the network dialog.
        if (Util.isOnline(getActivity())) {
            showProgress();


            guest_token.enqueue(new Callback<CloudBaseResponse<GuestToken>>() {

                @Override
                public void onResponse(Call<CloudBaseResponse<GuestToken>> call, final Response<CloudBaseResponse<GuestToken>> response) {
                    hideProgress();
                    try {

                        tinydb.putString("guest_token", response.body().getData().get(0).getGuestToken());


                        // The fetched token is stored first and then added to the cart JSON, so
                        // later guest clicks skip the token request. Any exception here, including
                        // a missing body or empty data list, shows the generic error.
                        JSONObject object = new JSONObject(cart);
                        object.put("guest_token", tinydb.getString("guest_token"));
                        updateGuestCart(object.toString());
                    } catch (Exception ex) {
                        showToast(env.appGenericProblemError);

                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<GuestToken>> call, Throwable t) {
                    hideProgress();
                    // Unlike the other callbacks, a failed guest-token request shows the network
                    // dialog rather than the generic toast.
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Posts the guest cart JSON. Success opens checkout after possibly clearing stale address
     * data. A status error opens the bag with the server message. An HTTP error opens the bag with
     * the generic message.
     */
    private void updateGuestCart(String data) {
        final String reqData = data.toString();
        RequestBody body = null;


        try {
            body = RequestBody.create(MediaType.parse("application/json"), reqData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String code;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            code = "en";
        } else {
            code = "ar";
        }

        Call<CloudBaseResponse> guest_cart = ServerRequests.getInstance(getActivity()).setGuestCart(code,body);

        if (Util.isOnline(getActivity())) {
            showProgress();


            guest_cart.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, final Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {


                            if (response.body().getStatus().getCode().intValue() == 200) {
                                // Marks the bag as freshly filled, then decides from elapsed time
                                // whether saved address fields are stale.
                                tinydb.putBoolean("first_time_bag",true);

                                // With no stored timestamp the default 0 is used. The difference
                                // then equals the full epoch-minute count, roughly 28 million, so
                                // removeAddress becomes true unless appCheckouttime is at least
                                // that large.
                                oldTime= tinydb.getLong("guest_time_stemp_l", 0);
                                compareTime(oldTime, TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));

                                // The flag was just written by compareTime. When true, all 13
                                // saved address and contact fields are reset to empty strings
                                // before checkout opens.
                                if(tinydb.getBoolean("removeAddress")){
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
                                }

                                // Checkout opens whether or not the address fields were cleared.
                                replaceFragment(new CheckoutFragment(), false, true);

                            } else {
                                hideProgress();
                                // A status-level error whose first message contains this text
                                // clears the guest token and every saved address field. The
                                // HTTP-failure branch below looks for this text in the raw error
                                // body, and clears only the token.
                                if (response.body().getStatus().getErrorMessages().get(0).contains("No such entity with cartId")){
                                    tinydb.putString("guest_token", "");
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
                                }
                                // The bag screen replaces this one before the dialog appears, so
                                // the dialog shows over the bag.
                                replaceFragment(new MyBagFragment(), false, true);
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            hideProgress();

                            // A null error body is treated as empty text, so the token check
                            // simply fails rather than throwing.
                            String errorText = response.errorBody() != null ? response.errorBody().string() : "";
                            if (errorText.contains("No such entity with cartId")) {
                                tinydb.putString("guest_token", "");
                            }
                            replaceFragment(new MyBagFragment(), false, true);
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(env.appGenericProblemError);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception ex) {
                        // Catches problems such as reading the error body, an invalid
                        // appCheckouttime, or a missing status. It shows the generic toast without
                        // navigating.
                        showToast(env.appGenericProblemError);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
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
     * Both arguments must share a unit; the caller passes the current time in minutes.
     * checkoutTime is parsed from the env string, so a non-numeric value throws
     * NumberFormatException into the caller's catch.
     */
    public void compareTime(long startTimeStr, long endTimeStr) {

        int checkoutTime=Integer.valueOf(env.appCheckouttime);
        // abs makes argument order irrelevant. E.g. with a stored value of 1000 and a limit of 30,
        // now 1025 gives 25, so addresses are kept; now 1040 gives 40, so removeAddress is set
        // true.
        long diff = Math.abs(endTimeStr - startTimeStr);
        if (diff <= checkoutTime) {
            tinydb.putBoolean("removeAddress", false);


        } else {

            tinydb.putBoolean("removeAddress", true);
        }
    }


}
