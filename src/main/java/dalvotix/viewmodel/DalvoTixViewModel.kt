/*
 * Holds video categories loaded through virtualRepository and filters their videos by a text
 * query. requestDalvoTix hands the load to RequestDalvoTixContinuation, which fills categories and
 * categoriesState or posts errorMessage. searchVideos reads categoriesState, so a search run
 * before a successful load sees an empty list and yields no videos.
 */
package dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.TrainingAction
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import app.helpers.CommonHelpers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import livedata.LiveEvent

class DalvoTixViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val virtualRepository: TrainingAction,
) : ViewModel() {

    /**
     * Null until RequestDalvoTixContinuation handles its first successful response.
     */
    var categories: ArrayList<Category>? = null
    val categoriesState = MutableStateFlow<ArrayList<Category>>(arrayListOf())
    /**
     * Same MutableStateFlow instance as categoriesState, so a write through either reaches the
     * same collectors.
     */
    val categoriesView = categoriesState
    val filteredCategoriesState = MutableStateFlow<ArrayList<Video>>(arrayListOf())
    val filteredCategoriesView = filteredCategoriesState
    val errorMessage = LiveEvent<String?>()

    suspend fun requestDalvoTix() = RequestDalvoTixContinuation(this)()

    /** The videos of every category whose title holds the query (accents and case aside). */
    fun searchVideos(query: String) {
        // The query is normalized the same way as each title; an empty query matches every video,
        // since contains("") is true.
        val wanted = CommonHelpers.stripDiacritics(query).lowercase()
        filteredCategoriesState.value = ArrayList(
            categoriesState.value.flatMap { it.videos }
                .filter { CommonHelpers.stripDiacritics(it.title).lowercase().contains(wanted) }
        )
    }

    /** The search that SearchQueryChangeHandler launches in the view model's scope. */
    class SearchVideos(
        private val viewModel: DalvoTixViewModel,
        private val query: String,
        continuation: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Calls searchVideos directly on the coroutine that invokes this block.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.searchVideos(query)
    }
}
