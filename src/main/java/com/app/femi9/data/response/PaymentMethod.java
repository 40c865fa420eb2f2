/*
 * One checkout payment method, parsed by Gson and shared by the guest and signed-in payment method
 * answers. code identifies the method, title is its display text, and the two extra text fields
 * carry optional details. A key missing from the answer leaves its field null rather than empty.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment method offered at checkout; payment_instructions and tamara_instalments are "" when
 * there is nothing to add.
 */
public class PaymentMethod {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("payment_instructions")
    @Expose
    private String payment_instructions;
    @SerializedName("tamara_instalments")
    @Expose
    private String tamara_instalments;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getPayment_instructions() {
        return payment_instructions;
    }

    public String getTamara_instalments() {
        return tamara_instalments;
    }
}
