package app.center

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the center tab from the custom-app data, fetching it from the server when none is kept
 * yet.
 */
internal class CustomAppLoader(
    private val viewModel: CenterViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.customAppRepository
        if (repository.customAppDto == null) {
            try {
                repository.updateCustomAppData()
            } catch (e: Exception) {
                viewModel.dietStateFlow.value = CenterViewModel.CenterDietState(error = true)
            }
        }
        viewModel.showCenter(repository.customAppDto?.center)
    }
}
