/*
 * Holds one product as Gson maps it from a product list's JSON. The whole object is handed on to
 * the detail screen through Java serialization, so every field type, including the ImageP and
 * label elements inside the lists, must itself be serializable for that hand-off to succeed.
 * Prices, the discount and ids stay strings exactly as the JSON sent them; nothing is parsed here.
 */
package com.app.femi9.models;

import com.app.femi9.data.response.ImageP;
import com.app.femi9.data.response.label;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a product list. Handed to the detail screen as a Serializable. isRelatedProducts
 * and isBuyThisLook are 1 when the detail screen should load those rows.
 */
public class Product implements Serializable {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("special")
    @Expose
    private String special;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("discount_percentage")
    @Expose
    private String discount_percentage;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    /**
     * Stays null when the JSON has no images key, because Gson leaves missing fields at their
     * default.
     */
    @SerializedName("images")
    @Expose
    private List<ImageP> images;
    /**
     * A boxed Boolean, so it stays null rather than false when show_label is absent. Unboxing that
     * null straight into a boolean would throw.
     */
    @SerializedName("show_label")
    @Expose
    private Boolean show_label;
    @SerializedName("label")
    @Expose
    private List<label> label;
    @SerializedName("insider_category_id")
    @Expose
    private String insider_category_id;
    /**
     * These two are plain ints, so an absent key reads as 0, which counts the same as any value
     * other than 1.
     */
    @SerializedName("is_related_products")
    @Expose
    private int isRelatedProducts;
    @SerializedName("is_buy_this_look")
    @Expose
    private int isBuyThisLook;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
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

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public List<ImageP> getImages() {
        return images;
    }

    public Boolean getShow_label() {
        return show_label;
    }

    public List<label> getLabel() {
        return label;
    }

    public String getInsider_category_id() {
        return insider_category_id;
    }

    public int getIsRelatedProducts() {
        return isRelatedProducts;
    }

    public int getIsBuyThisLook() {
        return isBuyThisLook;
    }
}
