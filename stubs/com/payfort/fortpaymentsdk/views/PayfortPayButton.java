// Stand-in for the Payfort SDK's pay button (not served here), with the word "Pay". It never
// charges: a tap starts the loading state, then the payment comes back not approved through the
// callback's onFailure.
package com.payfort.fortpaymentsdk.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.payfort.fortpaymentsdk.callbacks.PayFortCallback;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import com.payfort.fortpaymentsdk.views.model.PayComponents;

import java.util.HashMap;
import java.util.Map;

public class PayfortPayButton extends AppCompatButton {

    public PayfortPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Pay");
    }

    public void setup(String environment, final FortRequest fortRequest, PayComponents payComponents,
                      final PayFortCallback callback) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.startLoading();
                final Map<String, Object> response = new HashMap<>();
                response.put("merchant_reference", fortRequest.getRequestMap().get("merchant_reference"));
                response.put("response_message", "Payment not approved: no payment service here, nothing was paid");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(fortRequest.getRequestMap(), response);
                    }
                });
            }
        });
    }
}
