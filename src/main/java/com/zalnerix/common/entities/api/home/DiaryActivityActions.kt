package com.zalnerix.common.entities.api.home

/**
 * What a diary item opens; id is the item's action as the server sends it.
 */
enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    ACTIVITY_TO_WEB(2),
    ACTIVITY_WAIT_QUEUE(3),
    INDUCTION_TASK(4),
    SERVICE(5),
    VIDEO_CALL_DIARY(6);

    companion object {
        fun getType(id: Int?): DiaryActivityActions? = entries.firstOrNull { it.id == id }
    }
}
