package com.zalnerix.common.entities.api.integration

/**
 * Where a workout sent to a gym machine comes from; id travels as the "origin" intent extra.
 */
enum class WorkoutMobileOrigin(val id: Int) {
    ASSIGNED(1),
    CREATED(2),
    FROM_BOOKING(3);

    companion object {
        fun getType(id: Int?): WorkoutMobileOrigin = entries.firstOrNull { it.id == id } ?: ASSIGNED

        fun getType(id: String?): WorkoutMobileOrigin = getType(id?.toIntOrNull())
    }
}
