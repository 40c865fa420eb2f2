package com.app.femi9.data.response;

import io.realm.RealmObject;

/**
 * Saved copy of a ProductDetailImage (a schema class of the Realm module; no screen reads
 * it).
 */
public class ProductDetailImageSaved extends RealmObject {

    private String url;
}
