package account.recovery

import androidx.compose.ui.focus.FocusRequester

// Moves focus to the next code field, up to the last one
class StepAdvancer(
    private val steps: List<FocusRequester>
) : (Int) -> Unit {
    /**
     * For example, invoke(2) focuses steps[3]. At 5 or above nothing happens, so steps needs at
     * least six entries.
     */
    override fun invoke(nextStep: Int) {
        var step = nextStep
        if (step < 5) {
            step++
            steps[step].requestFocus()
        }
    }
}
