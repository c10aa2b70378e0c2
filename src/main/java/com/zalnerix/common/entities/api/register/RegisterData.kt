package com.zalnerix.common.entities.api.register

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Register data.
 */
@Parcelize
data class RegisterData(
    val name: String = "",
    val lastName: String = "",
    val country: Int = 0,
    val nif: String = "",
    val mobileNumber: String = "",
    val medicalInsuranceNumber: String = "",
    val user: String = "",
    val email: String = "",
    val preference: Preference? = null,
    val terms: Terms? = null
) : Parcelable
