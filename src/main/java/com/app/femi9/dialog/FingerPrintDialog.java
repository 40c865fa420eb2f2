/*
 * Shows a fixed-size, centred dialog with a title and message taken from the fragment arguments,
 * styled with bundled Century Gothic fonts, and tells the parent fragment when it is dismissed.
 * newInstance packs the two strings into the arguments, onCreateDialog reads them back and builds
 * an AlertDialog around an inflated layout, and onDismiss passes the dismissal on to a parent
 * fragment that listens for it.
 */
package com.app.femi9.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.femi9.R;
import com.app.femi9.utils.TinyDB;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class FingerPrintDialog extends DialogFragment {
    private KeyStore keyStore;
    private static final String KEY_NAME = "yourKey";
    private Cipher cipher;
    private KeyGenerator keyGenerator;
    private TextView textView;
    private FingerprintManager.CryptoObject cryptoObject;
    FingerPrintAuthHelper mFingerPrintAuthHelper;
    String titleStr, desc;
    AlertDialog dialog;
    private TinyDB tinydb;

    /**
     * Use this factory rather than the constructor: the strings travel in the arguments Bundle,
     * which the framework keeps when it recreates the fragment, and onCreateDialog reads them back
     * under the same keys.
     */
    public static FingerPrintDialog newInstance(String title, String desc) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("DIALOG_TEXT", desc);
        FingerPrintDialog fragment = new FingerPrintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The chained assignment briefly gives desc the title; the next line replaces it, so
            // desc ends up holding the DIALOG_TEXT value.
            titleStr = desc = getArguments().getString("TITLE");
            desc = getArguments().getString("DIALOG_TEXT");
        }
        // The shared TinyDB context is filled from the application context only while it is still
        // unset, and before getInstance is called.
        if (TinyDB.dbContext == null)
            TinyDB.dbContext = getActivity().getApplicationContext();
        tinydb = TinyDB.getInstance();

        dialog = new AlertDialog.Builder(getActivity()).create();

        View view = View.inflate(getContext(), R.layout.layout_finger_print_checkout, null);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.tv_anonymous_dialog_content);

        Typeface avenyTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/century_gothic.ttf");
        Typeface vrFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/centurygothic.ttf");

        title.setTypeface(vrFont);
        content.setTypeface(avenyTypeface);
        title.setText(titleStr);
        content.setText(desc);


        dialog.setView(view);
        // Touches outside the dialog do not close it, so it closes only through dismissal or back.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Width and height come from the dialog_width and dialog_height dimension resources, in
        // pixels.
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_width), getResources().getDimensionPixelSize(R.dimen.dialog_height));

        dialog.show();

        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final Fragment parent = getParentFragment();
        if (parent instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) parent).onDismiss(dialog);
        }
    }
}
