/*
 * Holds one store finder location as Gson parses it from JSON, with every field, distance and
 * coordinates included, kept as a string. The getters only read; nothing sets a field after
 * parsing, and a key missing from the answer leaves its field null.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shop location of the store finder.
 */
public class StoresData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Latitude and longitude come in as strings, so any map or distance use has to parse them into
     * numbers first.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("phone_number")
    @Expose
    private String phone_number;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone_number() {
        return phone_number;
    }
}
