/*
 * Gson target for the order details answer, wrapping a single Order under the order key.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the order details call.
 */
public class OrderDetails {

    @SerializedName("order")
    @Expose
    private Order order;

    public Order getOrder() {
        return order;
    }
}
