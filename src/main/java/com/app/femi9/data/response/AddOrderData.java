package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of place-order: orderId (the quote/order reference used for payment) and
 * real_order_id (the order number).
 */
public class AddOrderData {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("real_order_id")
    @Expose
    private String real_order_id;

    public String getOrderId() {
        return orderId;
    }

    public String getReal_order_id() {
        return real_order_id;
    }
}
