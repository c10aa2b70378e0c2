/*
 * Holds every argument of one WorkoutEditContent call and replays that call when invoked. This
 * lets the same content be composed again with identical captured values, callbacks and change
 * masks. Only the first change mask is altered on replay, and the composer passed in is the one
 * used.
 */
package app.workout.edit

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The three nullable texts and regionalSettings are passed on as they are, null included.
 */
class WorkoutFormUpdater(
    val workoutName: String?,
    val workoutSubtitle: String?,
    val workoutNote: String?,
    val workoutTag: String,

    val volumenType: WorkoutVolumenType,
    val intensityType: WorkoutIntensityType,
    val effortType: WorkoutEffortType,

    val enabled: Boolean,
    val animate: Boolean,
    val loading: Boolean,
    val regionalSettings: RegionalConfigurationDataSettings?,
    val isMetric: Boolean,
    val startTime: Long,
    val endTime: Long,

    val onBack: () -> Unit,
    val onVolumenValidated: (Pair<Boolean, String>) -> Unit,
    val onVolumenSelected: (WorkoutVolumenType, String) -> Unit,
    val onIntensityValidated: (Pair<Boolean, String>) -> Unit,
    val onIntensitySelected: (WorkoutIntensityType, String) -> Unit,
    val onEffortValidated: (Pair<Boolean, String>) -> Unit,
    val onEffortSelected: (WorkoutEffortType, String) -> Unit,
    val onChangeDates: () -> Unit,

    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * changed gets bit 0x1 ORed in, e.g. 0x6 becomes 0x7, so that bit is always set on replay;
     * changed1 and defaults pass through unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Restarts the content with the captured arguments
        WorkoutEditContent(
            workoutName,
            workoutSubtitle,
            workoutNote,
            workoutTag,
            volumenType,
            intensityType,
            effortType,
            enabled,
            animate,
            loading,
            regionalSettings,
            isMetric,
            startTime,
            endTime,
            onBack,
            onVolumenValidated,
            onVolumenSelected,
            onIntensityValidated,
            onIntensitySelected,
            onEffortValidated,
            onEffortSelected,
            onChangeDates,
            composer,
            changed or 0x1,
            changed1,
            defaults,
        )
    }
}
