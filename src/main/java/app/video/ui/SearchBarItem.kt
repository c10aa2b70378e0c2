/*
 * Renders an editable search field bound to the shared query state, with 12dp side padding and two
 * string-resource hints. Each text change goes to a SearchQueryChangeHandler, which stores the
 * query and then either starts a search or clears results.
 */
package app.video.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Video
import components.SearchField
import dalvotix.viewmodel.DalvoTixViewModel

class SearchBarItem(
    private val queryState: MutableState<String>,
    private val videosState: State<ArrayList<Video>>,
    private val viewModel: DalvoTixViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier: Modifier =
            Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
        val filterHint: String = stringResource(R.string.txt_filter_search_classes)
        // Reading queryState.value during composition subscribes this item to it, so the field
        // redraws with each new query.
        val value: String = queryState.value
        val searchHint: String = stringResource(R.string.txt_search_classes)
        // A new handler is built on every recomposition, but it always wraps the same three
        // references, so its behavior stays the same.
        SearchField(
            modifier = modifier,
            label = filterHint,
            text = value,
            hint = searchHint,
            onValueChange = SearchQueryChangeHandler(queryState, videosState, viewModel),
            readOnly = false,
        )
    }
}
