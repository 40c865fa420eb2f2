/*
 * Maps one item of a return request from JSON through Gson. It has only getters and no setters.
 * Quantities arrive as strings, so comparing the requested and approved counts means parsing them
 * first.
 */
package com.app.femi9.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An item of a return request: its quantities, status and chosen reason/resolution
 * (attribute).
 */
public class ReturnProduct {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("qty_requested")
    @Expose
    private String qty_requested;
    @SerializedName("qty_approved")
    @Expose
    private String qty_approved;
    @SerializedName("product_image")
    @Expose
    private String product_image;
    /**
     * Null when the key is absent. Each entry is told apart by its attribute_code, not by its
     * place in the list.
     */
    @SerializedName("attribute")
    @Expose
    private List<Attribute> attribute;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getQty_requested() {
        return qty_requested;
    }

    public String getQty_approved() {
        return qty_approved;
    }

    public String getProduct_image() {
        return product_image;
    }

    public List<Attribute> getAttribute() {
        return attribute;
    }
}
