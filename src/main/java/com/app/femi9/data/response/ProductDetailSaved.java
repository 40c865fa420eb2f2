/*
 * Stores a ProductDetail in Realm together with a product id key and a user id, and has no Gson
 * mapping of its own.
 */
package com.app.femi9.data.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductDetailSaved extends RealmObject {
    /**
     * Named getProductId but returns productIdSaved, the field written by setProductIdSaved.
     */
    public String getProductId() {
        return productIdSaved;
    }

    public void setProductIdSaved(String productIdSaved) {
        this.productIdSaved = productIdSaved;
    }

    /**
     * Keyed by product id alone, so at most one saved entry exists per product, whatever userId
     * holds.
     */
    @PrimaryKey
    private String productIdSaved;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    private ProductDetail productDetail;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

}
