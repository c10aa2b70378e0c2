package com.zalnerix.common.entities.api.training.series

/**
 * Braro via.
 */
data class BraroVia(
    val label: String = "",
    val distance: Boolean = false,
    val timeDuration: Int = 0,
    val idWorkoutHeader: Int = 0,
    val idExerciseDetail: Int = 0,
    val weightLb: String = "",
    val weightKg: Double = 0.0,
    val numberRepetition: String = "",
    val numberSerie: String = "",
    val heartRate: String = "",
    val rhythm: String = "",
    val timeRestSeconds: Int = 0,
    val timeGetReference: String = "",
    val duration: Boolean = false,
    val beginDate: String = "",
    val durationSeconds: Boolean = false,
    val intensity: Int = 0,
    val percentageHit: Int = 0,
    val datePerformed: String = "",
    val load: String = "",
    val rest: String = "",
    val weight: Double = 0.0,
    val id: Int = 0
)
