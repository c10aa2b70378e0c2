package rewards

import app.rewards2.RewardsTutorialViewModel

/**
 * Closes the tutorial right away when it was already completed, otherwise lets the view model check it.
 */
internal class CheckTutorialAction(
    private val state: RewardsTutorialViewModel,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Reads the stored flag on every close press, so a change made elsewhere is picked up.
        val tutorialDone = state.settingsRepository.getRewardsConfig().isTutorialDone

        if (tutorialDone) {
            // A completed tutorial reports false without asking the view model.
            onResult(false)
        } else {
            state.checkTutorial(onResult)
        }
    }
}
