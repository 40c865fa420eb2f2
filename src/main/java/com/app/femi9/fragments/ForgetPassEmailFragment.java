/*
 * Collects an email address for a forgotten-password request and sends it to the server. A button
 * click runs submitForm, which checks the trimmed text against the platform email pattern and
 * calls forgetPass only if it passes. forgetPass picks the request language, checks connectivity
 * and enqueues the call asynchronously. A 200 status inside a successful response shows the server
 * message and leaves this screen; any other outcome shows a dialog or a generic toast. The
 * keyboard mode that error handling can force to visible is reset to hidden in onDetach.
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
import com.app.femi9.data.request.ForgotPasswordRequest;
import com.app.femi9.data.response.Example;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassEmailFragment extends CoreFragment {

    private TextInputLayout inputLayoutEmail;
    private Button btnAction;
    private EditText etEmail;
    private TextView title;
    private TextView message;


    public ForgetPassEmailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pass_email, container, false);

        // Every visible label on this screen comes from fields of the shared env object, not from
        // layout resources.
        changeTitle(env.appScreenForgetPasswordTitle.toUpperCase());

        inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.register_email_txt);
        etEmail = (EditText) view.findViewById(R.id.register_email);

        title = (TextView) view.findViewById(R.id.title);
        title.setText(env.appForgottenPasswordCreateNew);
        message = (TextView) view.findViewById(R.id.message);
        message.setText(env.appForgottenPasswordInstructions);
        btnAction = (Button) view.findViewById(R.id.btnAction);

        inputLayoutEmail.setHint(env.appForgottenPasswordEmail);

        btnAction.setText(env.appForgottenPasswordValidButton);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // The device locale alone decides the fonts, while forgetPass takes its request language
        // from the stored setting, so the two can differ.
        String local = Locale.getDefault().getLanguage();

        if (local.equals("ar")) {
            applyArabicFonts();
        }

        return view;
    }

    private void applyArabicFonts() {
        inputLayoutEmail.setTypeface(vrFont);
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnAction.setTypeface(vrFont);

    }

    private void submitForm() {

        if (!validateEmail()) {
            return;
        }

        // The text is sent trimmed, the same way validateEmail checks it.
        forgetPass(etEmail.getText().toString().trim());
    }

    /**
     * Returns true only for a non-empty trimmed address that matches Patterns.EMAIL_ADDRESS. On
     * failure it shows the env error under the field and moves focus there; on success it clears
     * the error and the space reserved for it.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(env.appForgottenPasswordValidEmail);
            requestFocus(etEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus; onDetach later
     * switches the window back to always-hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void forgetPass(final String email) {

        // A stored language setting of 1 gives "en"; every other value, including any unset
        // default, gives "ar".
        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        Call<Example> call = ServerRequests.getInstance(getActivity()).forgotPassword(language, new ForgotPasswordRequest(email));
        // When offline the prepared call is never enqueued and no progress indicator appears; only
        // the network-error dialog is shown.
        if (Util.isOnline(getActivity())) {
            // Both onResponse and onFailure hide this progress indicator first, so it is cleared
            // whichever way the call finishes.
            showProgress();
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // Success needs an HTTP 2xx and also a body status code of 200; a 2xx
                            // carrying any other code falls through to the dialog below.
                            if (response.body().getStatus().getCode() == 200) {
                                showToast(response.body().getStatus().getMessage());
                                // This page sits in ForgetPasswordFragment's pager; the activity's
                                // back stack holds the reset screen.
                                getActivity().getSupportFragmentManager().popBackStack();

                            } else {
                                // The dialog cannot be closed by back or by tapping outside; only
                                // its OK button, labelled from env, dismisses it. Its text is the
                                // first entry of the body's error list.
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
                        // Any exception raised while reading the response, such as an empty error
                        // list failing on get(0), ends here with the generic error toast and a
                        // logged stack trace.
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // Transport failures, such as a timeout or a reply that cannot be converted,
                    // get only the generic toast and never a server message.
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
        // Undoes the always-visible keyboard mode that requestFocus may have set, so it does not
        // carry over to the next screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }
}
