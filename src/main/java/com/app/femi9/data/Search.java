package com.app.femi9.data;

import io.realm.RealmObject;

/**
 * A search text the user ran, kept in Realm for the recent-searches list.
 */
public class Search extends RealmObject {

    private String searchText;

    public Search() {
    }

    public Search(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
