/*
 * Shows a centred image dialog, sized by the image_dialog_width and image_dialog_height
 * dimensions, that closes on a tap on its content container, on its cancel button or outside it.
 * onCreateDialog builds the AlertDialog around the inflated dialog_image layout and wires the two
 * tap targets to dismiss. onDismiss then passes the event on to a parent fragment that listens for
 * it.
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
import android.widget.LinearLayout;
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

public class ImageDialog extends DialogFragment {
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
     * The arguments Bundle is left empty, so the TITLE and DIALOG_TEXT lookups in onCreateDialog
     * find no keys and yield null.
     */
    public static ImageDialog newInstance() {
        Bundle args = new Bundle();
        ImageDialog fragment = new ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            titleStr = desc = getArguments().getString("TITLE");
            desc = getArguments().getString("DIALOG_TEXT");
        }
        // The shared TinyDB context is set from the application context only when still unset, and
        // before getInstance runs.
        if (TinyDB.dbContext == null)
            TinyDB.dbContext = getActivity().getApplicationContext();
        tinydb = TinyDB.getInstance();

        dialog = new AlertDialog.Builder(getActivity()).create();

        View view = View.inflate(getContext(), R.layout.dialog_image, null);

        Typeface avenyTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/century_gothic.ttf");
        Typeface vrFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/centurygothic.ttf");
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear);

        // A tap on the container with id linear dismisses the dialog, so the whole content area
        // acts as a close target, not only the cancel button.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        // Outside touches close this dialog as well, giving three tap paths that close it besides
        // back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Sized from its own image_dialog dimensions rather than the shared dialog size; the
        // resources resolve to pixel values.
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.image_dialog_width), getResources().getDimensionPixelSize(R.dimen.image_dialog_height));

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
