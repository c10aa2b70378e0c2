/*
 * Handles each text change from the search field: it stores the new query, then either launches a
 * video search in the view model's coroutine scope or clears the filtered categories.
 */
package app.video.ui

import com.zalnerix.common.entities.api.Video
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.helpers.CommonHelpers
import kotlinx.coroutines.launch
import dalvotix.viewmodel.DalvoTixViewModel

class SearchQueryChangeHandler(
    private val queryState: MutableState<String>,
    private val videosState: State<ArrayList<Video>>,
    private val viewModel: DalvoTixViewModel,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        queryState.value = it
        // The empty check uses the stripped text, so a raw query whose characters are all removed
        // by stripping counts as empty.
        val hasQuery: Boolean = CommonHelpers.stripDiacritics(queryState.value).length > 0
        if (hasQuery) {
            val query: String = CommonHelpers.stripDiacritics(queryState.value)
            CommonHelpers.getViewModelScope(viewModel).launch(
                block = DalvoTixViewModel.SearchVideos(viewModel, query, null),
            )
        } else if (videosState.value.isNotEmpty()) {
            viewModel.filteredCategoriesState.value = ArrayList()
        }
    }
}
