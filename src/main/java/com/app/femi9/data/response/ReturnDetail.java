/*
 * Holds one return request in full as Gson parses it: its ids, date, status, comment and address
 * as plain strings, and products as ReturnProduct objects read by the same rules. Nothing sets a
 * field after parsing. A key missing from the answer leaves its field null.
 */
package com.app.femi9.data.response;

import com.app.femi9.models.ReturnProduct;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A return request in detail, with its items.
 */
public class ReturnDetail {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("date_requested")
    @Expose
    private String date_requested;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("shipping_address")
    @Expose
    private String shipping_address;
    /**
     * This is null, not an empty list, when the answer has no products key, so code that walks it
     * has to check first.
     */
    @SerializedName("products")
    @Expose
    private List<ReturnProduct> products;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDate_requested() {
        return date_requested;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public List<ReturnProduct> getProducts() {
        return products;
    }
}
