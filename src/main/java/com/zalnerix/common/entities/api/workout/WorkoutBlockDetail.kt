package com.zalnerix.common.entities.api.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlinx.parcelize.Parcelize

/**
 * Workout block detail: one exercise of a workout as the server sends it, with its series (a
 * machine's logged workout comes back as a list of these).
 */
@Parcelize
class WorkoutBlockDetail(
    val idExercise: String? = null,
    val name: String? = null,
    val series: List<WorkoutBlockSerie>? = null,
    val idStateExercise: Int? = null,
    val cancellationReason: String? = null
) : android.os.Parcelable

/** One series of a block: volume, intensity and effort, each a value and the id of its unit. */
@Parcelize
class WorkoutBlockSerie(
    val numberSerie: Int = 0,
    val idWorkoutExercise: Int = 0,
    val volumenValue: String? = null,
    val idVolumenType: Int = 0,
    val intensityValue: String? = null,
    val idIntensityType: Int = 0,
    val effortValue: String? = null,
    val idEffortType: Int = 0
) : android.os.Parcelable

fun WorkoutBlockSerie.toWorkoutSeries(): WorkoutSeries = WorkoutSeries(
    numberSerie = numberSerie,
    idWorkoutExercise = idWorkoutExercise,
    volumenValue = volumenValue,
    volumenType = WorkoutVolumenType.getType(idVolumenType),
    intensityValue = intensityValue,
    intensityType = WorkoutIntensityType.getType(idIntensityType),
    effortValue = effortValue,
    effortType = WorkoutEffortType.getType(idEffortType)
)

fun WorkoutBlockDetail.toWorkoutExerciseItem(): WorkoutExerciseItem = WorkoutExerciseItem(
    id = idExercise,
    name = name,
    idExercise = idExercise?.toIntOrNull() ?: -1,
    state = StateExercise.getType(idStateExercise),
    cancellationReasonExercise = CancellationReasonWorkout.entries.firstOrNull { it.name == cancellationReason },
    series = ArrayList(series.orEmpty().map { it.toWorkoutSeries() })
)

fun WorkoutSeries.toWorkoutBlockSerie(): WorkoutBlockSerie = WorkoutBlockSerie(
    numberSerie = numberSerie,
    idWorkoutExercise = idWorkoutExercise,
    volumenValue = volumenValue,
    idVolumenType = volumenType?.idWorkoutVolumenType ?: 0,
    intensityValue = intensityValue,
    idIntensityType = intensityType?.idWorkoutIntensityType ?: 0,
    effortValue = effortValue,
    idEffortType = effortType?.idWorkoutEffortType ?: 0
)

/** The exercise as the server takes it back (the workout's order, contents and states). */
fun WorkoutExerciseItem.toWorkoutBlockDetail(): WorkoutBlockDetail = WorkoutBlockDetail(
    idExercise = if (idExercise >= 0) idExercise.toString() else id,
    name = title ?: name,
    series = series.map { it.toWorkoutBlockSerie() },
    idStateExercise = state.idStateExercise,
    cancellationReason = cancellationReasonExercise?.name
)
