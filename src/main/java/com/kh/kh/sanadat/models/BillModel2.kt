/*
 * Holds one bill line item and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The platform rebuilds items through CREATOR. BigDecimal values are sent as
 * strings so that their scale survives the trip.
 */
package com.kh.kh.sanadat.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BillModel2(
    var id:Int,
    var billId:Int,
    var prodId:Int,
    var unit:String,
    var amount: BigDecimal,
    var price: BigDecimal,
    var prodName:String,
    var buyprice:BigDecimal,
    var unitNum:Int,
    var sprice2:BigDecimal,
    var sprice3:BigDecimal,
    var count2:BigDecimal,
    var count3:BigDecimal,
    var unit2:String,
    var unit3:String,
    var exdate:String,
    var defunit:Int,
    var total: BigDecimal,
    var unit1:String,
    var sprice1: BigDecimal,
    var price2: BigDecimal,
    var dated:Boolean,
    var cprice: BigDecimal,
):Parcelable{
    /**
     * Every read must match writeToParcel in the same position. Any field added, removed or moved
     * in one place must be changed in the other, or later values land in the wrong fields. A null
     * string makes !! throw, and malformed decimal text makes BigDecimal throw
     * NumberFormatException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        BigDecimal(parcel.readString()!!),
        BigDecimal(parcel.readString()!!),
        parcel.readString()!!,
        BigDecimal(parcel.readString()!!),
        parcel.readInt(),
        BigDecimal(parcel.readString()!!),
        BigDecimal(parcel.readString()!!),
        BigDecimal(parcel.readString()!!),
        BigDecimal(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        BigDecimal(parcel.readString()!!),
        parcel.readString()!!,
        BigDecimal(parcel.readString()!!),
        BigDecimal(parcel.readString()!!),
        parcel.readByte() != 0.toByte(),
        BigDecimal(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(billId)
        parcel.writeInt(prodId)
        parcel.writeString(unit)
        // BigDecimal.toString keeps the scale, so a value of 2.50 is read back as 2.50, not 2.5.
        parcel.writeString(amount.toString())
        parcel.writeString(price.toString())
        parcel.writeString(prodName)
        parcel.writeString(buyprice.toString())
        parcel.writeInt(unitNum)
        parcel.writeString(sprice2.toString())
        parcel.writeString(sprice3.toString())
        parcel.writeString(count2.toString())
        parcel.writeString(count3.toString())
        parcel.writeString(unit2)
        parcel.writeString(unit3)
        parcel.writeString(exdate)
        parcel.writeInt(defunit)
        parcel.writeString(total.toString())
        parcel.writeString(unit1)
        parcel.writeString(sprice1.toString())
        parcel.writeString(price2.toString())
        // The boolean is stored as a single byte, 1 for true and 0 for false. The reader treats
        // any nonzero byte as true.
        parcel.writeByte(if (dated) 1 else 0)
        parcel.writeString(cprice.toString())
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it unparcels a BillModel2.
     */
    companion object CREATOR : Parcelable.Creator<BillModel2> {
        override fun createFromParcel(parcel: Parcel): BillModel2 {
            return BillModel2(parcel)
        }

        /**
         * Returns an array of nulls that the platform fills as it reads the items.
         */
        override fun newArray(size: Int): Array<BillModel2?> {
            return arrayOfNulls(size)
        }
    }


}
