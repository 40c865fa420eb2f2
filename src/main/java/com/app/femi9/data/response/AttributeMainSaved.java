package com.app.femi9.data.response;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Saved copy of an AttributeMain (a schema class of the Realm module; no screen reads it).
 */
public class AttributeMainSaved extends RealmObject {

    private RealmList<AttributeSaved> attribute;
}
