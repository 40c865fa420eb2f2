package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of most server answers: {"status": {...}, "data": [...]}. The data list holds the
 * payload items of type T (callers read the first one for single results).
 */
public class CloudBaseResponse<T> {

    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("data")
    @Expose
    private List<T> data;

    public Status getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
