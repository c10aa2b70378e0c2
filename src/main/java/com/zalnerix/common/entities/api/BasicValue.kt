package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A single string wrapped so it can travel as a Parcelable navigation argument.
 */
@Parcelize
data class BasicValue(
    val value: String
) : Parcelable
