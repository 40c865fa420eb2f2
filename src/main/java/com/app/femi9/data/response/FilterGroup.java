/*
 * A named filter group and its Filter values, parsed by Gson. getFilters returns the stored list
 * itself, so setting a value's checked flag through it changes this group's state.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A filter group (e.g. "Brand") with its values.
 */
public class FilterGroup {

    @SerializedName("filter_group")
    @Expose
    private String filterGroup;
    @SerializedName("filters")
    @Expose
    private List<Filter> filters;

    public String getFilterGroup() {
        return filterGroup;
    }

    public List<Filter> getFilters() {
        return filters;
    }
}
