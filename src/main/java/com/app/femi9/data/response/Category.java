/*
 * A category inside a main category, parsed by Gson and stored in Realm as part of its
 * CategoryMain. It holds its id, name and image plus a Realm list of sub-categories, so the
 * category tree is saved and loaded as one nested graph.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A category of a main category, with its sub-categories (children).
 */
public class Category extends RealmObject {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("children")
    @Expose
    private RealmList<SubCategory> children;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public RealmList<SubCategory> getChildren() {
        return children;
    }
}
