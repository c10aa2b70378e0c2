package com.zalnerix.common.entities.api

/**
 * Personal data.
 */
data class PersonalData(
    val name: String = "",
    val lastName: String = "",
    val email: String = "",
    val mobileNumber: String = "",
    val birthdate: String? = null,
    val urlFacialRecognition: String? = null,
    val height: Double = 0.0,
    val gender: Int = 0,
    /** The diet's answers: activity level (1-4), fitness goal and workout time (1-2); 0 unset. */
    val activityLevel: Int = 0,
    val fitnessGoal: Int = 0,
    val workoutSchedule: Int = 0,
    /** The last height (cm) and weight (kg) on record, which the settings show. */
    val measurements: PersonalMeasurements = PersonalMeasurements()
) {
    /** The member's age in whole years from the birthdate (yyyy-MM-dd…); 0 when it is unknown. */
    val age: Int
        get() = birthdate?.take(10)?.let {
            runCatching { java.time.Period.between(java.time.LocalDate.parse(it), java.time.LocalDate.now()).years }.getOrNull()
        } ?: 0
}

/** A member's height and weight as the personal data carries them. */
data class PersonalMeasurements(
    val height: Double = 0.0,
    val weight: Double = 0.0
)
