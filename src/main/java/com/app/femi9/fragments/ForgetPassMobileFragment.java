/*
 * Collects a country dial code and a phone number, joins them into one string and sends it to
 * start a password reset, then moves to the OTP screen on success. Tapping the code field opens a
 * searchable country picker that writes the chosen dial code into it. The button runs submitForm,
 * which checks that the code and then the phone are non-empty before calling forgetPass.
 * forgetPass picks the request language, checks connectivity and enqueues the call. A body status
 * of 200 replaces this screen with ForgetPassMobileOtpFragment, which carries the same number;
 * failures show a dialog or a generic toast, and onDetach resets the keyboard mode.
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

import androidx.appcompat.app.AppCompatActivity;

import com.app.femi9.R;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.ehsanmashhadi.library.model.Country;
import com.ehsanmashhadi.library.view.CountryPicker;
import com.ehsanmashhadi.library.view.RecyclerViewAdapter;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassMobileFragment extends CoreFragment {

    private TextInputLayout inputLayoutTelephone, inputLayoutCode;
    private Button btnAction;
    /**
     * mCode holds the dial code digits set by the country picker; etphone holds the rest of the
     * number. submitForm joins the two.
     */
    private EditText etphone, mCode;
    private TextView title;
    private TextView message;

    public ForgetPassMobileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pass_mobile, container, false);

        changeTitle(env.appScreenForgetPasswordTitle.toUpperCase());

        inputLayoutTelephone = (TextInputLayout) view.findViewById(R.id.phone_txt);
        inputLayoutCode = (TextInputLayout) view.findViewById(R.id.code_txt);
        etphone = (EditText) view.findViewById(R.id.phone_et);
        mCode = (EditText) view.findViewById(R.id.code_et);
        title = (TextView) view.findViewById(R.id.title);
        title.setText(env.appForgottenPasswordCreateNew);
        message = (TextView) view.findViewById(R.id.message);
        message.setText(env.appForgottenPasswordMobileVTitle);
        btnAction = (Button) view.findViewById(R.id.btnAction);

        // The code label text is reused as the error message in emptyCodeField, so hint and error
        // read the same apart from case.
        inputLayoutCode.setHint(env.appRegisterCode.toUpperCase());
        inputLayoutTelephone.setHint(env.appRegisterTelephone.toUpperCase());

        btnAction.setText(env.appForgottenPasswordMobileValidButton);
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

        // These names go to exceptCountriesName, so none of the three ever appears in the picker
        // list.
        List<String> countries = new ArrayList<>();
        countries.add("Guernsey");
        countries.add("Isle of Man");
        countries.add("Jersey");

        // The code field opens a country picker and takes the dial code without its leading "+"
        mCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap. It starts on the country named "Saudi
                // Arabia", shows dial codes but no flags, and allows searching.
                CountryPicker picker = new CountryPicker.Builder(getActivity())
                        .showingFlag(false)
                        .enablingSearch(true)
                        .showingDialCode(true)
                        .setPreSelectedCountry("Saudi Arabia")
                        .exceptCountriesName(countries)
                        .setCountrySelectionListener(new RecyclerViewAdapter.OnCountryClickListener() {
                            @Override
                            public void onCountrySelected(Country country) {
                                mCode.setText(country.getDialCode().substring(1));
                            }
                        })
                        .build();
                // The cast requires the host activity to be an AppCompatActivity, because the
                // picker's show method takes one.
                picker.show((AppCompatActivity) getActivity());
            }
        });
        return view;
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
     * The checks run code first and stop at the first failure. With both fields empty, only the
     * code field is flagged and focused, and the phone error appears on the next tap.
     */
    private void submitForm() {

        if (!emptyCodeField()) {
            return;
        } else if (!emptyTelephoneField()) {
            return;
        }

        // The two texts are joined with no separator or "+": code "44" and phone "7700900123" send
        // "447700900123". Trimming happens only inside the emptiness checks, not in the text sent
        // here.
        forgetPass(mCode.getText().toString() + etphone.getText().toString());
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus; onDetach switches
     * it back to hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void forgetPass(final String mobile) {

        // A stored language setting of 1 gives "en"; every other value gives "ar".
        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        // The same joined string is captured as mobile for the callback, so the OTP screen
        // verifies against exactly the number sent here.
        Call<CloudBaseResponse> call = ServerRequests.getInstance(getActivity()).forgotPasswordMobile(language, mobile);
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
                            // Advancing needs an HTTP 2xx and a body status code of 200; a 2xx
                            // with any other code shows the error dialog instead.
                            if (response.body().getStatus().getCode() == 200) {
                                showToast(response.body().getStatus().getMessage());
                                // The OTP fragment receives the number through its arguments, not
                                // through shared state.
                                replaceFragment(ForgetPassMobileOtpFragment.newInstance(mobile), false, true);

                            } else {
                                // The dialog can only be closed by its OK button; back and outside
                                // taps are ignored. It shows the first server error message.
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
                    // Transport or conversion failures show only the generic toast; the screen
                    // stays as it is so the user can try again.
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
        // Resets the always-visible keyboard mode that requestFocus may have set, so it does not
        // leak into the next screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

    /**
     * Returns true when the trimmed phone text is non-empty; whitespace-only input counts as empty
     * and gets the phone error and focus.
     */
    private boolean emptyTelephoneField() {
        String mobile = etphone.getText().toString().trim();
        if (mobile.isEmpty()) {
            inputLayoutTelephone.setError(env.appRegisterValidPhone);
            requestFocus(etphone);
            return false;
        } else {
            inputLayoutTelephone.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Returns true when the trimmed code text is non-empty; otherwise it flags the code field,
     * focuses it and returns false.
     */
    private boolean emptyCodeField() {
        String code = mCode.getText().toString().trim();
        if (code.isEmpty()) {
            inputLayoutCode.setError(env.appRegisterCode);
            requestFocus(mCode);
            return false;
        } else {
            inputLayoutCode.setErrorEnabled(false);
        }
        return true;
    }
}
