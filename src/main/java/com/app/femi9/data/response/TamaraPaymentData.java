package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Tamara/Tabby session calls: the checkout page to open.
 */
public class TamaraPaymentData {

    @SerializedName("redirect_url")
    @Expose
    private String redirect_url;

    public String getRedirect_url() {
        return redirect_url;
    }
}
