/*
 * Holds the four home page sections of one main category as Realm lists, so the whole page is
 * stored and read back from Realm together with the HomeData that holds it. Gson fills each list
 * from its JSON key. A key missing from the answer leaves that list null in the parsed object.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The four home page sections of one main category.
 */
public class Banners extends RealmObject {

    @SerializedName("top_banner")
    @Expose
    private RealmList<TopBanner> topBanner;
    @SerializedName("category_tiles")
    @Expose
    private RealmList<CategoryTile> categoryTiles;
    @SerializedName("footer_banner")
    @Expose
    private RealmList<FooterBanner> footerBanner;
    @SerializedName("products_banner")
    @Expose
    private RealmList<ProductsBanner> productsBanner;

    public RealmList<TopBanner> getTopBanner() {
        return topBanner;
    }

    public RealmList<CategoryTile> getCategoryTiles() {
        return categoryTiles;
    }

    public RealmList<FooterBanner> getFooterBanner() {
        return footerBanner;
    }

    public RealmList<ProductsBanner> getProductsBanner() {
        return productsBanner;
    }
}
