package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A label shown on a product card (e.g. "NEW"): text and colours as #RRGGBB.
 */
public class label implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_color")
    @Expose
    private String text_color;
    @SerializedName("background_color")
    @Expose
    private String background_color;

    public String getText() {
        return text;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBackground_color() {
        return background_color;
    }
}
