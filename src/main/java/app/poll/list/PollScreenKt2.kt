/*
 * Composable survey screen that asks for a rating from 1 to 10 about nameCenter and sends it as
 * the answer to the poll's first question. Two remembered states drive it: the slider value, and a
 * flag that the first slider move sets and that enables the send button. Close and skip only pass
 * data.idPoll to their callbacks. Send rounds the rating, finds the first question's answer with
 * that icon, and hands a ParamsAnswerPoll to onSendCustomPoll. Any failure along that path shows a
 * toast and is recorded in Crashlytics.
 */
package app.poll.list

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import androidx.compose.ui.platform.UiHelpers
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.TrainingGymBanner
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import com.Zaltalin.TgApp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.roundToInt

@Composable
fun renderPollScreen(
    nameCenter: String,
    data: PollDataItem,
    onClickClose: (pollId: String) -> Unit,
    onSendCustomPoll: (ParamsAnswerPoll) -> Unit,
    onClickSkipPoll: (String) -> Unit,
    rewardsAppSetting: RewardsAppSetting,
    color: Color,
    contentColor: Color,
) {
    // Starts at the slider's lowest stop, 1. remember keeps the value across recompositions but
    // not after the screen leaves composition.
    val rating = remember { mutableStateOf(1f) }
    // Turns true on the first slider change and is never reset here, so the user must move the
    // slider at least once before sending. Without this, the untouched default of 1 could be sent.
    val isSelected = remember { mutableStateOf(false) }
    // The context is read in composable scope because the click lambda below runs outside
    // composition, where LocalContext can't be read.
    val context = LocalContext.current
    // The outer column holds the question block and the action block. Vertical scrolling keeps the
    // buttons reachable when the screen is too short for both.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            // Closing reports the poll id through its own callback, separate from skipping.
            TopBar(
                ToolbarConfig(
                    isClose = true,
                    onClickClose = {
                        onClickClose(data.idPoll)
                    }
                )
            )
            // When the member program is active, the subtitle string is formatted with
            // pointsPollMemberNPS; otherwise the plain subtitle is shown.
            HeaderDobleText(
                HeaderDobleTextConfig(
                    title = stringResource(R.string.txt_value),
                    subtitle = if (rewardsAppSetting.isActivePollMemberProgram) stringResource(
                        R.string.txt_experience_with_us_rewards, rewardsAppSetting.pointsPollMemberNPS
                    ) else stringResource(R.string.txt_experience_with_us)
                )
            )
            // nameCenter fills the placeholder in the message string.
            Text(
                text = stringResource(R.string.txt_experience_with_us_msg, nameCenter),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.regular14()
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 17.dp, top = 45.dp, end = 17.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These two icons mark the low end and the high end of the scale.
                // contentDescription is null, so accessibility services skip both icons.
                Image(
                    painterResource(R.drawable.ic_very_bad),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
                // With steps = 8 the slider has ten stops, 1 apart, from 1 to 10: each stop's
                // whole value is the answer icon the send handler looks for.
                Slider(
                    value = rating.value,
                    onValueChange = { ratingValue ->
                        isSelected.value = true
                        rating.value = ratingValue
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    valueRange = 1f..10f,
                    steps = 8,
                    colors = SliderDefaults.colors(
                        thumbColor = color,
                        activeTrackColor = color.copy(alpha = 0.3f),
                        inactiveTrackColor = color.copy(alpha = 0.24f),
                        activeTickColor = color,
                        inactiveTickColor = color
                    )
                )
                Image(
                    painterResource(R.drawable.ic_very_good),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }
        }
        Column {
            // The button stays disabled until isSelected is true, so its handler never runs with
            // the untouched initial rating.
            AppHelpers.PrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 60.dp, end = 16.dp, bottom = 32.dp),
                text = stringResource(R.string.txt_send_poll),
                onClick = {
                    // Throws when the poll has no questions or no answer icon of the first
                    // question equals the rating's stop. In that case only the toast appears
                    // and nothing is sent.
                    try {
                        // Worked example: a slider value of 7.0 rounds to 7. The first answer of
                        // questions[0] whose icon is 7 supplies idAnswer, which becomes the only
                        // entry of the answer list, next to questions[0].idQuestion.
                        val idPoll = data.idPoll
                        // The answer of the first question whose icon matches the chosen rating
                        val newListAnswersFilter = arrayListOf(
                            QuestionAndAnswer(
                                "",
                                data.questions[0].answers.first { it.icon == rating.value.roundToInt() }.idAnswer,
                                data.questions[0].idQuestion
                            )
                        )
                        // Reached only when the lookup succeeded. Because this call is inside the
                        // try, an exception thrown by onSendCustomPoll also ends in the toast and
                        // the Crashlytics record.
                        onSendCustomPoll(
                            ParamsAnswerPoll(
                                idPoll = idPoll,
                                answers = newListAnswersFilter
                            )
                        )
                    } catch (e: Exception) {
                        // Uses the context captured during composition; the screen's state stays
                        // as it was, so the user can adjust the rating and send again.
                        Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                        // Recorded as a non-fatal exception, so the app keeps running and the
                        // failure still reaches Crashlytics.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                },
                backgroundColor = color,
                textColor = contentColor,
                enabled = isSelected.value
            )
            // Skip is always enabled and needs no rating; it reports only the poll id.
            UiHelpers.TextOnlyButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 42.dp),
                text = stringResource(R.string.txt_skip_survey),
                enabled = true,
                color = color,
                onClick = {
                    onClickSkipPoll(data.idPoll)
                }
            )
            // The banner and spacer come after both buttons, so they sit at the bottom of the
            // scrolling content.
            TrainingGymBanner()
            Spacer(Modifier.height(12.dp))
        }
    }
}
