/*
 * Holds the two lists of ReturnAttribute choices, reasons and resolutions, as Gson parses them.
 * Either list is null when its key is missing from the JSON.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The return choices for an order: reasons and resolutions.
 */
public class ReturnView {

    @SerializedName("items_reason")
    @Expose
    private List<ReturnAttribute> items_reason;
    @SerializedName("items_resolution")
    @Expose
    private List<ReturnAttribute> items_resolution;

    public List<ReturnAttribute> getItems_reason() {
        return items_reason;
    }

    public List<ReturnAttribute> getItems_resolution() {
        return items_resolution;
    }
}
