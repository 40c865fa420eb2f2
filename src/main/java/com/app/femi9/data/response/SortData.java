package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sort choice of product lists: text is shown, value is "field_direction" (e.g.
 * "price_asc"). Cached in Realm, keyed by value.
 */
public class SortData extends RealmObject {

    @SerializedName("text")
    @Expose
    private String text;
    @PrimaryKey
    @SerializedName("value")
    @Expose
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
