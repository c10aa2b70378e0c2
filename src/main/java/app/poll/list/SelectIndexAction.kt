/*
 * Forwards a tapped star index unchanged to the view model's setStarSelected.
 */
package app.poll.list

import app.diary.tab.BasePollExperienceRewardsViewModel

internal class SelectIndexAction(
    private val viewModel: BasePollExperienceRewardsViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.setStarSelected(index)
}
