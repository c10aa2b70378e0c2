/*
 * Defines the options a workout's bottom sheet can offer, the menus that choose among them and the
 * sheet that draws them. A menu builder returns an ordered map from option to enabled flag.
 * WorkoutOptionsSheet shows only the true entries, in map order, and passes the tapped option to
 * its caller. The menu classes carry the block, exercise or super serie that an option will act
 * on.
 */
package com.zalnerix.workout.utils

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import theme.bodyTextStyle

/** The options of a workout's bottom sheet, each with its label. */
enum class SheetOption(@StringRes val label: Int) {
    /**
     * Declaration order sets only the ordinal; the sheet lists options in the order of the map it
     * is given.
     */
    SHOW_DETAILS(R.string.txt_show_details),
    CLONE_LOAD_OTHER_EXERCISE(R.string.txt_option_clone_load),
    VALIDATE(R.string.btn_txt_validate),
    CANCEL(R.string.btn_txt_cancel),
    REPLACE(R.string.btn_txt_replace),
    EDIT(R.string.txt_option_edit),
    REORDER(R.string.txt_option_reorder),
    DELETE(R.string.btn_txt_delete),
    ADD_EXERCISE(R.string.txt_option_add_exercise),
    ADD_BLOCK(R.string.txt_option_add_block),
    SAVE_TO_MY_WORKOUTS(R.string.txt_option_save_to_my_workouts),
    CREATE_SUPER_SERIES(R.string.txt_option_create_super_series),
    DELETE_MULTIPLE(R.string.txt_option_delete_multiple),
    UNDO(R.string.txt_option_undo),
    CANCEL_SESSION(R.string.txt_option_cancel_session),
    EDIT_MY_WORKOUT(R.string.txt_edit_workout_title),
    DELETE_MY_WORKOUT(R.string.txt_option_delete_my_workout),
}

/** Which menu the workout's bottom sheet shows, with the item it acts on (none: the base class). */
open class ElementsToSheetModalOptions {
    /**
     * A singleton, since the workout-wide menu acts on no item.
     */
    object WorkoutOptionMenu : ElementsToSheetModalOptions()
    data class BlockOptionMenu(val block: WorkoutBlockItem) : ElementsToSheetModalOptions()
    data class ExerciseOptionMenu(val exercise: WorkoutExerciseItem) : ElementsToSheetModalOptions()
    data class SuperSerieOptionMenu(val superSerie: WorkoutSuperSerieItem) : ElementsToSheetModalOptions()
    /**
     * Carries both the exercise and the super serie that holds it.
     */
    data class ExerciseInSuperSerieOptionMenu(
        val exercise: WorkoutExerciseItem,
        val superSerie: WorkoutSuperSerieItem,
    ) : ElementsToSheetModalOptions()

    /**
     * Both builders use linkedMapOf, which keeps insertion order, so that order becomes the
     * sheet's order. Adding also depends on isSelectionEnabled. For example,
     * workoutMenuOptions(true, true, false, true) enables ADD_EXERCISE, ADD_BLOCK and REORDER and
     * disables SAVE_TO_MY_WORKOUTS, while (false, true, true, true) leaves only
     * SAVE_TO_MY_WORKOUTS.
     */
    companion object {
        /** The workout's menu: adding is always offered, reordering with two items or more. */
        fun workoutMenuOptions(
            isSelectionEnabled: Boolean,
            hasItems: Boolean,
            hasExercises: Boolean,
            canReorder: Boolean,
        ): Map<SheetOption, Boolean> = linkedMapOf(
            SheetOption.ADD_EXERCISE to isSelectionEnabled,
            SheetOption.ADD_BLOCK to isSelectionEnabled,
            SheetOption.REORDER to (isSelectionEnabled && hasItems && canReorder),
            SheetOption.SAVE_TO_MY_WORKOUTS to hasExercises,
        )

        /**
         * Every entry follows the one flag, so the sheet shows all four options or none.
         */
        fun superSerieMenuOptions(isSelectionEnabled: Boolean): Map<SheetOption, Boolean> = linkedMapOf(
            SheetOption.EDIT to isSelectionEnabled,
            SheetOption.REORDER to isSelectionEnabled,
            SheetOption.CANCEL to isSelectionEnabled,
            SheetOption.DELETE to isSelectionEnabled,
        )
    }
}

/** The item whose cancellation waits for its reason (an exercise or a whole super serie). */
data class CancellationReasonState(val item: WorkoutItem)

/** A bottom sheet listing the enabled options; a tap hands the option back. */
@Composable
fun WorkoutOptionsSheet(options: Map<SheetOption, Boolean>, onClick: (SheetOption) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // filterValues keeps the map's order; a false option is not drawn at all, rather than
        // greyed out.
        options.filterValues { it }.keys.forEach { option ->
            Text(
                text = stringResource(option.label),
                style = bodyTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(option) }
                    .padding(horizontal = 24.dp, vertical = 14.dp)
            )
        }
    }
}
