/*
 * Holds one pickup store as Gson parses it from JSON. All eight fields, coordinates included, are
 * strings read back by plain getters, and any key missing from the answer leaves its field null.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store where an order can be collected.
 */
public class StoresPickupData {

    /**
     * The store's id as the server sends it. The other fields are name, contact and location data.
     */
    @SerializedName("storelocator_id")
    @Expose
    private String storelocator_id;
    @SerializedName("storename")
    @Expose
    private String storename;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("storeemail")
    @Expose
    private String storeemail;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    /**
     * Coordinates arrive as strings and need parsing before any numeric use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getStorelocator_id() {
        return storelocator_id;
    }

    public String getStorename() {
        return storename;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getStoreemail() {
        return storeemail;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
