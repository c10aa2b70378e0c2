package com.zalnerix.common.entities.uimodel.training

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Obsa lin workout info.
 */
@Parcelize
class ObsaLinWorkoutInfo : Parcelable