/*
 * Built in one constructor call and serialized by Gson under the keys in each @SerializedName. The
 * date of birth is sent as text, in whatever format the caller gives it.
 */
package com.app.femi9.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the update-my-details call. countryCode is the dialling code, telephone the number
 * without it.
 */
public class MyDetailsRequest {

    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("telephone")
    @Expose
    private String telephone;

    /**
     * Six String parameters are matched by position. countryCode comes before telephone; swapping
     * the two still compiles but sends the number as the code.
     */
    public MyDetailsRequest(String customerToken, String email, String dateOfBirth, String name,
            String countryCode, String telephone) {
        this.customerToken = customerToken;
        this.email = email;
        this.dateOfBirth = dateOfBirth;
        this.name = name;
        this.countryCode = countryCode;
        this.telephone = telephone;
    }
}
