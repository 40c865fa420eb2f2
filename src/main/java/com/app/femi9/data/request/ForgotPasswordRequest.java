/*
 * Serialized by Gson as a one-key JSON object holding the email given to the constructor.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the reset-password-by-email call.
 */
public class ForgotPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
