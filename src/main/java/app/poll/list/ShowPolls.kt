package app.poll.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.PollType
import com.zalnerix.common.entities.api.reward.RewardsAppSetting

/**
 * The pending poll over the diary tab, full screen: closing it drops the poll from the queue,
 * sending answers it, skipping tells the server.
 */
@Composable
fun ShowPolls(
    displayPolls: Boolean,
    pollData: PollDataItem?,
    dateApp: String,
    timeZone: TimeZoneData,
    dataAds: CentersData?,
    removePoll: (String) -> Unit,
    onSubmitClicked: (ParamsAnswerPoll) -> Unit,
    onCancelClicked: (String) -> Unit,
    rewardsAppSetting: RewardsAppSetting,
    primaryColor: Color,
    primaryTextColor: Color
) {
    if (!displayPolls || pollData == null) return
    Dialog(
        onDismissRequest = { removePoll(pollData.idPoll) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // "Our center" is rated on a slider; a custom poll answers its own questions; the class
        // and attention polls get stars, a comment and the staff to highlight.
        if (pollData.typePoll == PollType.OUR_CENTER.id) {
            renderPollScreen(
                nameCenter = dataAds?.name.orEmpty(),
                data = pollData,
                onClickClose = removePoll,
                onSendCustomPoll = onSubmitClicked,
                onClickSkipPoll = onCancelClicked,
                rewardsAppSetting = rewardsAppSetting,
                color = primaryColor,
                contentColor = primaryTextColor
            )
        } else if (pollData.typePoll == PollType.CUSTOM_POLL.id) {
            CustomPollScreen(
                data = pollData,
                onClickClose = removePoll,
                onSendCustomPoll = onSubmitClicked,
                onClickSkipPoll = onCancelClicked,
                color = primaryColor.toArgb().toLong(),
                textColor = primaryTextColor.toArgb().toLong()
            )
        } else {
            PollScreen(
                data = pollData,
                formatDate = dateApp,
                timeZoneData = timeZone,
                onClickClose = removePoll,
                onSendCustomPoll = onSubmitClicked,
                onClickSkipPoll = onCancelClicked,
                color = primaryColor.toArgb().toLong(),
                textColor = primaryTextColor.toArgb().toLong()
            )
        }
    }
}
