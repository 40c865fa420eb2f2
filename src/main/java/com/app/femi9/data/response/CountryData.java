/*
 * Gson target for the location lists answer, holding countries, cities and districts as plain Java
 * lists. It is not a Realm object, so none of this is cached, and a list missing from the answer
 * stays null.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The location lists: countries, cities and districts.
 */
public class CountryData {

    @SerializedName("countries")
    @Expose
    private List<Country> countries;
    @SerializedName("cities")
    @Expose
    private List<City> cities;
    @SerializedName("districts")
    @Expose
    private List<District> districts;

    public List<Country> getCountries() {
        return countries;
    }

    public List<City> getCities() {
        return cities;
    }

    public List<District> getDistricts() {
        return districts;
    }
}
