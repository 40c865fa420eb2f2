package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city of the chosen country or state.
 */
public class City {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
