// Stand-in for the Payfort SDK's field for the card number (not served here):
// a plain text field with a hint of what goes in it.
package com.payfort.fortpaymentsdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FortCardNumberView extends AppCompatEditText {

    public FortCardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint("Card number");
    }
}
