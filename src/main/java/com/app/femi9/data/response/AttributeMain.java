/*
 * Wraps the attribute array from the product JSON as a RealmList so the group can be stored with a
 * product. getAttribute returns the live list when the object is managed.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A group of product attributes.
 */
public class AttributeMain extends RealmObject {

    @SerializedName("attribute")
    @Expose
    private RealmList<Attribute> attribute;

    public RealmList<Attribute> getAttribute() {
        return attribute;
    }
}
