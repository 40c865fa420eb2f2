/*
 * Gson target for the guest token answer. guestToken stays null when the answer has no guest_token
 * key.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the guest token call.
 */
public class GuestToken {

    @SerializedName("guest_token")
    @Expose
    private String guestToken;

    public String getGuestToken() {
        return guestToken;
    }
}
