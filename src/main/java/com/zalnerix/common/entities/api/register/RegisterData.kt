package com.zalnerix.common.entities.api.register

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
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
    val address: String = "",
    val mobileNumber: String = "",
    val email: String = "",
    val password: String = "",
    var birthday: String? = null,
    var gender: Int? = null,
    var height: Int? = null,
    val preference: @RawValue Preference? = null,
    val terms: @RawValue Terms? = null
) : Parcelable
