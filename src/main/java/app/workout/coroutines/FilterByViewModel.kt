package app.workout.coroutines

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The filters of the self-assigned list (FilterByWorkoutsActivity): the center's tags, the workout
 * types and the routines' objectives, with what the member chose so far.
 */
class FilterByViewModel(
    val settingsRepository: SettingsRepository,
    private val historyRepository: HistoryRepository,
) : ViewModel() {

    /**
     * isExpanded: no tag is chosen ("all" tags); tagList: the chosen tags; filterConfig: the
     * objectives on offer and every choice.
     */
    data class FilterButtonsUiState(
        val isExpanded: Boolean = true,
        val isDeleteFilterEnabled: Boolean = false,
        val tagList: TagList = TagList(),
        val filterConfig: FilterConfigData? = null,
    )

    /** Every tag by id, the "all tags" entry first under the empty id. */
    data class TagsUiState(val allTagsMap: Map<String, TagItem> = emptyMap())

    private val _filterButtonsUiState = MutableStateFlow(FilterButtonsUiState())
    val filterButtonsUiState: StateFlow<FilterButtonsUiState> = _filterButtonsUiState.asStateFlow()

    private val _tagsUiState = MutableStateFlow(TagsUiState())
    val tagsUiState: StateFlow<TagsUiState> = _tagsUiState.asStateFlow()

    /** Whether the list had filters when the screen opened (clearing them is then offered). */
    val hasFilter = AtomicBoolean(false)

    var filterConfig: FilterConfigData = FilterConfigData()
        set(value) {
            field = value
            publish()
        }

    /** The current choice, as the confirm button hands it back. */
    val filterState: FilterConfigData get() = filterConfig

    suspend fun loadAllTags(allTagsLabel: String) {
        val tags = historyRepository.getTags()
        val all = linkedMapOf("" to TagItem("", allTagsLabel))
        if (tags is Result.Success) tags.data.forEach { all[it.id] = it }
        _tagsUiState.value = TagsUiState(all)
        publish()
    }

    internal fun select(change: (FiltersSelected) -> FiltersSelected) {
        filterConfig = filterConfig.copy(filtersSelected = change(filterConfig.filterSelected))
    }

    private fun publish() {
        val selected = filterConfig.filterSelected
        val allTags = _tagsUiState.value.allTagsMap
        _filterButtonsUiState.value = FilterButtonsUiState(
            isExpanded = selected.tags.isEmpty(),
            isDeleteFilterEnabled = hasFilter.get() || selected.isNotEmpty(),
            tagList = TagList().apply { selected.tags.forEach { add(allTags[it] ?: TagItem(it, it)) } },
            filterConfig = filterConfig,
        )
    }
}
