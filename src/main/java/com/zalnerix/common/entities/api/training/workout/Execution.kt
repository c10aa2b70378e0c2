package com.zalnerix.common.entities.api.training.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Execution.
 */
@Parcelize
data class Execution(val id: Int = 0, val name: String = "") : Parcelable
