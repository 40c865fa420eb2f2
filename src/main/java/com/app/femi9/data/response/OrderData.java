package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the order history: the orders, their total count and whether more pages follow.
 */
public class OrderData {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("orders_total")
    @Expose
    private String ordersTotal;
    @SerializedName("has_more")
    @Expose
    private boolean hasMore;
    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public int getTotal() {
        return total;
    }

    public String getOrdersTotal() {
        return ordersTotal;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
