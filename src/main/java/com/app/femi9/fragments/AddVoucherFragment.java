/*
 * Shows a voucher entry screen with a fixed gift-card note, and calls the base class with
 * setBack(false) and hideFab(true). Tapping apply only checks the input: the error message appears
 * when the trimmed text is empty and hides otherwise, and nothing is sent anywhere.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.femi9.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddVoucherFragment extends CoreFragment {

    TextInputLayout voucherInputLayout;
    EditText voucherInputEdit;
    TextView error,giftTxt;
    Button applyVoucherBtn;

    public AddVoucherFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_voucher, container, false);
        voucherInputLayout=view.findViewById(R.id.voucherEditLayout);
        voucherInputEdit=view.findViewById(R.id.voucherEdit);
        error=view.findViewById(R.id.error);
        giftTxt=view.findViewById(R.id.giftTxt);
        applyVoucherBtn=view.findViewById(R.id.applyVoucherBtn);

        setBack(false);
        hideFab(true);

        // The string has no tags, so fromHtml returns the same text as a Spanned.
        giftTxt.setText(Html.fromHtml("Got a gift card? Visit My Account to add it to your gift voucher balance"));
        error.setText("Oops, this field can't be left empty.");
        applyVoucherBtn.setOnClickListener(clickView->{
            // Trimming first means input made only of spaces counts as empty. Comparing
            // case-insensitively to "" is the same as an emptiness check.
            if(voucherInputEdit.getText().toString().trim().equalsIgnoreCase(""))
            {
                error.setVisibility(View.VISIBLE);
            }
            else
            {
                // GONE also removes the message's space from the layout, so fixing the entry
                // clears an earlier error.
                error.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
