package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * New message.
 */
@Parcelize
class NewMessage : Parcelable
