/*
 * A Parcelable pair holding a QR's type and its raw scanned text, so it can be passed between
 * Android components.
 */
package app.qr2

import android.os.Parcel
import android.os.Parcelable

data class QRData(val qrType:String, val qrCodeString: String): Parcelable{
    /**
     * The fields are read in the same order writeToParcel writes them, and null is rejected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(qrType)
        out.writeString(qrCodeString)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the parcel factory through the CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<QRData> {
        override fun createFromParcel(parcel: Parcel): QRData {
            return QRData(parcel)
        }

        override fun newArray(size: Int): Array<QRData?> {
            return arrayOfNulls(size)
        }
    }

}
