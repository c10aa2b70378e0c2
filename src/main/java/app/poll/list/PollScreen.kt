/*
 * Builds the full poll screen as one scrolling column: a header, two center items, an optional
 * collapsible staff picker and a footer that sends or skips the poll. Whether the staff list is
 * open and the selected-staff text are local state held with remember. The view model's uiState
 * drives the staff rows and which one is marked, so those rows are rebuilt from it on each
 * recomposition. A disposable effect ties the view model session to the time the screen spends in
 * composition.
 */
package app.poll.list

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.diary.tab.BasePollExperienceRewardsViewModel
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PollScreen(
    data: PollDataItem,
    formatDate: String,
    timeZoneData: TimeZoneData,
    onClickClose: (String) -> Unit,
    onSendCustomPoll: (ParamsAnswerPoll) -> Unit,
    onClickSkipPoll: (String) -> Unit,
    color: Long,
    textColor: Long,
    viewModel: BasePollExperienceRewardsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val openPolls = remember { mutableStateOf(false) }
    val uiState = viewModel.uiState.collectAsState()
    val selectedStaff = remember { mutableStateOf("") }
    // Moves from 0 to 180 over 400 ms when openPolls turns true and eases back to 0 when it turns
    // false. The value is handed to the selector item.
    val arrowRotation = animateFloatAsState(
        if (openPolls.value) 180f else 0f,
        tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        item { PollItemContent(data, onClickClose, formatDate, timeZoneData).invoke(this) }
        item { CenterFeelItem(color, viewModel, 0, uiState).invoke(this) }
        item { SpecialCenterItem(viewModel, 0, uiState).invoke(this) }

        // When the poll lists no staff, the whole staff block is left out, so neither the selector
        // nor any rows appear.
        if (data.staffAvailable.isNotEmpty()) {
            item { StaffSelectorItem(openPolls, arrowRotation).invoke(this) }
            if (openPolls.value) {
                // The search item appears only for six or more staff, so a list of exactly five
                // gets no search.
                if (data.staffAvailable.size > 5) {
                    item { StaffSearchItem(selectedStaff, data, viewModel).invoke(this) }
                }
                // Falls back to every available staff member while the view model holds no list
                val staffs = uiState.value.staffList
                val listRender = if (staffs.isEmpty()) data.staffAvailable else staffs
                items(listRender.size) { index ->
                    StaffItemRenderer(
                        listRender,
                        color,
                        uiState,
                        viewModel
                    ).invoke(this, index)
                }
            }
        }

        item {
            PollFooterItem(
                color,
                textColor,
                uiState,
                onSendCustomPoll,
                data,
                context,
                onClickSkipPoll
            ).invoke(this)
        }
    }

    // Keyed on Unit, the effect starts once when the screen enters composition. Its block must
    // return a DisposableEffectResult, and that result's dispose step runs when the screen leaves.
    DisposableEffect(Unit) {
        PollSessionDisposable(viewModel, selectedStaff)
    }
}
