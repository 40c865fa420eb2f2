/*
 * Holds a titled banner section parsed by Gson and storable in Realm; its images key carries a
 * list of HomeProduct entries rather than plain image URLs.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductsBanner extends RealmObject {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("images")
    @Expose
    private RealmList<HomeProduct> images;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Gson builds the banner through this constructor, so images stays null when the response has
     * no images key, and callers must null-check getImages().
     */
    public ProductsBanner() {
        setImages(null);
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The images
     */
    public RealmList<HomeProduct> getImages() {
        // Returns null for an unmanaged banner without images; a banner read back from Realm
        // yields its managed list.
        return images;
    }

    /**
     * 
     * @param images
     *     The images
     */
    public void setImages(RealmList<HomeProduct> images) {
        this.images = images;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
