/*
 * Renders one row of the reward history. Given a list index, it formats the entry's ISO date with
 * the configured pattern and time zone, builds a signed points label and picks an icon. It then
 * hands everything to ExpandableItem.
 */
package rewards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.ExpandableItem
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import com.Zaltalin.TgApp.R
import app.view.compat.ViewUtilsBase

class RewardItemContent(
    private val rewards: List<RewardHistory>,
    private val dateFormat: String,
    private val timeZoneData: TimeZoneData
) {
    @Composable
    fun invoke(index: Int) {
        // The index must be within rewards, because get throws on an out-of-range position.
        val reward = rewards.get(index)
        val date = ViewUtilsBase.formatIsoDate(
            reward.date,
            dateFormat,
            timeZoneData.timeZoneByIana
        )
        // Only positive totals get an explicit leading plus, so 5 is prefixed with "+" while 0 or
        // -3 use the formatted string unchanged.
        val points = if (reward.points > 0) {
            "+${
                stringResource(
                    R.string.txt_points_count,
                    reward.points
                )
            }"
        } else {
            stringResource(R.string.txt_points_count, reward.points)
        }
        val image = when {
            // An entry with a non-blank user shows the trainer icon, and a null or blank user
            // falls back to the mobile icon.
            reward.user.isNullOrBlank().not() -> {
                painterResource(R.drawable.ic_trainer)
            }

            else -> {
                painterResource(R.drawable.ic_mobile)
            }
        }
        ExpandableItem(
            title = reward.title,
            date = date,
            points = points,
            description = reward.description,
            trainerName = reward.user,
            icon = image
        )
    }

}
