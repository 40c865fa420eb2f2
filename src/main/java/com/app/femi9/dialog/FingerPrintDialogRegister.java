/*
 * Asks the user whether to turn on fingerprint sign-in and records the answer in Realm.
 * newInstance stores the title, message and both button labels in the arguments; onCreateDialog
 * reads them, loads the first stored LoginData for its email, and builds a centred dialog. Each of
 * the two buttons saves a FingerPrintAuth record through DBController and then closes the dialog.
 * The OK button saves the flag as true, the cancel button as false, and both use the same email.
 */
package com.app.femi9.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.FingerPrintAuth;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;

import io.realm.Realm;

import java.util.Locale;

public class FingerPrintDialogRegister extends DialogFragment {

    Realm realm;
    private TinyDB tinydb;
    String titleStr, desc;
    String cancelBtntxt;
    String onBtntxt;
    AlertDialog dialog;
    /**
     * One FingerPrintAuth instance serves both buttons; each handler sets both of its fields
     * before handing it to DBController.
     */
    private FingerPrintAuth isAUth;

    public static FingerPrintDialogRegister newInstance(String title, String desc, String okBtn, String cancelBtn) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("DIALOG_TEXT", desc);
        args.putString("okBtn", okBtn);
        args.putString("cancelBtn", cancelBtn);
        FingerPrintDialogRegister fragment = new FingerPrintDialogRegister();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            titleStr = getArguments().getString("TITLE");
            desc = getArguments().getString("DIALOG_TEXT");
            onBtntxt = getArguments().getString("okBtn");
            cancelBtntxt = getArguments().getString("cancelBtn");
        }
        if (TinyDB.dbContext == null)
            TinyDB.dbContext = getActivity().getApplicationContext();
        tinydb = TinyDB.getInstance();

        realm = DBController.with(this).getRealm();
        // findFirst returns null when no LoginData row exists, and both button handlers read its
        // email, so a login must already be stored before the user answers.
        final LoginData loginResponse = realm.where(LoginData.class).findFirst();

        isAUth = new FingerPrintAuth();

        if (getActivity() != null)
            dialog = new AlertDialog.Builder(getActivity()).create();

        View view = View.inflate(getContext(), R.layout.dialog_finger_print, null);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.tv_anonymous_dialog_content);
        final TextView okBtn = (TextView) view.findViewById(R.id.okBtn);
        final TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);

        Typeface avenyTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/century_gothic.ttf");
        Typeface vrFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/centurygothic.ttf");

        title.setTypeface(vrFont);
        content.setTypeface(avenyTypeface);
        okBtn.setTypeface(avenyTypeface);
        cancelBtn.setTypeface(avenyTypeface);

        cancelBtn.setText(cancelBtntxt);
        okBtn.setText(onBtntxt);

        title.setText(titleStr);
        content.setText(desc);

        // The Arabic font is applied after the Century Gothic fonts, so it replaces them on all
        // four views when the device language is Arabic; the order of these blocks matters.
        Typeface avenyArabicTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_regular.otf");
        if (Locale.getDefault().getLanguage().equals("ar")){
            title.setTypeface(avenyArabicTypeface);
            content.setTypeface(avenyArabicTypeface);
            okBtn.setTypeface(avenyArabicTypeface);
            cancelBtn.setTypeface(avenyArabicTypeface);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAUth.setFingerPrint(true);
                isAUth.setEmail(loginResponse.getEmail());
                // getContext is cast to MainActivity, so this dialog must be shown from that
                // activity or the click throws ClassCastException.
                DBController.with(((MainActivity) getContext())).
                        addFingerPrint(isAUth);
                // The dialog closes only after the record is handed to DBController; closing it in
                // any other way saves no answer.
                dialog.dismiss();

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still writes a record for the same email, with the flag set to false
                // instead of true.
                isAUth.setFingerPrint(false);
                isAUth.setEmail(loginResponse.getEmail());
                DBController.with(((MainActivity) getContext())).
                        addFingerPrint(isAUth);
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Window size comes from the dialog_width and dialog_height dimensions in pixels, over a
        // transparent background so the layout's own shape shows.
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_width), getResources().getDimensionPixelSize(R.dimen.dialog_height));

        dialog.show();

        return dialog;
    }

}
