package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One main category (mId) with its categories, cached in Realm and replaced on each fetch.
 */
public class CategoryMain extends RealmObject {

    @PrimaryKey
    @SerializedName("m_id")
    @Expose
    private Integer mId;
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    public Integer getMId() {
        return mId;
    }

    public RealmList<Category> getCategories() {
        return categories;
    }
}
