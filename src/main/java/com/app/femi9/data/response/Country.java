package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country the shop ships to. states_api is 1 when its states come from the state list call;
 * postcode_required is 1 when an address there needs a post code.
 */
public class Country {

    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("iso_code2")
    @Expose
    private String isoCode2;
    @SerializedName("states_api")
    @Expose
    private int states_api;
    @SerializedName("postcode_required")
    @Expose
    private int postcode_required;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getIsoCode2() {
        return isoCode2;
    }

    public int getStates_api() {
        return states_api;
    }

    public int getPostcode_required() {
        return postcode_required;
    }
}
