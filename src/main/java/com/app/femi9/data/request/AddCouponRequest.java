/*
 * Gson turns the two fields into the customer_token and coupon JSON keys. A field whose setter is
 * never called stays null, and Gson by default leaves it out of the body.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the apply-coupon call for a signed-in customer.
 */
public class AddCouponRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("coupon")
    @Expose
    private String coupon;

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
