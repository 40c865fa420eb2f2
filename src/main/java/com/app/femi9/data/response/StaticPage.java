/*
 * Holds a page's title and content as Gson parses them. As a RealmObject it can also be stored in
 * Realm, and it declares no primary key.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A content page (terms, help): title and HTML content.
 */
public class StaticPage extends RealmObject {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
