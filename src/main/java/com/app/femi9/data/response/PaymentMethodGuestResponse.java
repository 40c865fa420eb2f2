/*
 * Gson target for the guest payment methods answer. It reads the payment_methods key into a list
 * of PaymentMethod, the same key that PaymentMethodMain reads.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment methods for a guest checkout.
 */
public class PaymentMethodGuestResponse {

    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
