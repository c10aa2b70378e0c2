package com.zalnerix.common.entities.api.training.series

/**
 * One logged series of an exercise, activity or sport: when it was done and what was done
 * (repetitions, load and weight, distance, duration, rest, heart rate...). The register screens
 * fill it in as the member edits it.
 */
data class BraroVia(
    var id: Int = 0,
    var idWorkoutHeader: Int = 0,
    var idExerciseDetail: Int = 0,
    var label: String? = null,
    var numberSerie: Int = 0,
    var numberSeries: Int = 0,
    var numberRepetition: Int = 0,
    var load: Double = 0.0,
    var weight: Double = 0.0,
    var weightKg: Double = 0.0,
    var weightLb: Double = 0.0,
    var distance: Int = 0,
    var duration: Int = 0,
    var rest: Int = 0,
    var timeRestSeconds: Int = 0,
    var heartRate: Int = 0,
    var rhythm: String? = null,
    var timeGetReference: String? = null,
    var intensity: Int = 0,
    var percentageHit: Int = 0,
    var beginDate: String = "",
    var datePerformed: String = ""
) {
    /** A serie as the series editor builds it: a past session's, or a new one after the last. */
    constructor(
        datePerformed: String, distance: Int, duration: Int, id: Int, idExerciseDetail: Int, load: Double,
        weight: Double, numberRepetition: Int?, numberSerie: Int, heartRate: Int, rest: Int, rhythm: String?
    ) : this(
        id = id, idExerciseDetail = idExerciseDetail, numberSerie = numberSerie, numberRepetition = numberRepetition ?: 0,
        load = load, weight = weight, distance = distance, duration = duration, rest = rest, heartRate = heartRate,
        rhythm = rhythm, datePerformed = datePerformed
    )
}
