/*
 * Handles search-field edits by storing the new text in the shared state and then asking
 * ProgressViewModel to search countryCodes with it.
 */
package app.ads.ui

import app.profile.progress.ProgressViewModel
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import androidx.compose.runtime.MutableState

class SearchTextChangeHandler(
    private val searchTextState: MutableState<String>,
    private val viewModel: ProgressViewModel,
    private val countryCodes: List<CountryPhoneCode>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        searchTextState.value = it
        // Reads back the value just written, so the search runs on exactly the typed text.
        viewModel.searchCountry(searchTextState.value, countryCodes)
    }
}
