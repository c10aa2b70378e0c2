package com.zalnerix.common.entities.uimodel.training

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Obsa lin exercise details info.
 */
@Parcelize
class ObsaLinExerciseDetailsInfo : Parcelable