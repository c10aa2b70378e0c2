package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filters selected.
 */
@Parcelize
class FiltersSelected : Parcelable
