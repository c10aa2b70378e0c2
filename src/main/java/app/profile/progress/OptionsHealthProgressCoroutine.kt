package app.profile.progress

class OptionsHealthProgressCoroutine(private val viewModel: ProfileProgressViewModel) {
    suspend operator fun invoke() {
        // Shows loading at 30 percent, then updateState recomputes the UI state.
        viewModel.uiState.value = ProfileProgressViewModel.UiState(isLoading = true, progressPercentage = 30)

        viewModel.updateState()
    }
}
