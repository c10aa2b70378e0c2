package app.profile.progress

class OptionsHealthProgressCoroutine(private val viewModel: ProfileProgressViewModel) {
    suspend operator fun invoke() {
        // Shows loading, then updateState recomputes the UI state.
        viewModel.uiState.value = ProfileProgressViewModel.State(loading = true)

        viewModel.updateState()
    }
}
