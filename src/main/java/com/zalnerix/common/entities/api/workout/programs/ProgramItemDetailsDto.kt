package com.zalnerix.common.entities.api.workout.programs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Program item details dto as the server sends it.
 */
@Parcelize
class ProgramItemDetailsDto : Parcelable
