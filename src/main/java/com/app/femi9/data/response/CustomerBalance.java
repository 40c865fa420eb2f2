package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Store credit of the customer: balance as a number and totalBalance as display text with
 * currency.
 */
public class CustomerBalance {

    @SerializedName("balance")
    @Expose
    private Integer balance;
    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    public Integer getBalance() {
        return balance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }
}
