package app.poll.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.reward.RewardsAppSetting

/**
 * The pending poll over the diary tab, full screen: closing it drops the poll from the queue,
 * sending answers it, skipping tells the server.
 */
@Composable
fun ShowPolls(
    displayPolls: Boolean,
    pollData: PollDataItem?,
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
    }
}
