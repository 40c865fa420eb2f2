package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shipping method of a guest checkout.
 */
public class ShippingMethodGuest {

    @SerializedName("quote")
    @Expose
    private Quote quote;

    public Quote getQuote() {
        return quote;
    }
}
