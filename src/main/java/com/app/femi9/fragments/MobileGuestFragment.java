/*
 * Asks a guest checkout user for a country code and a phone number. Both fields must be non-blank
 * before anything is sent. The two values are joined and sent to the mobile-guest endpoint. On a
 * 200 status the screen is replaced by the OTP step, which receives the joined number and the cart
 * string passed in at creation. Any reported error is shown in a dialog with an OK button, while
 * transport failures and unexpected errors show a generic toast. The labels come from env, and
 * Arabic fonts are applied when the device locale is Arabic.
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
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileGuestFragment extends CoreFragment {


    private Button btnAction;
    private TextInputLayout inputLayoutTelephone, inputLayoutCode;
    private EditText etphone, mCode;
    /**
     * Read from the "cart" argument and passed on untouched to MobileGuestOtpFragment.
     */
    private String cart;
    private TextView title, message;

    public static MobileGuestFragment newInstance(String cart) {
        MobileGuestFragment fragment = new MobileGuestFragment();
        Bundle args = new Bundle();
        args.putString("cart", cart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_pass_mobile, container, false);
        if (getArguments() != null) {
            // With no arguments, cart stays null and that null is forwarded on success.
            cart = getArguments().getString("cart");
        }

        inputLayoutTelephone = rootView.findViewById(R.id.phone_txt);
        inputLayoutCode = rootView.findViewById(R.id.code_txt);
        etphone = rootView.findViewById(R.id.phone_et);
        mCode = rootView.findViewById(R.id.code_et);
        title = rootView.findViewById(R.id.title);
        message = rootView.findViewById(R.id.message);

        message.setText(env.appGuestMobileTitle);

        btnAction = rootView.findViewById(R.id.btnAction);

        inputLayoutCode.setHint(env.appRegisterCode.toUpperCase());
        inputLayoutTelephone.setHint(env.appRegisterTelephone.toUpperCase());

        btnAction.setText(env.appForgottenPasswordMobileValidButton);

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        // This checks the device locale, not the stored language setting that picks the request
        // language, so fonts and request language can differ.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }

        List<String> chanelList = new ArrayList<>();
        chanelList.add("Guernsey");
        chanelList.add("Isle of Man");
        chanelList.add("Jersey");
        mCode.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                     }
                                 }
        );
        return rootView;
    }

    private void applyArabicFonts() {
        inputLayoutTelephone.setTypeface(vrFont);
        inputLayoutCode.setTypeface(vrFont);
        etphone.setTypeface(vrFont);
        mCode.setTypeface(vrFont);
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnAction.setTypeface(vrFont);
    }

    /**
     * The code field is checked first. When both fields are blank, only the code field shows an
     * error and takes focus.
     */
    private void submitForm() {
        if (!emptyCodeField()) {
            return;
        }
        if (!emptyTelephoneField()) {
            return;
        }
        // The two values are joined with no separator and without trimming. For example, code "12"
        // and phone "3456" give "123456".
        String fullPhoneNo = mCode.getText().toString() + etphone.getText().toString();
        getMobileGuest(fullPhoneNo);

    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The soft keyboard is forced visible only if the view actually took focus. onDetach reverses
     * this setting.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The progress indicator is shown only on the online path, and both callbacks hide it again.
     */
    private void getMobileGuest(String fullPhoneNo) {
        Call<CloudBaseResponse> mobileGuestCall = ServerRequests.getInstance(getActivity()).getMobileGuest(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", fullPhoneNo);

        if (Util.isOnline(getActivity())) {
            showProgress();

            mobileGuestCall.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, final Response<CloudBaseResponse> response) {

                    hideProgress();
                    try {

                        // Failures come in two shapes. A successful HTTP reply may carry a non-200
                        // status with errors in the body. An HTTP error puts the errors in a raw
                        // JSON error body.
                        if (response.isSuccessful()) {

                            if (response.body().getStatus().getCode() == 200) {

                                showToast(response.body().getStatus().getMessage());

                                // fullPhoneNo is captured by the callback, so the OTP screen
                                // receives exactly the number that was sent.
                                replaceFragment(MobileGuestOtpFragment.newInstance(fullPhoneNo, cart), false, true);

                            } else {
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                // The dialog can't be cancelled, so it stays open until the user
                                // taps OK.
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));

                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                            alertDialog.setCancelable(false);
                            // The first entry of status.error_messages is used. If the error body
                            // is not JSON, or the key or array is missing, parsing throws and the
                            // generic toast below is shown instead.
                            alertDialog.setMessage(new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));

                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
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
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    @Override
    public void onDetach() {
        // The keyboard is reset to hidden before the fragment detaches, while getActivity() still
        // returns its activity. This undoes the always-visible mode that requestFocus may have
        // set.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();

    }


    /**
     * Returns true when the phone field has non-blank text and false otherwise. Whitespace alone
     * counts as blank. On failure it sets the error and moves focus to the field. On success it
     * removes any earlier error.
     */
    private boolean emptyTelephoneField() {
        if (etphone.getText().toString().trim().isEmpty()) {
            inputLayoutTelephone.setError(env.appRegisterValidPhone);
            requestFocus(etphone);
            return false;
        } else {
            inputLayoutTelephone.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same rule as the phone check, applied to the code field. Its error text is the field's own
     * label.
     */
    private boolean emptyCodeField() {
        if (mCode.getText().toString().trim().isEmpty()) {
            inputLayoutCode.setError(env.appRegisterCode);
            requestFocus(mCode);
            return false;
        } else {
            inputLayoutCode.setErrorEnabled(false);
        }

        return true;
    }

}
