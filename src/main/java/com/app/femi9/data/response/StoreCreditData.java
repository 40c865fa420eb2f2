/*
 * Holds one store credit history entry as Gson parses it. Every value, balance and balance change
 * included, stays the server's string, so any number formatting or arithmetic is left to the
 * caller.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store credit history line.
 */
public class StoreCreditData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("balance_change")
    @Expose
    private String balance_change;
    @SerializedName("action")
    @Expose
    private String action;

    public String getDate() {
        return date;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance_change() {
        return balance_change;
    }

    public String getAction() {
        return action;
    }
}
