/*
 * Wraps one product image URL, parsed by Gson from the url key and storable in Realm, alongside a
 * transitionName that has no JSON key of its own.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ProductDetailImage extends RealmObject {

    @SerializedName("url")
    @Expose
    private String url;

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    private String transitionName;

    /**
     * Gson and Realm use this public no-arg constructor; the two-argument one builds an image in
     * code.
     */
    public ProductDetailImage(){}

    public ProductDetailImage(String url, String transitionName) {
        setUrl(url);
        setTransitionName(transitionName);
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
