package com.app.femi9.data.response;

import io.realm.RealmObject;

/**
 * Saved copy of a Variant (a schema class of the Realm module; no screen reads it).
 */
public class VariantSaved extends RealmObject {

    private String label;
    private String priceVariance;
    private String optionId;
    private String availableQuantity;
}
