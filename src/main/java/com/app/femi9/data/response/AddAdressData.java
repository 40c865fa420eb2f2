package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of add-address and set-default: popup_content is a message to show, or "" for none.
 */
public class AddAdressData {

    @SerializedName("popup_content")
    @Expose
    private String popup_content;

    public String getPopup_content() {
        return popup_content;
    }
}
