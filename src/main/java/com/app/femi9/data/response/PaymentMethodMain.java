package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment methods for a signed-in checkout. Callers read the list through getShippingMethods.
 */
public class PaymentMethodMain {

    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> shippingMethods;

    public List<PaymentMethod> getShippingMethods() {
        return shippingMethods;
    }
}
