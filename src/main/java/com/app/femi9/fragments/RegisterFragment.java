/*
 * Builds the sign-up form, checks it in field order, sends a RegisterRequest through
 * ServerRequests and, on success, stores the returned customer as a login does. Control runs from
 * the register button through submitForm's checks to registerUser, whose callback either signs in
 * or shows the server's first error message. Every hint, label and error text comes from env. The
 * title argument is read once in onCreateView and only decides whether MyAccountFragment follows a
 * successful sign-up.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.request.RegisterRequest;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an account (first and last name, mobile number with its country code, email, password)
 * and signs the new customer in the way LoginFragment does. Opened from LoginFragment, so success
 * leaves both screens; with a title (from the account menu) it then opens MyAccountFragment.
 */
public class RegisterFragment extends CoreFragment {
    /**
     * Each TextInputLayout wraps the EditText at the same position in the next line and shows that
     * field's hint and validation error.
     */
    private TextInputLayout inputLayoutFirstName, inputLayoutLastName, inputLayoutCode, inputLayoutTelephone,
            inputLayoutEmail, inputLayoutPassword;
    private EditText etFirstName, etLastName, etCode, etTelephone, etEmail, etPassword;
    private TextView haveAccountTxt, signInTxt;
    private Button btnRegister;
    /**
     * Stays empty unless a non-null title argument was passed; signIn compares it with the empty
     * string to decide whether to open MyAccountFragment.
     */
    private String title = "";

    /**
     * param1 is stored as the title; LoginFragment passes "account" when it was opened for the
     * account screen.
     */
    public static RegisterFragment newInstance(String param1) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        // This is stored under the key "title", which onCreateView reads back. A null param1
        // leaves title at its empty default.
        args.putString("title", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        setBack(true);
        hideFab(true);
        // getString gives null for a fragment made without newInstance or given a null argument,
        // so title then stays "" and no account screen follows registration.
        if (getArguments() != null && getArguments().getString("title") != null) {
            title = getArguments().getString("title");
        }
        // The screen title always comes from env; the argument only changes what happens after
        // sign-up.
        changeTitle(env.appScreenRegisterTitle.toUpperCase());

        inputLayoutFirstName = (TextInputLayout) view.findViewById(R.id.register_first_name_txt);
        inputLayoutLastName = (TextInputLayout) view.findViewById(R.id.register_last_name_txt);
        inputLayoutCode = (TextInputLayout) view.findViewById(R.id.register_code_txt);
        inputLayoutTelephone = (TextInputLayout) view.findViewById(R.id.register_phone_txt);
        inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.register_email_txt);
        inputLayoutPassword = (TextInputLayout) view.findViewById(R.id.register_password_txt);
        etFirstName = (EditText) view.findViewById(R.id.register_first_name);
        etLastName = (EditText) view.findViewById(R.id.register_last_name);
        etCode = (EditText) view.findViewById(R.id.register_code);
        etTelephone = (EditText) view.findViewById(R.id.register_phone);
        etEmail = (EditText) view.findViewById(R.id.register_email);
        etPassword = (EditText) view.findViewById(R.id.register_password);
        btnRegister = (Button) view.findViewById(R.id.btn_register);
        haveAccountTxt = (TextView) view.findViewById(R.id.register_have_account);
        signInTxt = (TextView) view.findViewById(R.id.register_sign_in);

        // This runs after every view has been looked up, because it sets hints and texts on them.
        setStrings();

        // The country code is picked from env's list, never typed; the first code is the default.
        if (env.appRegisterCodes != null && env.appRegisterCodes.size() > 0) {
            etCode.setText(env.appRegisterCodes.get(0));
        }
        etCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list the tap does nothing; an empty list still opens an empty dialog.
                if (env.appRegisterCodes == null) {
                    return;
                }
                final SearchListDialog searchListDialog = new SearchListDialog();
                searchListDialog.setList(env.appRegisterCodes);
                searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row's text becomes the code. The dialog shows a copy of env's
                        // list, so the position maps back to the same entry.
                        etCode.setText(parent.getItemAtPosition(position).toString());
                        searchListDialog.dismiss();
                    }
                });
                searchListDialog.show(getFragmentManager(), null);
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // LoginFragment is the screen below this one.
        signInTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // Only the language of the device's default locale is checked here, not the stored app
        // language that registerUser sends.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }

        return view;
    }

    private void setStrings() {
        // The hints and the sign-in link are shown upper-cased; the button text and the
        // have-account line keep env's casing.
        inputLayoutFirstName.setHint(env.appRegisterName.toUpperCase());
        inputLayoutLastName.setHint(env.appRegisterLastName.toUpperCase());
        inputLayoutCode.setHint(env.appRegisterCode.toUpperCase());
        inputLayoutTelephone.setHint(env.appRegisterTelephone.toUpperCase());
        inputLayoutEmail.setHint(env.appRegisterEmail.toUpperCase());
        inputLayoutPassword.setHint(env.appRegisterPassword.toUpperCase());
        btnRegister.setText(env.appRegisterButton);
        haveAccountTxt.setText(env.appRegisterAlreadyHaveAccount);
        signInTxt.setText(env.appRegisterSignIn.toUpperCase());
    }

    private void applyArabicFonts() {
        // Every field and text gets vrFont; only the sign-in link gets the bold face.
        etFirstName.setTypeface(vrFont);
        etLastName.setTypeface(vrFont);
        etCode.setTypeface(vrFont);
        etTelephone.setTypeface(vrFont);
        etEmail.setTypeface(vrFont);
        etPassword.setTypeface(vrFont);
        btnRegister.setTypeface(vrFont);
        haveAccountTxt.setTypeface(vrFont);
        signInTxt.setTypeface(vrFontBold);
    }

    private void submitForm() {
        // Fields are checked top to bottom; the first failing one shows its error and takes focus.
        if (!validateNotEmpty(etFirstName, inputLayoutFirstName, env.appRegisterValidName)) {
            return;
        }
        if (!validateNotEmpty(etLastName, inputLayoutLastName, env.appRegisterLastValidName)) {
            return;
        }
        if (!validatePhone()) {
            return;
        }
        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        // This is reached only when every check has passed, so no field here is empty; all of them
        // except the password are trimmed.
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setFirstname(etFirstName.getText().toString().trim());
        registerRequest.setLastname(etLastName.getText().toString().trim());
        registerRequest.setCountryCode(etCode.getText().toString().trim());
        registerRequest.setTelephone(etTelephone.getText().toString().trim());
        registerRequest.setEmail(etEmail.getText().toString().trim());
        // The password is sent exactly as typed, as on login.
        registerRequest.setPassword(etPassword.getText().toString());
        registerUser(registerRequest);
    }

    /**
     * Shared by the two name fields: the error goes on the layout passed in and focus goes to the
     * field passed in.
     */
    private boolean validateNotEmpty(EditText editText, TextInputLayout inputLayout, String error) {
        // A value of only spaces counts as empty. On success, setErrorEnabled(false) clears any
        // earlier error together with the space it took.
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError(error);
            requestFocus(editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Checks the code first and then the number, shows one error at a time, and uses the single
     * message env.appRegisterValidPhone for both.
     */
    private boolean validatePhone() {
        // An empty code shows its error without moving focus, unlike the other checks.
        if (etCode.getText().toString().trim().isEmpty()) {
            inputLayoutCode.setError(env.appRegisterValidPhone);
            return false;
        } else {
            inputLayoutCode.setErrorEnabled(false);
        }
        String phone = etTelephone.getText().toString().trim();
        // isDigitsOnly rejects "+", spaces and dashes, so "501234567" passes and "50 123 4567"
        // fails; the length is not checked.
        if (phone.isEmpty() || !TextUtils.isDigitsOnly(phone)) {
            inputLayoutTelephone.setError(env.appRegisterValidPhone);
            requestFocus(etTelephone);
            return false;
        } else {
            inputLayoutTelephone.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmail() {
        String email = etEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(env.appRegisterValidEmail);
            requestFocus(etEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePassword() {
        // env's message asks for at least 6 characters; a password of spaces only is refused.
        String password = etPassword.getText().toString();
        // Length is counted before trimming, so "  abcd" (six characters) passes, while six spaces
        // fail the trim test.
        if (password.trim().isEmpty() || password.length() < 6) {
            inputLayoutPassword.setError(env.appRegisterValidPassword);
            requestFocus(etPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }
        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Sends the request in the language chosen in the app settings and turns each outcome into a
     * sign-in, an error dialog or a toast.
     */
    private void registerUser(RegisterRequest registerRequest) {
        // A stored language of 1 sends "en"; any other value sends "ar".
        String code = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";

        // The call is built before the connectivity check, but when offline it is never enqueued,
        // so nothing is sent.
        Call<CloudBaseResponse<LoginData>> register = ServerRequests.getInstance(getActivity()).register(code, registerRequest);

        if (Util.isOnline(getActivity())) {
            // Both callbacks call hideProgress first, so the progress display closes on every
            // outcome.
            showProgress();
            register.enqueue(new Callback<CloudBaseResponse<LoginData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<LoginData>> call, Response<CloudBaseResponse<LoginData>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // As on login, only a body status code of 200 counts as success.
                            if (response.body().getStatus().getCode().intValue() == 200) {
                                // Only the first LoginData in the data list is used; an empty list
                                // throws into the catch below, which shows the generic error.
                                signIn(response.body().getData().get(0));
                            } else {
                                // A 2xx answer with any other status code shows the first server
                                // error message in a dialog; a null or empty list ends in the
                                // generic toast.
                                showError(response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            // A non-2xx answer has no parsed body; its message is read from the
                            // error body's status.error_messages.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showError(jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception ex) {
                        // Any parse or lookup failure from either branch lands here and shows
                        // env's generic error instead.
                        showToast(env.appGenericProblemError);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<LoginData>> call, Throwable t) {
                    hideProgress();
                    // A network or conversion failure shows only the generic toast, with no server
                    // message.
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            // When offline, a dialog is shown instead of a toast, and no progress display was
            // opened.
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Signs the new customer in as LoginFragment does after its login: token, user row, signed-in
     * menu, and the guest bag and wishlist moved to the email.
     */
    private void signIn(LoginData item) {
        // The token is written to TinyDB first; the user row then goes to Realm through
        // DBController.
        tinydb.putString(Vals.CUSTOMER_TOKEN, item.getCustomerToken());
        DBController.with(getActivity()).addUserDetails(item);

        ((MainActivity) getActivity()).getAdapter().setList(Util.getLoginNavList(env));
        DBController.with(getActivity()).updateBagByEmail(item.getEmail());
        DBController.with(getActivity()).updateWishlistByEmail(item.getEmail());

        // This screen and LoginFragment below it are both left. With a title the account screen
        // opens next, as after login.
        removeFragment();
        // A title of "" skips MyAccountFragment; any other value, such as "account", opens it.
        if (!title.equals("")) {
            replaceFragment(new MyAccountFragment(), true, true);
        }
    }

    /**
     * Shows a server message in a modal dialog.
     */
    private void showError(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // Not cancelable, so the dialog closes only through its OK button.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        // The OK text reuses env's checkout exit label.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
