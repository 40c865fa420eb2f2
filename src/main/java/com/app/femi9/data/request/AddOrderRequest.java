/*
 * Filled field by field through setters and turned by Gson into the JSON keys named in each
 * @SerializedName. Every field is text, including the address and store ids.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the place-order call for a signed-in customer. storepickup_storeId is set only when the
 * order is collected from a store.
 */
public class AddOrderRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("shipping_code")
    @Expose
    private String shippingCode;
    /**
     * Left null for delivery orders. Gson leaves null fields out of the JSON unless the Gson
     * instance uses serializeNulls, so the server then gets no storepickup_storeId key at all.
     */
    @SerializedName("storepickup_storeId")
    @Expose
    private String storepickup_storeId;

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setStorepickup_storeId(String storepickup_storeId) {
        this.storepickup_storeId = storepickup_storeId;
    }
}
