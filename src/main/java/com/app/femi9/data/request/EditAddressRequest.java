/*
 * Built in one constructor call and serialized by Gson. Apart from address_id, the keys match
 * CreateAddressRequest, so a change to one body's keys or parameter order should be mirrored in
 * the other.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the edit-address call: the add-address fields plus the id of the address changed.
 */
public class EditAddressRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("address_2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zone_id")
    @Expose
    private String zoneId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    /**
     * lat and lng are text and go out as JSON strings.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    /**
     * Maps the JSON key default, which is a Java keyword and cannot be a field name.
     */
    @SerializedName("default")
    @Expose
    private String isDefault;
    @SerializedName("near_by_district")
    @Expose
    private String nearByDistrict;
    @SerializedName("postcode")
    @Expose
    private String postcode;

    /**
     * Works like the create constructor but with addressId second. Its fifteen String parameters
     * are matched by position, so shifting one by a place still compiles and sends every later
     * value under the wrong key.
     */
    public EditAddressRequest(String customerToken, String addressId, String firstname,
            String lastname, String address1, String address2, String city, String zoneId,
            String countryId, String lat, String lng, String telephone, String isDefault,
            String nearByDistrict, String postcode) {
        this.customerToken = customerToken;
        this.addressId = addressId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.zoneId = zoneId;
        this.countryId = countryId;
        this.lat = lat;
        this.lng = lng;
        this.telephone = telephone;
        this.isDefault = isDefault;
        this.nearByDistrict = nearByDistrict;
        this.postcode = postcode;
    }
}
