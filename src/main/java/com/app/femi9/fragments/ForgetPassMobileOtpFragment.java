/*
 * Takes the one-time code the user received and verifies it with the server against the mobile
 * number passed in from the previous screen. newInstance stores that number in the fragment
 * arguments, and onCreateView reads it back into mobile_no. The button runs submitForm, which
 * requires a non-empty code before forgetPass sends the code and the number. A body status of 200
 * replaces this screen with ChangePasswordMobileFragment for the same number; other results show a
 * dialog or a generic toast. onDetach resets the keyboard mode that error handling may have forced
 * to visible.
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

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassMobileOtpFragment extends CoreFragment {

    private TextInputLayout inputLayoutOtp;
    private Button btnAction;
    private EditText etOtp;
    /**
     * Set only from the "mobile" argument; if the fragment was created without arguments it stays
     * null and is passed to the server as null.
     */
    private String mobile_no;
    private TextView title;
    private TextView message;

    public ForgetPassMobileOtpFragment() {
        // Required empty public constructor
    }

    /**
     * The number goes into the arguments Bundle because arguments are restored when the system
     * recreates the fragment through the empty constructor.
     */
    public static ForgetPassMobileOtpFragment newInstance(String mobile) {
        ForgetPassMobileOtpFragment fragment = new ForgetPassMobileOtpFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pass_mobile_otp, container, false);

        changeTitle(env.appForgottenPasswordOtp.toUpperCase());

        // The layout reuses the phone_txt and phone_et ids for the code input.
        inputLayoutOtp = (TextInputLayout) view.findViewById(R.id.phone_txt);
        etOtp = (EditText) view.findViewById(R.id.phone_et);
        title = (TextView) view.findViewById(R.id.title);
        title.setText(env.appForgottenPasswordMobileOtp);
        message = (TextView) view.findViewById(R.id.message);
        message.setText(env.appForgottenPasswordMobileOtpTitle);
        btnAction = (Button) view.findViewById(R.id.btnAction);

        inputLayoutOtp.setHint(env.appForgottenPasswordMobileOtp.toUpperCase());

        btnAction.setText(env.appForgottenPasswordMobileVerifyButton);

        // The arguments are read here, before the click listener is set, so mobile_no is already
        // filled when submitForm can first run.
        if (getArguments() != null) {
            mobile_no = getArguments().getString("mobile");
        }

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        String local = Locale.getDefault().getLanguage();

        if (local.equals("ar")) {
            applyArabicFonts();
        }

        return view;
    }

    private void applyArabicFonts() {
        inputLayoutOtp.setTypeface(vrFont);
        etOtp.setTypeface(vrFont);
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnAction.setTypeface(vrFont);

    }

    private void submitForm() {

        if (!emptyOtpField()) {
            return;
        }

        // The code is sent exactly as typed. emptyOtpField trims only to test for emptiness, so
        // spaces alone are rejected, but spaces around a real code are kept.
        forgetPass(etOtp.getText().toString(), mobile_no);
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Forces the soft keyboard visible only when the view took focus; onDetach switches it back to
     * hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void forgetPass(final String otp, final String mobile_no) {

        // A stored language setting of 1 gives "en"; every other value gives "ar".
        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        // The arguments go as language, number, then code, which is the reverse of this method's
        // parameter order.
        Call<CloudBaseResponse> call = ServerRequests.getInstance(getActivity()).forgotVerfifyOtp(language, mobile_no, otp);
        // When offline the call is never enqueued and no progress indicator appears; only the
        // network-error dialog is shown.
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // A 200 body status moves on to the new-password screen with the
                            // number only; the verified code is not passed along.
                            if (response.body().getStatus().getCode() == 200) {
                                showToast(response.body().getStatus().getMessage());
                                replaceFragment(ChangePasswordMobileFragment.newInstance(mobile_no), false, true);

                            } else {
                                // The dialog can only be closed by its OK button and shows the
                                // first server error message; the entered code stays in place for
                                // a retry.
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
                    } catch (Exception e) {
                        // Exceptions raised while reading the response, such as get(0) on an empty
                        // error list, end here with the generic error toast.
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    // Transport or conversion failures show only the generic toast and keep this
                    // screen open.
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
        // Resets the always-visible keyboard mode that requestFocus may have set before the
        // fragment leaves its activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

    /**
     * Returns true when the trimmed code text is non-empty; otherwise it shows the OTP label as
     * the error, focuses the field and returns false.
     */
    private boolean emptyOtpField() {
        String mobile = etOtp.getText().toString().trim();
        if (mobile.isEmpty()) {
            inputLayoutOtp.setError(env.appForgottenPasswordMobileOtp);
            requestFocus(etOtp);
            return false;
        } else {
            inputLayoutOtp.setErrorEnabled(false);
        }
        return true;
    }

}
