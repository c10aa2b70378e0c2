package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Staff.
 */
@Parcelize
data class Staff(
    val idStaff: String = "",
    val urlPhoto: String = "",
    val name: String = "",
    val lastName: String = ""
) : Parcelable
