package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * New message: a chat push as the messaging service reads it (text, title, sender, the
 * conversation it came from and the sender's picture).
 */
@Parcelize
class NewMessage(
    val text: String? = null,
    val title: String? = null,
    val identitySender: String? = null,
    val identityOrigin: String? = null,
    val urlImage: String? = null
) : Parcelable
