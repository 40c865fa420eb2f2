package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the set-default-address call: default is "1" to make the address the default.
 */
public class SetDefaultRequest {

    @SerializedName("default")
    @Expose
    private String isDefault;
    @SerializedName("address_id")
    @Expose
    private String addressId;

    public SetDefaultRequest(String isDefault, String addressId) {
        this.isDefault = isDefault;
        this.addressId = addressId;
    }
}
