package app.ui

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * A one-line search field: the hint while empty, each change handed to [onSearchResult]; shown in
 * error while [showError].
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    searchFieldHint: String,
    searchText: String,
    searchFieldContentDescription: String,
    onSearchResult: (String) -> Unit,
    showError: Boolean = false
) {
    OutlinedTextField(
        value = searchText,
        onValueChange = onSearchResult,
        modifier = modifier.semantics { contentDescription = searchFieldContentDescription },
        placeholder = { Text(searchFieldHint) },
        singleLine = true,
        isError = showError
    )
}
