/*
 * Carries one order item as Gson reads it from JSON, and lets it move between screens either as a
 * Parcel or as a Serializable. Gson fills the fields by their serialized names. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. remain_qty
 * and can_return are the only ints and go through readInt/writeInt; every other field is a string
 * and goes through readString/writeString.
 */
package com.app.femi9.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of an order. configurable_product_id opens the product again ("" when it cannot be
 * opened); remain_qty is how many can still be returned and can_return is 1 when a return is allowed.
 */
public class OrderProduct implements Parcelable, Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("configurable_product_id")
    @Expose
    private String configurable_product_id;
    @SerializedName("configurable_stock")
    @Expose
    private String configurable_stock;
    @SerializedName("insider_category_id")
    @Expose
    private String insider_category_id;
    @SerializedName("base_currency_price")
    @Expose
    private String base_currency_price;
    @SerializedName("actual_order_item_id")
    @Expose
    private String actual_order_item_id;
    @SerializedName("remain_qty")
    @Expose
    private int remain_qty;
    @SerializedName("can_return")
    @Expose
    private int can_return;
    @SerializedName("video_url")
    @Expose
    private String video_url;

    /**
     * Kept beside the Parcel constructor so that Gson and other callers can build an empty item.
     * Gson then sets each field by reflection from its serialized name.
     */
    public OrderProduct() {
    }

    /**
     * A Parcel carries no field names, so values come back purely by position. Moving or adding a
     * field on only one side shifts every later value into the wrong field, for example a string
     * read from the slot where remain_qty's int was written.
     */
    protected OrderProduct(Parcel in) {
        name = in.readString();
        price = in.readString();
        size = in.readString();
        quantity = in.readString();
        image = in.readString();
        sku = in.readString();
        configurable_product_id = in.readString();
        configurable_stock = in.readString();
        insider_category_id = in.readString();
        base_currency_price = in.readString();
        actual_order_item_id = in.readString();
        // The two ints sit between the eleventh string and video_url. They must be read here, not
        // at the end, to match the writer.
        remain_qty = in.readInt();
        can_return = in.readInt();
        video_url = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild items from a Parcel. newArray serves
     * typed arrays of items.
     */
    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel in) {
            return new OrderProduct(in);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    /**
     * 0 because the item holds no file descriptors, only strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(size);
        dest.writeString(quantity);
        dest.writeString(image);
        dest.writeString(sku);
        dest.writeString(configurable_product_id);
        dest.writeString(configurable_stock);
        dest.writeString(insider_category_id);
        dest.writeString(base_currency_price);
        dest.writeString(actual_order_item_id);
        // Written in the same position the Parcel constructor reads them. Both sides must change
        // together.
        dest.writeInt(remain_qty);
        dest.writeInt(can_return);
        dest.writeString(video_url);
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getImage() {
        return image;
    }

    public String getSku() {
        return sku;
    }

    public String getConfigurable_product_id() {
        return configurable_product_id;
    }

    public String getConfigurable_stock() {
        return configurable_stock;
    }

    public String getInsider_category_id() {
        return insider_category_id;
    }

    public String getBase_currency_price() {
        return base_currency_price;
    }

    public String getActual_order_item_id() {
        return actual_order_item_id;
    }

    public int getRemain_qty() {
        return remain_qty;
    }

    public int getCan_return() {
        return can_return;
    }

    public String getVideo_url() {
        return video_url;
    }
}
