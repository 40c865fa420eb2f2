/*
 * Turns a failed Retrofit response into a modal alert. It reads the error body as JSON, takes the
 * first entry of status.error_messages, and shows it with the title and button text from the
 * fragment's env.
 */
package com.app.femi9.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.app.femi9.fragments.ProductFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class DialogUtild {

    public static void showError(final ProductFragment productFragment, Response response) {
        String error = "";
        try {
            // The error body is read into a string once and parsed below. A null body, malformed
            // JSON, a missing key or an empty error_messages array all land in the catch, and then
            // no dialog is shown.
            error = "" + response.errorBody().string();
            JSONObject jsonObject = new JSONObject(error);
            JSONObject jsonObjectStatus = jsonObject.getJSONObject("status");
            JSONArray jsonArrayCode = jsonObjectStatus.getJSONArray("error_messages");
            error = jsonArrayCode.getString(0);
            final AlertDialog dialog = new AlertDialog.Builder(productFragment.getActivity()).create();
            dialog.setTitle(productFragment.env.appCheckoutAddCardPopupPermissionTitle);
            // Not cancelable, so only the OK button closes it.
            dialog.setCancelable(false);
            dialog.setMessage(error);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, productFragment.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
