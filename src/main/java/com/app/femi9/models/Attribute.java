package com.app.femi9.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chosen return option of a returned item: attribute_code says which (reason or resolution),
 * attribute_label is its text.
 */
public class Attribute {

    @SerializedName("attribute_code")
    @Expose
    private String attribute_code;
    @SerializedName("attribute_label")
    @Expose
    private String attribute_label;

    public String getAttribute_code() {
        return attribute_code;
    }

    public String getAttribute_label() {
        return attribute_label;
    }
}
