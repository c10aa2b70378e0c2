/*
 * Cleanup result for a DisposableEffect: when the effect is disposed, dispose empties textState
 * first and then calls resetState on the view model.
 */
package app.poll.list

import app.diary.tab.BasePollExperienceRewardsViewModel
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class PollSessionDisposable(
    val viewModel: BasePollExperienceRewardsViewModel,
    val textState: MutableState<String>,
) : DisposableEffectResult {
    override fun dispose() {
        textState.value = ""
        viewModel.resetState()
    }
}
