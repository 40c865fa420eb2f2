package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the category tree call: {"data": [main categories]}.
 */
public class CategoryData {

    @SerializedName("data")
    @Expose
    private List<CategoryMain> data;

    public List<CategoryMain> getData() {
        return data;
    }
}
