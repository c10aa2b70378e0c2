package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chat message that arrived by push: its text, who sent it, where from, and the sender image.
 */
@Parcelize
data class NewMessage(
    val textPush: String? = null,
    val stringPush: String? = null,
    val identitySender: String? = null,
    val identityOrigin: String? = null,
    val urlImage: String? = null
) : Parcelable
