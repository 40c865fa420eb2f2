package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A help/CMS page of the pages list: its label and identifier.
 */
public class CmsPagesData {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("identifier")
    @Expose
    private String identifier;

    public String getLabel() {
        return label;
    }

    public String getIdentifier() {
        return identifier;
    }
}
