package app.center

import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the custom-app data again from the server (when asked to refresh the cache) and shows
 * the tab from it.
 */
internal class CustomAppSaver(
    private val viewModel: CenterViewModel,
    private val shouldRefreshCache: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.customAppRepository
        if (shouldRefreshCache) {
            try {
                repository.updateCustomAppData()
            } catch (e: Exception) {
                viewModel.dietStateFlow.value = CenterViewModel.CenterDietState(error = true)
                return
            }
        }
        viewModel.showCenter(repository.customAppDto?.center)
    }
}
