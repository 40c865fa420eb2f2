/*
 * Carries the customer token and the id of the address to remove, serialized by Gson as
 * customer_token and address_id. Both values are set once, in the constructor.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the delete-address call.
 */
public class DeleteRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("address_id")
    @Expose
    private String addressId;

    public DeleteRequest(String customerToken, String addressId) {
        this.customerToken = customerToken;
        this.addressId = addressId;
    }
}
