/*
 * Read from the address JSON through Gson and kept in Realm, so screens can show addresses without
 * another call. With no @PrimaryKey, Realm rejects copyToRealmOrUpdate for this class: each save
 * adds a new row, and clearing old rows is left to the caller.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A saved address of the customer. Stored in Realm (no key) and handed between screens as a
 * Serializable. getNumber gives the telephone number without its dialling code (country_code).
 */
public class Address extends RealmObject implements Serializable {

    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("address_2")
    @Expose
    private String address2;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zone_id")
    @Expose
    private String zoneId;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("w3w")
    @Expose
    private String w3w;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("zone_code")
    @Expose
    private String zoneCode;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("iso_code2")
    @Expose
    private String isoCode2;
    @SerializedName("iso_code3")
    @Expose
    private String isoCode3;
    @SerializedName("address_format")
    @Expose
    private String addressFormat;
    /**
     * The JSON key default is a Java keyword, hence the name _default. As a boxed Boolean it stays
     * null when the JSON has no default key, and unboxing the null from getDefault in a condition
     * throws NullPointerException.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    /**
     * optional and near_by_district are free text and may be absent from the JSON, in which case
     * their getters return null.
     */
    @SerializedName("optional")
    @Expose
    private String optional;
    @SerializedName("english_name")
    @Expose
    private String english_name;
    @SerializedName("near_by_district")
    @Expose
    private String near_by_district;

    public String getAddressId() {
        return addressId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    /**
     * Reads the telephone field; combine it with getCountry_code to get the full number.
     */
    public String getNumber() {
        return telephone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getZone() {
        return zone;
    }

    public String getCountry() {
        return country;
    }

    public Boolean getDefault() {
        return _default;
    }

    public String getOptional() {
        return optional;
    }

    public String getNear_by_district() {
        return near_by_district;
    }
}
