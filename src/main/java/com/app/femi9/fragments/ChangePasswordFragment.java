/*
 * Lets a signed-in user change their password. The save button runs submitForm, which checks that
 * the current and then the new password field is non-blank and stops at the first failure, then
 * sends the stored customer token with both values through ServerRequests.changePassword. A reply
 * with status code 200 shows a success toast and pops the back stack, while other replies show the
 * server's first error message in a dialog. The soft keyboard is forced visible when a failed
 * check focuses a field and forced hidden again in onDetach.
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
import com.app.femi9.data.request.ChangePasswordRequest;
import com.app.femi9.data.response.Example;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends CoreFragment {

    private EditText etCurrentPass, etNewPass;
    private Button btnSave;
    private boolean chk, chk1;
    private TextInputLayout inputLayoutCurrentPassword,inputLayoutNewPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_password, container, false);

        // Title and labels come from the env string set, uppercased for display.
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


        // Arabic typefaces follow the device default locale, while the request language comes from
        // Util.getLanguage.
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
     * Checking the current password first means only one field error appears at a time; the new
     * password is not validated while the current one is blank.
     */
    private void submitForm() {
        if (!validateCurrentPass()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        // Trimming is used only for the blank test, so text like "  abc " is sent with its spaces,
        // and a whitespace-only field is rejected.
        changePassword(etCurrentPass.getText().toString(), etNewPass.getText().toString());
    }

    private boolean validateCurrentPass(){
        if (etCurrentPass.getText().toString().trim().isEmpty()) {
            requestFocus(etCurrentPass);
            // The error stays on the layout until a later successful check calls
            // setErrorEnabled(false), which also removes the space reserved for the message.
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
        // The keyboard mode is changed only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void changePassword(String currentPass, String newPass) {

        // ChangePasswordRequest takes the customer token first, then the new password, then the
        // current one.
        Call<Example> call = ServerRequests.getInstance(getActivity()).changePassword(Util.getLanguage(TinyDB.getInstance())==1?"en":"ar",new ChangePasswordRequest(tinydb.getString(Vals.CUSTOMER_TOKEN),newPass,currentPass));
        if (Util.isOnline(getActivity())) {
            // Progress is shown only on the online path, so the offline branch has nothing to
            // hide.
            showProgress();
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    hideProgress();
                     try {
                         if (response.isSuccessful()) {
                             // An HTTP success is not enough; the status code inside the body must
                             // also be 200.
                             if(response.body().getStatus().getCode()==200){
                                 showToast(env.appRenewPasswordSuccess);
                                 // Returns to the screen that opened this form.
                                 getFragmentManager().popBackStack();
                             }else{
                                 hideProgress();
                                 final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();

                                 alertDialog.setCancelable(false);
                                 // Shows the first server message; an empty message list throws
                                 // and ends in the generic toast.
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
        // Resets the activity window to a hidden keyboard so the forced-visible mode set in
        // requestFocus does not carry over to the next screen.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

}
