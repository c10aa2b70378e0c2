/*
 * Renders an editable center-name search field as a lazy list item; the caller holds the query and
 * receives each edit.
 */
package app.ads.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.SearchField
import com.Zaltalin.TgApp.R

@Composable
fun LazyItemScope.CenterSearchItem(query: String, onQueryChange: (String) -> Unit) {
    // The field shows only the query passed in, so typing appears only once the caller feeds the
    // new text back.
    SearchField(
        label = stringResource(R.string.txt_write_your_center_name),
        text = query,
        hint = stringResource(R.string.txt_search),
        onValueChange = onQueryChange,
        readOnly = false
    )
    // Leaves a fixed 16dp gap below the field.
    Spacer(modifier = Modifier.height(16.dp))
}
