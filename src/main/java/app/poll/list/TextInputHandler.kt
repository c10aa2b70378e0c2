/*
 * Sends each edited feedback text straight to the view model's setFeedbackText.
 */
package app.poll.list

import app.diary.tab.BasePollExperienceRewardsViewModel

internal class TextInputHandler(
    private val viewModel: BasePollExperienceRewardsViewModel,
) : (String) -> Unit  {
    override fun invoke(text: String) { viewModel.setFeedbackText(text) }
}
