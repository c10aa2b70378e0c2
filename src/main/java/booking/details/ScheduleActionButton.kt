/*
 * Builds the schedule's two-part action button. The first part shows a fixed more-info label and
 * is wired to onClick. The second part's label comes from the schedule's state, and its click goes
 * to a ScheduleStateClickAction built from the schedule and the three remaining callbacks. The
 * second button's enabled flag, delay and duration come straight from the constructor.
 */
package booking.details

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.DualButton
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.Schedule

class ScheduleActionButton(
    private val onClick: () -> Unit,
    private val schedule: Schedule,
    private val isEnabled: Boolean,
    private val delayMillis: Long,
    private val durationMillis: Long,
    private val flags: Int,
    private val extraFlags: Int,
    private val onSecondary: () -> Unit,
    private val onTertiary: () -> Unit,
    private val onStateChange: (Int) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val textButton =
            stringResource(R.string.txt_btn_book_more_info, composer)
        // Known schedule state codes get a fixed label, any other state uses the schedule's own label
        val secondaryTextButton = when (schedule.state) {
            0 -> {
                stringResource(R.string.txt_without_reservation, composer)
            }
            1 -> {
                stringResource(R.string.txt_btn_reserve, composer)
            }
            12 -> {
                stringResource(R.string.txt_access_to_streaming, composer)
            }
            13 -> {
                stringResource(R.string.txt_wait_to_access, composer)
            }
            15 -> {
                stringResource(R.string.txt_leave_wailting_list, composer)
            }
            16 -> {
                stringResource(R.string.txt_go_to_workout, composer)
            }
            else -> {
                schedule.stateLabel
            }
        }

        // Despite its name, this action is passed as the second button's click, while onClick
        // drives the first button.
        val onPrimary = ScheduleStateClickAction(schedule, onSecondary, onTertiary, onStateChange)

        // Only bits 4 to 12 of extraFlags survive the three masks below. For example, extraFlags
        // 0x10 becomes 0x400000, which passes the first mask.
        val extraChanged = extraFlags shl 18
        DualButton(
            infoText = textButton,
            onPrimary = onClick,
            onSecondaryClick = onPrimary,
            secondaryText = secondaryTextButton,
            isEnabledSecondaryButton = isEnabled,
            delaySecondary = delayMillis,
            durationSecondary = durationMillis,
            composer = composer,
            changed = (0xE000 and flags) or
                    (0x1C00000 and extraChanged) or
                    (0xE000000 and extraChanged) or
                    (extraChanged and 0x70000000),
            changed1 = 0
        )
    }
}
