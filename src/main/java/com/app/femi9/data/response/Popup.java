package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A popup of the home or checkout screen: shown when status is "1"; name holds the image URL,
 * text a message; is_subcriber "1" asks for an email subscription.
 */
public class Popup {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("is_subcriber")
    @Expose
    private String is_subcriber;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getIs_subcriber() {
        return is_subcriber;
    }
}
