package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the guest place-order call: same ids as AddOrderData.
 */
public class GuestOrderID {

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
