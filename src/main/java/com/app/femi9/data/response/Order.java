/*
 * Holds one customer order, parsed by Gson from the order history or order details answer and
 * passed between screens as a Parcelable. writeToParcel writes every field in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must always change
 * together. Products and totals travel as typed lists through their own CREATOR objects.
 */
package com.app.femi9.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.femi9.data.TotalAmount;
import com.app.femi9.models.OrderProduct;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order of the customer. orderId is the number shown, actual_order_id the id the server
 * uses for returns; can_cancel is 1 when it may still be cancelled. Passed to the detail screen as a
 * Parcelable.
 */
public class Order implements Parcelable {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("actual_order_id")
    @Expose
    private String actual_order_id;
    @SerializedName("date_added")
    @Expose
    private String dateAdded;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("base_currency_total")
    @Expose
    private String base_currency_total;
    @SerializedName("can_cancel")
    @Expose
    private Integer can_cancel;
    @SerializedName("customer_is_guest")
    @Expose
    private int customer_is_guest;
    @SerializedName("products")
    @Expose
    private List<OrderProduct> products;
    @SerializedName("totals")
    @Expose
    private List<TotalAmount> totals;

    public Order() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two string reads
     * would silently put values in the wrong fields, and a mismatched type would misread the rest
     * of the parcel.
     */
    protected Order(Parcel in) {
        orderId = in.readString();
        actual_order_id = in.readString();
        dateAdded = in.readString();
        status = in.readString();
        deliveryAddress = in.readString();
        paymentMethod = in.readString();
        name = in.readString();
        email = in.readString();
        telephone = in.readString();
        base_currency_total = in.readString();
        // can_cancel is a boxed Integer that may be null, so it is read with readValue. This pairs
        // with writeValue, which records the null so that it comes back as null.
        can_cancel = (Integer) in.readValue(Integer.class.getClassLoader());
        // customer_is_guest is a primitive int, so a missing key parses as 0 and a plain readInt
        // is enough.
        customer_is_guest = in.readInt();
        // Pairs with writeTypedList. A null list is written as a marker and comes back as null;
        // any other list is rebuilt as a new ArrayList through OrderProduct.CREATOR.
        products = in.createTypedArrayList(OrderProduct.CREATOR);
        totals = in.createTypedArrayList(TotalAmount.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild an Order, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(actual_order_id);
        dest.writeString(dateAdded);
        dest.writeString(status);
        dest.writeString(deliveryAddress);
        dest.writeString(paymentMethod);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(telephone);
        dest.writeString(base_currency_total);
        dest.writeValue(can_cancel);
        dest.writeInt(customer_is_guest);
        dest.writeTypedList(products);
        dest.writeTypedList(totals);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActual_order_id() {
        return actual_order_id;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBase_currency_total() {
        return base_currency_total;
    }

    /**
     * Returns null whenever the answer lacked can_cancel, so callers must check for null before
     * unboxing.
     */
    public Integer getCan_cancel() {
        return can_cancel;
    }

    public int getCustomer_is_guest() {
        return customer_is_guest;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public List<TotalAmount> getTotals() {
        return totals;
    }
}
