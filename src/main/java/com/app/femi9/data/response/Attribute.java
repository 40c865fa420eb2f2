package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A product attribute: its name (e.g. "findmyfit") and text value.
 */
public class Attribute extends RealmObject {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("text")
    @Expose
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
