package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Stored picture of a home product (a schema class of the Realm module; no screen reads it).
 */
public class HomeProductsImage extends RealmObject {

    @SerializedName("url")
    @Expose
    private String url;
}
