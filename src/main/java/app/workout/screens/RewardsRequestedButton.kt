/*
 * Draws the top bar of a rewards-requested screen in a lazy list item, choosing between two bar
 * composables by a flag. When isEnabled is true, WorkoutTopBar gets a PickerState with the label,
 * three click callbacks and the highlight flag. Otherwise TopBar.showTopBar builds a toolbar with
 * a back arrow that calls onPrimaryClick and a right icon built from the dismiss callback and the
 * numeric flags. Both branches use the same string resource and white.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.timer.PickerState
import app.timer.WorkoutTopBar
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R

private class RewardsRequestedButton(
    private val isEnabled: Boolean,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onTertiaryClick: () -> Unit,
    private val isHighlighted: Boolean,
    private val animationDelay: Long,
    private val modifierFlags: Int,
    private val onDismiss: () -> Unit,
    private val paddingFlags: Int,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // onSecondaryClick, onTertiaryClick and isHighlighted reach only this branch; onDismiss,
        // paddingFlags and modifierFlags reach only the else branch.
        if (isEnabled) {
            WorkoutTopBar(
                state = PickerState(
                    label = stringResource(R.string.txt_detail_rewards_requested),
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    onTertiaryClick = onTertiaryClick,
                    isHighlighted = isHighlighted,
                    useRoundedCorners = true,
                    colorStyle = colorResource(R.color.white)
                ),
                alpha = 0,
                animationDelay = animationDelay,
            )
        } else {
            // The ScaffoldContentLambda arguments are positional and differ from this class's
            // field order, so they must stay in the order of that constructor's parameters.
            TopBar.showTopBar(
                toolbar = ToolbarConfig(
                    colorComponent = colorResource(id = R.color.white),
                    isBack = true,
                    titleText = stringResource(
                        id = R.string.txt_detail_rewards_requested
                    ),
                    onClickBack = onPrimaryClick,
                    iconRight = ScaffoldContentLambda(
                        onDismiss,
                        paddingFlags,
                        animationDelay,
                        modifierFlags
                    )
                ),
                alphaPct = 0,
            )
        }
    }
}
