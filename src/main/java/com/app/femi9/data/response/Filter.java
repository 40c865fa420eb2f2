package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value of a filter group (e.g. a brand or a size). checked and brandName are kept locally
 * while the user picks filters.
 */
public class Filter implements Serializable {

    @SerializedName("filter_id")
    @Expose
    private String filterId;
    @SerializedName("name")
    @Expose
    private String name;
    private boolean checked;
    private String brandName;

    public String getFilterId() {
        return filterId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
