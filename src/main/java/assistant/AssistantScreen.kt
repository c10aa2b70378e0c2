/*
 * Shows the assistant's task progress as a card inside a titled section, a loading header while
 * progress is being fetched, and nothing when there is neither data nor loading. State comes from
 * the view model's progress flow, collected as Compose state, so each emission recomposes the
 * screen. Every time the lifecycle reaches ON_RESUME a new fetch is launched, and its result comes
 * back through that same state.
 */
package assistant

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import bravevan.BraveVanViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import app.ui.ConfigItemCard
import ui.ConfigItemData
import app.ui.SectionHeader
import app.ui.TitledSection

@Composable
fun AssistantScreen(
    onClickAssistant: () -> Unit,
    assistantViewModel: BraveVanViewModel = getViewModel(),
) {
    // resource carries both the optional data and an isLoading flag, and the branches below choose
    // what to draw from them.
    val resource by assistantViewModel.assistantProgressDataState.collectAsState()
    val mainColor = assistantViewModel.settingsRepository.colors.primary()

    if (resource.data != null) {
        TitledSection(title = stringResource(R.string.txt_your_assistant_header)) {
            val percentageValue = stringResource(
                R.string.txt_percentage_label_android,
                resource.data?.percentageProgress.toString()
            )
            val startMessage = stringResource(R.string.txt_you_completed)
            val endMessage = stringResource(R.string.txt_you_have_finished)
            val progressContent = stringResource(
                R.string.txt_assistant_jobs_completed,
                resource.data?.completedTasks ?: 0,
                resource.data?.totalTasks ?: 0
            )

            ConfigItemCard(
                configItemData = ConfigItemData(
                    startMessage = startMessage,
                    endMessage = endMessage,
                    topStatusPercentage = percentageValue,
                    topStatusWithPercentage = progressContent,
                    showTopStatusPercentage = resource.data?.percentageProgress != 0,
                    progressBar = (resource.data?.percentageProgress?.toFloat() ?: 0F) / 100F
                ),
                padding = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = mainColor,
                onClickCard = onClickAssistant
            )
        }
    } else {
        // With no data and no loading, this branch draws nothing at all.
        if (resource.isLoading) {
            SectionHeader(borderColor = mainColor)
        }
    }

    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Launched in viewModelScope, so leaving the composition does not cancel a fetch
            // already started.
            assistantViewModel.viewModelScope.launch {
                assistantViewModel.getAssistantProgress()
            }
        }
    }
}
