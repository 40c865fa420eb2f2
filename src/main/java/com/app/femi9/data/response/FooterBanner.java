/*
 * One banner of a home page's footer section, parsed by Gson and stored in Realm inside Banners.
 * Its fields match CategoryTile one for one: type, title, description, URL, category id and list
 * type describe the banner, and images holds its slides.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A banner of the home page's footer section; same shape and tap rule as TopBanner.
 */
public class FooterBanner extends RealmObject {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("list_type")
    @Expose
    private String listType;
    /**
     * Realm list of slides. Each Image carries its own url, category id, list type and title, so a
     * tap on one slide can lead somewhere other than the banner's own link.
     */
    @SerializedName("images")
    @Expose
    private RealmList<Image> images;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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

    public RealmList<Image> getImages() {
        return images;
    }
}
