/*
 * Holds one row of the returns list as Gson reads it from JSON. Each field takes the value of the
 * key in its SerializedName and stays null if that key is missing; the getters only read it back.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A return request of the returns list.
 */
public class ReturnData {

    @SerializedName("entity_id")
    @Expose
    private String entity_id;
    @SerializedName("increment_id")
    @Expose
    private String increment_id;
    @SerializedName("date_requested")
    @Expose
    private String date_requested;
    @SerializedName("status")
    @Expose
    private String status;

    public String getEntity_id() {
        return entity_id;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public String getDate_requested() {
        return date_requested;
    }

    public String getStatus() {
        return status;
    }
}
