/*
 * Shows the reward history screen. RewardsScreen collects the view model's UI state and settings,
 * and RewardsListContent turns them into a scrolling list. The list always starts with a top bar
 * and ends with a spacer. Between them it shows either an empty-state item or one row per reward.
 */
package rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import org.koin.androidx.compose.getViewModel
import viewmodel.RewardsViewModel
import rewards.ListItemComposables.spacerItem

/**
 * Pantalla que muestra los puntos obtenidos por el usuario.
 */
@Composable
fun RewardsListContent(
    onHistoryClick: () -> Unit,
    isLoading: Boolean,
    rewards: List<RewardHistory>,
    dateFormat: String,
    timeZoneData: TimeZoneData,
    color: Color
) {
    // The spinner box is drawn in addition to the list, not instead of it, so the top bar still
    // appears while loading.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = color
            )
        }
    }
    LazyColumn {
        item {
            pointsHistoryTopBarItem(onHistoryClick)()
        }
        // The empty-state item appears only once loading is done, and while loading with no
        // rewards the else branch adds zero rows.
        if (rewards.isEmpty() && !isLoading) {
            item { notMovePointsItem() }
        } else {
            // Rows have no stable key, and ListItemAccessor with NullKeyFunction makes the content
            // type null for every row.
            items(
                count = rewards.size,
                key = null,
                contentType = ListItemAccessor(rewards, NullKeyFunction)
            ) { index ->
                RewardItemContent(rewards, dateFormat, timeZoneData).invoke(index)
            }
        }
        item { spacerItem() }
    }
}

@Composable
fun RewardsScreen(
    viewModel: RewardsViewModel = getViewModel(),
    onBackClick: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val mainColor = viewModel.settingsRepository.colors.primaryColor()

    RewardsListContent(
        onHistoryClick = onBackClick,
        isLoading = state.isLoading,
        rewards = state.rewards,
        dateFormat = viewModel.settingsRepository.getUnitsConfig().date,
        timeZoneData = viewModel.settingsRepository.getTimeZone(),
        color = mainColor
    )
}
