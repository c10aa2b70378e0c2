package com.zalnerix.common.entities.uimodel.booking

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Other assistants data.
 */
@Parcelize
data class OtherAssistantsData(
    val memberSelected: @RawValue MemberPublicProfile? = null,
    val otherAssistants: @RawValue List<MemberPublicProfile> = emptyList()
) : Parcelable
