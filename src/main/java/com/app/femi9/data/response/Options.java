package com.app.femi9.data.response;

import com.app.femi9.data.Variant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A product option (e.g. size) with its variants; productOptionId is the key the bag sends the
 * chosen variant under.
 */
public class Options extends RealmObject {

    @SerializedName("product_option_id")
    @Expose
    private String productOptionId;
    @SerializedName("variants")
    @Expose
    private RealmList<Variant> variants;

    public String getProductOptionId() {
        return productOptionId;
    }

    public RealmList<Variant> getVariants() {
        return variants;
    }
}
