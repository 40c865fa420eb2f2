/*
 * Builds one checkout row for a delivery option from the constructor's strings: price, type, date,
 * an info line from Env, and a radio button. Building the row at position 0 also writes to static
 * CheckoutFragment fields. A click on the radio button reports the row's position back to that
 * fragment.
 */
package com.app.femi9.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;

import java.util.Locale;

public class DeliveryOptionsLayout extends RelativeLayout {
    Context context;
    TextView deliveryPrice,deliveryType,deliveryDate;
    RadioButton selectedDeliveryOption;
    CheckoutFragment fragment;
    int position;
    String price = "";
    String type = "";
    String date = "";
    String code = "";

    public DeliveryOptionsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    Env env;
    TextView info;
    public DeliveryOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeliveryOptionsLayout(Context context, String code, String price, String type, String date, int position, Env env, CheckoutFragment fragment) {
        super(context);
        this.context = context;
        this.code = code;
        this.price = price;
        this.type = type;
        this.date = date;
        this.position = position;
        this.env = env;
        this.fragment = fragment;
        // initView must run after these assignments because it reads every one of them
        // immediately.
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.delivery_options_item, null);
        deliveryPrice = view.findViewById(R.id.deliveryPriceTxt);
        deliveryType = view.findViewById(R.id.deliveryTypeTxt);
        deliveryDate = view.findViewById(R.id.deliveryDateTxt);
        info = view.findViewById(R.id.info);

        selectedDeliveryOption = view.findViewById(R.id.select);
        // With an Arabic locale, type and date use MainActivity's vrFont, so the context must be
        // that activity.
        if(Locale.getDefault().getLanguage().equals("ar")){
            deliveryType.setTypeface(((MainActivity)context).vrFont);
            deliveryDate.setTypeface(((MainActivity)context).vrFont);

        }
        deliveryPrice.setText(price);
        deliveryType.setText(type);
        // Concatenating with "" turns a null code into the text "null" rather than a null tag.
        deliveryType.setTag(""+code);
        deliveryDate.setText(date);
        selectedDeliveryOption.setTag(position);

        // Only the first option starts checked. It also seeds CheckoutFragment's static shipping
        // flag and code, so a method is set before any click.
        if(position == 0){
            CheckoutFragment.hasShippingMethod = true;
            CheckoutFragment.shippingCode = code;
            selectedDeliveryOption.setChecked(true);
        }else{
            selectedDeliveryOption.setChecked(false);
        }

        info.setText(env.appCheckoutDeliverInfo);

        selectedDeliveryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type != null){
                    // The type is stored under a fixed key; a null type leaves any earlier stored
                    // value in place.
                    TinyDB.getInstance().putString("selected_delivery_method",type);
                }

                fragment.sendDeliveryOptionsPositionToFragment(Integer.parseInt(v.getTag().toString()));
            }
        });

        addView(view);
    }
}
