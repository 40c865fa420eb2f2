// Stand-in for the Payfort SDK's field for the card holder's name (not served here):
// a plain text field with a hint of what goes in it.
package com.payfort.fortpaymentsdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CardHolderNameView extends AppCompatEditText {

    public CardHolderNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint("Name on the card");
    }
}
