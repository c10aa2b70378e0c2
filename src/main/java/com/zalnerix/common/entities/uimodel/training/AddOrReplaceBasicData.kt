package com.zalnerix.common.entities.uimodel.training

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Add or replace basic data.
 */
@Parcelize
class AddOrReplaceBasicData : Parcelable