/*
 * Assistants list, selected assistant and scroll index for one screen; each defaults to empty or
 * null.
 */
package booking.viewmodel

import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

data class OtherAssistatsUiState(
    val listAssistants: List<MemberPublicProfile> = emptyList(),
    val assistantSelected: MemberPublicProfile? = null,
    val indexToScroll: Int? = null
)
