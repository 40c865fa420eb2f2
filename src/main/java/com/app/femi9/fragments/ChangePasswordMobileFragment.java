/*
 * Changes a password for an account identified by mobile number. newInstance puts the number into
 * the fragment arguments and onCreateView reads it back. The save button runs submitForm, which
 * requires both fields to be non-blank, checking the current one first, and then sends language,
 * new password, current password and number through ServerRequests.changePasswordUsingMobile, with
 * no customer token. A reply whose status code is 200 shows a success toast and pops the back
 * stack, other replies show the server's first error message in a dialog, and the soft keyboard is
 * forced visible on a failed check and hidden in onDetach.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.app.femi9.R;
import com.app.femi9.data.response.Example;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordMobileFragment extends CoreFragment {

    private EditText etCurrentPass, etNewPass;
    private Button btnSave;
    private boolean chk, chk1;
    private TextInputLayout inputLayoutCurrentPassword,inputLayoutNewPassword;
    private String mobile_no;

    /**
     * The number is stored under the key "mobile", which onCreateView reads; arguments survive
     * fragment recreation, unlike constructor fields.
     */
    public static ChangePasswordMobileFragment newInstance(String mobile_no){
        ChangePasswordMobileFragment changePasswordMobileFragment = new ChangePasswordMobileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile",mobile_no);
        changePasswordMobileFragment.setArguments(bundle);
        return changePasswordMobileFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Without arguments mobile_no stays null and is passed on as null in the request.
        if(getArguments()!=null){
            mobile_no = getArguments().getString("mobile");
        }
        changeTitle(env.appScreenChangePasswordTitle.toUpperCase());

        inputLayoutCurrentPassword = (TextInputLayout) v.findViewById(R.id.change_pass_current);
        inputLayoutNewPassword = (TextInputLayout) v.findViewById(R.id.change_pass_new);
        etCurrentPass = (EditText) v.findViewById(R.id.change_pass_current_et);
        etNewPass = (EditText) v.findViewById(R.id.change_pass_new_et);
        btnSave = (Button) v.findViewById(R.id.btn_save);

        inputLayoutCurrentPassword.setHint(env.appAccountChangePassCurrent.toUpperCase());
        inputLayoutNewPassword.setHint(env.appAccountChangePassNew.toUpperCase());
        btnSave.setText(env.appAccountChangeSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });


        // Typeface choice uses the device default locale, independent of the language code sent to
        // the server.
        if (Locale.getDefault().getLanguage().equals("ar"))
            applyArabicFonts();

        return v;
    }


    private void applyArabicFonts() {
        inputLayoutCurrentPassword.setTypeface(vrFont);
        inputLayoutNewPassword.setTypeface(vrFont);
        btnSave.setTypeface(vrFont);
    }

    /**
     * Validation stops at the first blank field, so the new password is only checked once the
     * current one is filled.
     */
    private void submitForm() {
        if (!validateCurrentPass()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        // Raw field text is sent; trim is applied only when testing for blanks, so surrounding
        // spaces reach the server.
        changePassword(etCurrentPass.getText().toString(), etNewPass.getText().toString(),mobile_no);
    }

    private boolean validateCurrentPass(){
        if (etCurrentPass.getText().toString().trim().isEmpty()) {
            requestFocus(etCurrentPass);
            // The error persists until a later passing check disables it via
            // setErrorEnabled(false).
            inputLayoutCurrentPassword.setError(env.appLoginValidPassword);
            return false;
        }else {
            inputLayoutCurrentPassword.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePassword() {
        if (etNewPass.getText().toString().trim().isEmpty()) {
            requestFocus(etNewPass);
            inputLayoutNewPassword.setError(env.appLoginValidPassword);
            return false;
        }else {
            inputLayoutNewPassword.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only if the field accepted focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void changePassword(String currentPass, String newPass,String mobile_no) {

        // Argument order is language, new password, current password, then mobile number.
        Call<Example> call = ServerRequests.getInstance(getActivity()).changePasswordUsingMobile(Util.getLanguage(TinyDB.getInstance())==1?"en":"ar",newPass,currentPass,mobile_no);
        if (Util.isOnline(getActivity())) {
            // Progress appears only once the call is actually enqueued, so the offline branch
            // shows the dialog without hiding anything.
            showProgress();
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    hideProgress();
                     try {
                         if (response.isSuccessful()) {
                             // The body's own status code decides success; a 2xx HTTP reply with
                             // another code still shows an error dialog.
                             if(response.body().getStatus().getCode()==200){
                                 showToast(env.appRenewPasswordSuccess);
                                 // Pops this screen off the back stack, returning to whichever
                                 // screen opened it.
                                 getFragmentManager().popBackStack();
                             }else{
                                 hideProgress();
                                 final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();

                                 alertDialog.setCancelable(false);
                                 // Only the first server message is shown; an empty list throws
                                 // and is caught below.
                                 alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                 alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                         new DialogInterface.OnClickListener() {
                                             public void onClick(DialogInterface dialog, int id) {
                                                 alertDialog.dismiss();
                                             }
                                         });
                                 alertDialog.show();
                             }
                         }else{
                             hideProgress();
                             final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();

                             alertDialog.setCancelable(false);
                             alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                             alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                     new DialogInterface.OnClickListener() {
                                         public void onClick(DialogInterface dialog, int id) {
                                             alertDialog.dismiss();
                                         }
                                     });
                             alertDialog.show();
                         }
                     }catch (Exception e){
                         showToast(env.appGenericProblemError);
                         e.printStackTrace();
                     }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }



    @Override
    public void onDetach() {
        // Sets the window back to a hidden keyboard so the always-visible mode from requestFocus
        // does not persist after this fragment leaves.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

}
