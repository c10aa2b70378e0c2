package app.timer

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * The member's best series of an exercise (the highest volume x weight) and the session date it
 * was done on.
 */
class YourSeriesRecord(
    var volumeValue: String = "",
    var volumeType: WorkoutVolumenType = WorkoutVolumenType.REPETITIONS,
    var intensityValue: String = "",
    var intensityType: WorkoutIntensityType = WorkoutIntensityType.KILOGRAMS,
    var maxVolume: Double = 0.0,
    var dateKey: String = ""
)
