package app.health.detail

import app.health.HealthStatus
import app.slider.SliderRange
import app.weight.WeightDetailProIndexes
import health.HealthLevel

/**
 * The physical-state cards of a body-composition weighing: each measure against its healthy
 * ranges (the bands of the card's bar, coloured by their level; the card takes the colour of the
 * band the value falls in).
 */
private fun status(value: Double, symbol: String, type: Int, start: Float, bands: List<Pair<Float, HealthLevel>>): HealthStatus {
    var from = start
    val ranges = bands.map { (to, level) -> SliderRange(level.textRes, level.colorRes, from..to).also { from = to } }
    val v = value.toFloat().coerceIn(start, bands.last().first)
    val current = ranges.firstOrNull { v <= it.valueRange.endInclusive } ?: ranges.last()
    return HealthStatus(v, value.toFloat(), symbol, current.color!!, type, start..bands.last().first, ranges)
}

class ImcDetail(private val imc: Double) {
    fun toMetricItem() = mapToHealthStatus()

    fun mapToHealthStatus() = status(
        imc, "", WeightDetailProIndexes.IMCById.ordinal, 10f,
        listOf(18.5f to HealthLevel.IMPROVABLE, 25f to HealthLevel.EXCELLENT, 30f to HealthLevel.IMPROVABLE, 45f to HealthLevel.DANGEROUS)
    )
}

/** Body fat (%): healthy bands by gender (0 male), a little higher from 40 years on. */
class BodyFatDetail(private val gender: Int, private val age: Int, private val percentage: Double) {
    fun getHealthStatus() = mapToHealthStatus()

    fun mapToHealthStatus(): HealthStatus {
        val shift = if (age >= 40) 2f else 0f
        val (low, high, obese) = if (gender == 0) Triple(8f, 20f, 25f) else Triple(21f, 33f, 39f)
        return status(
            percentage, "%", WeightDetailProIndexes.BodyFatById.ordinal, 0f,
            listOf(low + shift to HealthLevel.IMPROVABLE, high + shift to HealthLevel.EXCELLENT,
                obese + shift to HealthLevel.IMPROVABLE, 60f to HealthLevel.DANGEROUS)
        )
    }
}

/** Muscle mass (kg): normal bands by gender (0 male), lower from 60 years on. */
class MuscleMassDetail(private val muscleMass: Double, private val healthGender: Int, private val age: Int, private val weightMeasurement: String) {
    fun getHealthStatus() = mapToHealthStatus()

    fun mapToHealthStatus(): HealthStatus {
        val shift = if (age >= 60) 3f else 0f
        val (low, high) = if (healthGender == 0) 38f - shift to 50f - shift else 28f - shift to 38f - shift
        return status(
            muscleMass, weightMeasurement, WeightDetailProIndexes.MuscularMassById.ordinal, 10f,
            listOf(low to HealthLevel.IMPROVABLE, high to HealthLevel.NORMAL, 90f to HealthLevel.EXCELLENT)
        )
    }
}

/** Visceral fat level (1-30). */
class VisceralFatDetail(private val mediciones: Double) {
    fun getHealthStatus() = mapToHealthStatus()

    fun mapToHealthStatus() = status(
        mediciones, "", WeightDetailProIndexes.VisceralFatById.ordinal, 1f,
        listOf(9f to HealthLevel.EXCELLENT, 14f to HealthLevel.IMPROVABLE, 30f to HealthLevel.DANGEROUS)
    )
}

/** Body water (%): healthy band by gender (0 male). */
class WaterDetail(private val healthGender: Int, private val percentage: Double) {
    fun toWaterMetricItem() = mapToHealthStatus()

    fun mapToHealthStatus(): HealthStatus {
        val (low, high) = if (healthGender == 0) 50f to 65f else 45f to 60f
        return status(
            percentage, "%", WeightDetailProIndexes.BodyWaterById.ordinal, 30f,
            listOf(low to HealthLevel.IMPROVABLE, high to HealthLevel.EXCELLENT, 80f to HealthLevel.IMPROVABLE)
        )
    }
}
