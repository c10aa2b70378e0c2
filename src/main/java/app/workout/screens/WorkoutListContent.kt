/*
 * Fills a lazy list with a workout screen's rows, using parameters captured at construction.
 * invoke always adds a header placeholder first. It then adds either a single progress row while
 * loading, or, when a workout is present, an image header, one row per workout detail and a
 * closing spacer. When not loading and workout is null, the list holds only the header
 * placeholder.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.booking.workout.ExerciseDetailUiModel
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

class WorkoutListContent (
    private val isLoading: Boolean,
    private val workout: WorkoutUiData?,
    private val onRefresh: () -> Unit,
    private val color: Long,
    private val columns: Int,
    private val title: String,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val isExpanded: Boolean,
    private val onExpandChange: (Boolean) -> Unit,
    private val position: Int,
    private val isExpandedState: MutableState<Boolean>,
    private val regionalSettings: RegionalConfigurationDataSettings,
    private val coroutineScope: CoroutineScope,
    private val selectedExercise: MutableState<BlockOptionsMenu>,
    private val scaffoldState: ModalBottomSheetState,
    private val onItemClick: (ExerciseDetailUiModel) -> Unit,
) {
    operator fun invoke (lazyListScope: LazyListScope) {
        lazyListScope.item {
            ExerciseHeaderPlaceholder(onRefresh = onRefresh)
        }

        when {
            isLoading -> {
                lazyListScope.item {
                    ProgressItemAligned(color = color, columns = columns)
                }
            }

            // workout is a private val, so the compiler smart-casts it to non-null inside this
            // branch.
            workout != null -> {
                lazyListScope.item {
                    WorkoutImageHeader(
                        workout = workout,
                        title = title,
                        showHeader = showHeader,
                        showFooter = showFooter,
                        isHeaderExpanded = isExpanded,
                        onHeaderExpandChange = onExpandChange,
                        color = color,
                        columns = columns,
                        position = position
                    )
                }

                // For example, three details add three WorkoutItemRow entries that share the same
                // isExpandedState, selectedExercise and scaffoldState. No key is given, so Compose
                // tracks the rows by position. With no details, no rows are added, but the spacer
                // below is still added.
                if (workout.details.isNotEmpty()) {
                    lazyListScope.items(workout.details) { detail ->
                        WorkoutItemRow(
                            detail = detail,
                            color = color,
                            isExpandedState = isExpandedState,
                            columns = columns,
                            regionalSettings = regionalSettings,
                            coroutineScope = coroutineScope,
                            selectedExerciseAttributes = selectedExercise,
                            scaffoldState = scaffoldState,
                            onItemClick = onItemClick
                        )
                    }
                }

                // Added after the detail rows, so whenever a workout is shown this spacer is the
                // last item in the list.
                lazyListScope.item {
                    ProgramHeaderSpacer()
                }
            }
        }
    }
}
