package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One slide of a home banner: its picture, and where a tap leads (url, or the product list of
 * categoryId with its title).
 */
public class Image extends RealmObject {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("list_type")
    @Expose
    private String listType;
    @SerializedName("title")
    @Expose
    private String title;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getListType() {
        return listType;
    }

    public String getTitle() {
        return title;
    }
}
