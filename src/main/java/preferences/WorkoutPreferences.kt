/*
 * Opens WORKOUT_PREFERENCES and names three keys; callers do the reading and writing themselves.
 */
package preferences

import android.content.Context

class WorkoutPreferences(context: Context) : LocalPreferences(context, "WORKOUT_PREFERENCES") {
    val activeWorkoutKey = "ACTIVE_WORKOUT"
    val exerciseInProgressKey = "EXERCISE_IN_PROGRESS"
    val machineIntegrationKey = "MACHINE_INTEGRATION"
}
