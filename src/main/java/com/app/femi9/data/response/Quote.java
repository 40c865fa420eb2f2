package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The price quote of a shipping method: its code, title and cost.
 */
public class Quote {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cost")
    @Expose
    private String cost;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getCost() {
        return cost;
    }
}
