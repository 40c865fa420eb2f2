package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose data is a single value, not a list (the pickup-points answer sends an HTML
 * string there): {"status": {...}, "data": "..."}.
 */
public class CloudBaseResponseStringData<T> {

    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("data")
    @Expose
    private T data;

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
