/*
 * Builds one checkout row for a payment method: a title, an icon chosen by matching substrings of
 * the method code, a description built from payment instructions and instalment text, and a radio
 * button. Three steps run in order and each may change the description's visibility, so the last
 * one decides it: the code match, then the text check, then the position check. Only the row at
 * position 0 starts checked with its description shown. Tapping a radio button passes its position
 * to the CheckoutFragment.
 */
package com.app.femi9.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.models.env.Env;

import java.util.Locale;

public class PaymentMethodLayout extends RelativeLayout {
    Context context;
    PaymentMethod paymentMethod;
    TextView paymentMethodTitle,paymentDes;
    ImageView paymentMethodImage;
    RadioButton selectedPayment;
    CheckoutFragment fragment;

    int position;
    Env env;
    String code = "";

    public PaymentMethodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PaymentMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentMethodLayout(Context context, PaymentMethod paymentMethod, int position, Env env, CheckoutFragment fragment) {
        super(context);
        this.context = context;
        this.paymentMethod = paymentMethod;
        this.position = position;
        this.env = env;
        this.fragment = fragment;
        // initView reads paymentMethod, position and fragment, so these fields must be set before
        // this call.
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.payment_method_item, null);
        paymentMethodTitle = view.findViewById(R.id.paymentTxt);
        paymentDes = view.findViewById(R.id.paymentDes);
        paymentMethodImage = view.findViewById(R.id.paymentImg);
        selectedPayment = view.findViewById(R.id.select);
        // With an Arabic locale, title and description use MainActivity's vrFont, so the context
        // must be that activity.
        if(Locale.getDefault().getLanguage().equals("ar")){
            paymentMethodTitle.setTypeface(((MainActivity)context).vrFont);
            paymentDes.setTypeface(((MainActivity)context).vrFont);
        }

        paymentMethodTitle.setText(paymentMethod.getTitle());
        code = paymentMethod.getCode();
        paymentDes.setTag(code);
        paymentDes.setVisibility(GONE);

        // Matching uses contains and is checked top to bottom, so a code holding both "payfort"
        // and a tamara key gets the card icon. Any code that matches none of them falls through to
        // the codd drawable.
        if(code.contains("payfort")){
            paymentDes.setVisibility(GONE);
            paymentMethodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.creditcc));
        }else if(code.contains("tamara_pay_by_instalments") || code.contains("tamara_pay_later")){
            paymentDes.setVisibility(VISIBLE);
            if(Locale.getDefault().getLanguage().equals("ar")){
                paymentMethodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.tamara_er));
            }else{
                paymentMethodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.tamara_en));
            }
        }else if(code.contains("tabby_installments")){
            paymentDes.setVisibility(GONE);
            paymentMethodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.tabby));
        }else{
            paymentDes.setVisibility(VISIBLE);
            paymentMethodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.codd));
        }

        // Instructions "Pay at door" with no instalments gives the text "Pay at door". With both
        // present, instructions and instalments sit on two lines. With only instalments, the text
        // starts with an empty line. Both getters must return non-null because equals is called on
        // them.
        if(paymentMethod.getPayment_instructions().equals("") && paymentMethod.getTamara_instalments().equals("") ){
            paymentMethodTitle.setText(paymentMethod.getTitle());
            paymentDes.setVisibility(GONE);
        }else if(!paymentMethod.getPayment_instructions().equals("") && paymentMethod.getTamara_instalments().equals("")){
            paymentDes.setVisibility(VISIBLE);
            paymentDes.setText(paymentMethod.getPayment_instructions());
        }else{
            paymentDes.setVisibility(VISIBLE);
            paymentDes.setText(paymentMethod.getPayment_instructions()+"\n"+paymentMethod.getTamara_instalments());
        }

        // The position is kept as the radio button's tag and parsed back to an int in the click
        // listener.
        selectedPayment.setTag(position);

        // For position 0 the result matches the text check above: the description is hidden only
        // when both strings are empty. Every other row is unchecked and its description is hidden
        // regardless of its text.
        if(position == 0) {
            selectedPayment.setChecked(true);

            if(paymentMethod.getPayment_instructions().equals("") && paymentMethod.getTamara_instalments().equals("")){
                paymentDes.setVisibility(GONE);

            }
            else{
                if(!paymentMethod.getPayment_instructions().equals("") && paymentMethod.getTamara_instalments().equals("")){
                    paymentDes.setVisibility(VISIBLE);
                }
                else{
                    paymentDes.setVisibility(VISIBLE);
                }
            }

        }
        else {
            selectedPayment.setChecked(false);
            paymentDes.setVisibility(GONE);
        }

        selectedPayment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.sendPaymentPositionToFragment(Integer.parseInt(v.getTag().toString()));

            }
        });

        addView(view);
    }
}
