package com.zalnerix.common.entities.uimodel.workout.program

/**
 * The virtual event type values the app tells apart.
 */
enum class VirtualEventType {
    LIVE
}
