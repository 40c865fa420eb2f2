package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payfort SDK token from the server; test_mode "1" means the sandbox.
 */
public class GetPayfortTokenData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("test_mode")
    @Expose
    private String test_mode;

    public String getToken() {
        return token;
    }

    public String getTest_mode() {
        return test_mode;
    }
}
