package com.app.femi9.data.response;

import com.app.femi9.models.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a product list: the products, the total count and whether more pages follow.
 */
public class ProductData {

    @SerializedName("products")
    @Expose
    private List<Product> products;
    @SerializedName("products_total")
    @Expose
    private String productsTotal;
    @SerializedName("has_more")
    @Expose
    private boolean hasMore;

    public List<Product> getProducts() {
        return products;
    }

    public String getProductsTotal() {
        return productsTotal;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
