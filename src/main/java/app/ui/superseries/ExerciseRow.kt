/*
 * Draws one workout exercise as a card. A BorderedSurface wraps a fixed-height gray Box, which
 * holds a Row with a thin colored band and the exerciseItem content, plus a DimmedOverlay stacked
 * on top. Taps and the menu callback go to onClickMenuActions. A long press goes to
 * onLongClickAction, which selects the row only when it is both selected and editable, and
 * otherwise calls the optional fallback.
 */
package app.ui.superseries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.timer.BorderedSurface
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType

@Composable
fun ExerciseRow(
    modifier: Modifier = Modifier,
    exerciseId: Long, isSelected: Boolean = false,
    isEditable: Boolean = false,
    isEnabled: Boolean = false,
    isVisible: Boolean = true,
    photo: String,
    name: String,
    specifications: String,
    onClickMenuActions: () -> Unit,
    onSelectClick: () -> Unit = {},
    onFallbackClick: (() -> Unit)? = null,
    state: StateExercise = StateExercise.PENDING,
    isRounded: Boolean = false,
    isHidden: Boolean = false,
    isHighlighted: Boolean = true,
    isFirst: Boolean = false,
    itemType: WorkoutItemType = WorkoutItemType.EXERCISE,
    menuState: Painter? = null
) {
    // The lambda is remembered and keyed on the four values it reads, so it is rebuilt only when
    // one of them changes. The same instance is given to BorderedSurface and to exerciseItem as
    // onClickEnableExercise.
    val onLongClickAction: () -> Unit = remember(isSelected, isEditable, onSelectClick, onFallbackClick) {
        {
            if (isSelected && isEditable) {
                onSelectClick()
            } else {
                // When onFallbackClick is null, for example with isSelected true and isEditable
                // false, the action does nothing.
                onFallbackClick?.invoke()
            }
        }
    }
    // isRounded only switches the corner radius, 16dp versus 3dp.
    val borderedSurfaceShape = if (isRounded) {
        RoundedCornerShape(16.dp)
    } else {
        RoundedCornerShape(3.dp)
    }
    // The third and fourth arguments are positional, so their order decides which callback fills
    // which slot. The condition is false whenever isHidden is true, even if isVisible is true.
    BorderedSurface(
        modifier = modifier,
        condition = isVisible && !isHidden,
        onClickMenuActions,
        onLongClickAction,
        elevation = 5.dp,
        shape = borderedSurfaceShape
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.workout_base_exercise_height))
                .background(colorResource(id = R.color.gray))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 6dp band is the only visual cue that separates an exercise inside a
                // superseries (EXERCISE_IN_SUPERSERIE) from every other item type.
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(
                            colorResource(
                                id = if (itemType == WorkoutItemType.EXERCISE_IN_SUPERSERIE) {
                                    R.color.superserie_band
                                } else {
                                    R.color.exercise_band
                                }
                            )
                        )
                )
                // exerciseItem takes its isRounded from isFirst, not from this row's isRounded, so
                // the card shape and the inner rounding are controlled separately.
                exerciseItem(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    exerciseId = exerciseId,
                    photo = photo,
                    name = name,
                    specifications = specifications,
                    isHidden = isHidden,
                    isRounded = isFirst,
                    isSelected = isSelected,
                    isEditable = isEditable,
                    isEnabled = isEnabled,
                    state = state,
                    isHighlighted = isHighlighted,
                    menuState = menuState,
                    onClickEnableExercise = onLongClickAction,
                    onClickMenuOptions = onClickMenuActions
                )
            }
            // The overlay is declared after the Row inside the Box, so it draws on top. It dims
            // only a selected row that is not editable.
            DimmedOverlay(
                modifier = Modifier
                    .fillMaxSize(),
                isDimmed = isSelected && !isEditable
            )
        }
    }
}
