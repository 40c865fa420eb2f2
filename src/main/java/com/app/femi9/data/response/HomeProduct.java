/*
 * A product of a home page products slider, parsed by Gson and stored in Realm with the rest of
 * the home content. Every field is kept as the string that was sent, including price, special and
 * currency. Any arithmetic or comparison on the prices needs parsing first.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A product shown in a home products slider.
 */
public class HomeProduct extends RealmObject {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("special")
    @Expose
    private String special;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("image")
    @Expose
    private String image;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }

    public String getCurrency() {
        return currency;
    }

    public String getImage() {
        return image;
    }
}
