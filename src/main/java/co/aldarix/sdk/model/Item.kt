/*
 * Holds one order line item with Gson key names and packs it into an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must walk the fields in the same order: three strings, unit price,
 * quantity, discount, tax, total, then type. Each Amount is preceded by a 1 or 0 presence flag.
 */
package co.aldarix.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Item(
    var name: String = "",
    @SerializedName("reference_id")
    var referenceId: String = "",
    var sku: String = "",
    @SerializedName("unit_price")
    var unitPrice: Amount? = null,
    var quantity: Int = 0,
    @SerializedName("discount_amount")
    var discountAmount: Amount? = null,
    @SerializedName("tax_amount")
    var taxAmount: Amount? = null,
    @SerializedName("total_amount")
    var totalAmount: Amount? = null,
    var type: String = "DIGITAL"
) : Parcelable {

    /**
     * Field order here is the wire format, so reordering or adding a write without the same change
     * in createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(referenceId)
        parcel.writeString(sku)
        // Each optional amount is preceded by a presence flag
        val unitPrice = unitPrice
        // Writes 1 and then the Amount's own parcel form, or only 0 when it is null; for example,
        // a null unit price uses a single int, so quantity is the next value read.
        if (unitPrice != null) {
            parcel.writeInt(1)
            unitPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Quantity sits between the unit price block and the discount block, so the reader must
        // take it right after the unit price.
        parcel.writeInt(quantity)
        val discountAmount = discountAmount
        if (discountAmount != null) {
            parcel.writeInt(1)
            discountAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val taxAmount = taxAmount
        if (taxAmount != null) {
            parcel.writeInt(1)
            taxAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val totalAmount = totalAmount
        if (totalAmount != null) {
            parcel.writeInt(1)
            totalAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values by position in the constructor's parameter order, and the nested Amount format
     * must match Amount's own writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) as Amount else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) as Amount else null,
                if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) as Amount else null,
                if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) as Amount else null,
                parcel.readString()!!
            )
        }

        /**
         * Allocates a typed array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
