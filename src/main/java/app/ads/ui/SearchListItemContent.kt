/*
 * Renders, as a lazy-list item on white, a padded search field followed by a separator and an 8 dp
 * gap. Each edit goes to a SearchTextChangeHandler, which writes the shared text state and asks
 * ProgressViewModel to search countryCodes, so this item and the list share one text value.
 */
package app.ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.progress.ProgressViewModel
import app.ui.SearchField
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

@Composable
fun LazyItemScope.SearchListItemContent(
    searchTextState: MutableState<String>,
    viewModel: ProgressViewModel,
    countryCodes: List<CountryPhoneCode>
) {
    Column(
        modifier = Modifier.background(colorResource(R.color.white))
    ) {
        // The arguments are positional: the modifier, an empty string, the current text, the
        // localized search string, and the change handler.
        SearchField(
            Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                .background(colorResource(R.color.white)),
            "",
            searchTextState.value,
            stringResource(R.string.txt_search),
            SearchTextChangeHandler(searchTextState, viewModel, countryCodes)
        )
        // Being inside the Column, the separator and spacer are laid out under the field, not
        // beside it.
        drawSeparator()
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
