/*
 * Holds a sub-category's id, name and header image as Gson parses them. As a RealmObject it can be
 * stored in Realm, and it declares no primary key.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A sub-category; headerImage is the banner shown above its product list.
 */
public class SubCategory extends RealmObject {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("header_image")
    @Expose
    private String headerImage;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getHeaderImage() {
        return headerImage;
    }
}
