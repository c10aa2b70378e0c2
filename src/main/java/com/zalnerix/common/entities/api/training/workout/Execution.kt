package com.zalnerix.common.entities.api.training.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Execution.
 */
@Parcelize
class Execution : Parcelable
