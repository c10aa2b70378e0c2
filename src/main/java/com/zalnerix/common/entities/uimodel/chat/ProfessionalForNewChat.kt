package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A professional the member can open a chat with.
 */
@Parcelize
data class ProfessionalForNewChat(
    val idUser: Int = 0,
    val idCenter: Int = 0,
    val name: String = "",
    val urlPhoto: String? = null
) : Parcelable
