/*
 * Wraps the shipping_methods array of a signed-in checkout as ShippingMethod objects. The list is
 * null if the key is missing.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shipping methods for a signed-in checkout.
 */
public class ShippingMethodMain {

    @SerializedName("shipping_methods")
    @Expose
    private List<ShippingMethod> shippingMethods;

    public List<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }
}
