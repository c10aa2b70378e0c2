package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chat message that arrived by push: its title and text, who sent it, the conversation it
 * belongs to (identityOrigin) and an optional image.
 */
@Parcelize
data class NewMessage(
    val title: String = "",
    val message: String = "",
    val identitySender: String = "",
    val identityOrigin: String = "",
    val urlImage: String? = null
) : Parcelable
