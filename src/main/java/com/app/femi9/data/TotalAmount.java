/*
 * Carries one order-total line from the JSON answer into Gson-mapped fields and between screens as
 * a Parcelable. The parcel constructor and writeToParcel are the two halves of that trip.
 */
package com.app.femi9.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order total (subtotal, shipping, tax, cash-on-delivery fee, grand total):
 * code names the line, title and text are shown, value is the amount as a number.
 */
public class TotalAmount implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private double value;

    public TotalAmount() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (code, title, text, value); changing one
     * order without the other shifts every field.
     */
    protected TotalAmount(Parcel in) {
        code = in.readString();
        title = in.readString();
        text = in.readString();
        value = in.readDouble();
    }

    /**
     * Android looks this up by the name CREATOR when unparcelling, and uses newArray for arrays.
     */
    public static final Creator<TotalAmount> CREATOR = new Creator<TotalAmount>() {
        @Override
        public TotalAmount createFromParcel(Parcel in) {
            return new TotalAmount(in);
        }

        @Override
        public TotalAmount[] newArray(int size) {
            return new TotalAmount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeDouble(value);
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public double getValue() {
        return value;
    }
}
