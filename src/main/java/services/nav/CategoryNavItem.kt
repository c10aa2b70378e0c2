/*
 * Carries a category's id and name as a parcelable navigation argument. writeToParcel writes id
 * then name, and CREATOR must read them back in that order.
 */
package services.nav

import android.os.Parcel
import android.os.Parcelable

/**
 * Argumento parcelable de la pantalla de categoría.
 */
data class CategoryNavItem(
    val id: String,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CategoryNavItem> {
            // A null string read from the parcel fails the non-null assertion and throws, so both
            // fields must have been written.
            override fun createFromParcel(parcel: Parcel) = CategoryNavItem(
                parcel.readString()!!, parcel.readString()!!
            )
            override fun newArray(size: Int): Array<CategoryNavItem?> = arrayOfNulls(size)
        }
    }
}
