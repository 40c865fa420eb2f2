/*
 * Wraps the shipping_methods array of a guest checkout. Gson builds one ShippingMethodGuest for
 * each element, and the list stays null when the key is missing.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shipping methods for a guest checkout.
 */
public class ShippingMethodGuestMain {

    @SerializedName("shipping_methods")
    @Expose
    private List<ShippingMethodGuest> shippingMethods;

    public List<ShippingMethodGuest> getShippingMethods() {
        return shippingMethods;
    }
}
