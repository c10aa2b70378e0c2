package routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

/**
 * The reorder screen of a workout (ReorderableWorkoutActivity): the workout it was handed, whose
 * items keep the order the member confirms.
 */
class RoutineActionEffect(
    workoutData: WorkoutDataDto?,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The screen's colours and how many lines a row shows. */
    inner class Resources {
        fun visibleItemsCount(): Int = 2

        @Composable
        fun startColor(): Color = settingsRepository.customAppRepository.getPrimaryColorValue()

        @Composable
        fun endColor(): Color = settingsRepository.customAppRepository.getSecondaryColorValue()
    }

    inner class Config {
        val settings = settingsRepository.getRegionalConfiguration()
        val resources = Resources()
    }

    val config = Config()

    var workout: WorkoutUiData = (workoutData ?: WorkoutDataDto()).toWorkoutUiData()
        private set

    /** The items in the order last kept. */
    val workouts: List<WorkoutItem> get() = workout.details

    suspend fun saveItemsReordered(items: List<WorkoutItem>) {
        workout = workout.copy(details = items.toList())
    }
}
