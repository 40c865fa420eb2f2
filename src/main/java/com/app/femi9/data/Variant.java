/*
 * Maps one selectable value of a product option from JSON and stores it in Realm. The price change
 * and the stock both arrive as text.
 */
package com.app.femi9.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One size/colour choice of a product option: its option id, label, price change, stock and
 * size note.
 */
public class Variant extends RealmObject {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("price_variance")
    @Expose
    private String priceVariance;
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("available_quantity")
    @Expose
    private String availableQuantity;
    @SerializedName("description")
    @Expose
    private String description;

    public String getLabel() {
        return label;
    }

    public String getPriceVariance() {
        return priceVariance;
    }

    /**
     * The only setter, so the price change is the one value a caller can replace after parsing; on
     * a managed object this needs a write transaction.
     */
    public void setPriceVariance(String priceVariance) {
        this.priceVariance = priceVariance;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getDescription() {
        return description;
    }
}
