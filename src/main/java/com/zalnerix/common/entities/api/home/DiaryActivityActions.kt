package com.zalnerix.common.entities.api.home

/**
 * The diary activity actions values the app tells apart.
 */
enum class DiaryActivityActions {
    ACTIVITY,
    ACTIVITY_TO_WEB,
    ACTIVITY_WAIT_QUEUE,
    INDUCTION_TASK,
    SERVICE,
    VIDEO_CALL_DIARY
}
