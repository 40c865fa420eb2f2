/*
 * Holds the signed-in customer as a Realm object, parsed by Gson from the login answer. Unlike
 * most response types here, it has setters for the token and profile fields, so the stored row can
 * be changed in place instead of being replaced. Realm only accepts such writes on a managed
 * object inside a write transaction.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The signed-in customer, stored in Realm (one row) after login.
 */
public class LoginData extends RealmObject {

    /**
     * The customer token. It is the only identifier here with a setter; user_id changes only when
     * a new answer is parsed.
     */
    @SerializedName("customer_token")
    @Expose
    private String customerToken;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    /**
     * Kept as the raw string sent by the server; nothing here parses or checks its date format.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    /**
     * Boxed Boolean, so it is null when the answer omits newsletter, and unboxing it directly
     * would throw.
     */
    @SerializedName("newsletter")
    @Expose
    private Boolean newsletter;

    public String getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }
}
