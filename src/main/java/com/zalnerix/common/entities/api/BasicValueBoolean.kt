package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A single flag wrapped so it can travel as a Parcelable or be sent as a body.
 */
@Parcelize
data class BasicValueBoolean(
    val value: Boolean
) : Parcelable
