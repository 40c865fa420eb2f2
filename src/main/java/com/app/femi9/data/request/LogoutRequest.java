package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that carries only the customer token (logout, refresh token).
 */
public class LogoutRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }
}
