package com.app.femi9.data.response;

import io.realm.RealmObject;

/**
 * Saved copy of an Attribute (a schema class of the Realm module; no screen reads it).
 */
public class AttributeSaved extends RealmObject {

    private String name;
    private String text;
}
