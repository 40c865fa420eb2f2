package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Home page content of one main category (mId, as in the category menu), cached in Realm and
 * replaced on each fetch.
 */
public class HomeData extends RealmObject {

    @PrimaryKey
    @SerializedName("m_id")
    @Expose
    private Integer mId;
    @SerializedName("banners")
    @Expose
    private Banners banners;

    public Integer getMId() {
        return mId;
    }

    public Banners getBanners() {
        return banners;
    }
}
