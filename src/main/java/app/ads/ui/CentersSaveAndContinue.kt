/*
 * Saves the selected center through the centers repository when one exists, then calls onDone.
 */
package app.ads.ui

import app.profile.progress.SurveyViewModel

class CentersSaveAndContinue(
    private val viewModel: SurveyViewModel,
    private val onDone: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val centerData = viewModel.selectedCenter
        if (centerData != null) {
            viewModel.centersRepository.saveSelectedCenter(centerData)
        }
        // onDone runs even when no center was chosen, in which case nothing is saved.
        onDone()
    }
}
