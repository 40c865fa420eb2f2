// Stand-in for the Tamara SDK's money amount (not served here), beside the project's own Item.kt:
// a value and its currency, parcelled in that order.
package co.aldarix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Amount implements Parcelable {
    @SerializedName("amount")
    private final double amount;
    @SerializedName("currency")
    private final String currency;

    public Amount(double amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    private Amount(Parcel in) {
        amount = in.readDouble();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
