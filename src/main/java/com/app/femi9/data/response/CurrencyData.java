package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A currency the shop sells in, cached in Realm and replaced on each fetch (keyed by its ISO 4217
 * code).
 */
public class CurrencyData extends RealmObject {

    @PrimaryKey
    @SerializedName("code")
    @Expose
    private String code;
}
