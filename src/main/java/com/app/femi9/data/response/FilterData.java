package com.app.femi9.data.response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's chosen filters, kept in TinyDB: filter group name -> chosen value names. Starts
 * empty.
 */
public class FilterData {

    private HashMap<String, ArrayList<String>> hashMap = new HashMap<>();

    public HashMap<String, ArrayList<String>> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, ArrayList<String>> hashMap) {
        this.hashMap = hashMap;
    }
}
