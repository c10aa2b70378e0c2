package com.zalnerix.common.entities.uimodel.chat

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Conversation active.
 */
@Parcelize
data class ConversationActive(
    val date: String = ""
) : Parcelable
