/*
 * Built in one step through the constructor and serialized by Gson with the keys customer_token,
 * new_password and current_password.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call: token, new password, current password.
 */
public class ChangePasswordRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("new_password")
    @Expose
    private String newPassword;
    @SerializedName("current_password")
    @Expose
    private String currentPassword;

    /**
     * All three parameters are String, so passing the new and current passwords in swapped order
     * still compiles and sends each under the wrong key.
     */
    public ChangePasswordRequest(String customerToken, String newPassword, String currentPassword) {
        this.customerToken = customerToken;
        this.newPassword = newPassword;
        this.currentPassword = currentPassword;
    }
}
