package com.app.femi9.data.response;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Saved copy of an Options (a schema class of the Realm module; no screen reads it).
 */
public class OptionsSaved extends RealmObject {

    private String productOptionId;
    private RealmList<VariantSaved> variants;
}
