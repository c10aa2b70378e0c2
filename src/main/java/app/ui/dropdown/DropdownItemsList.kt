package app.ui.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** How a drop-down list lays out its items: their vertical and horizontal padding in dp. */
data class DropdownListConfig(val verticalPadding: Int, val horizontalPadding: Int)

/** The items of a drop-down menu; a tap hands back the item's index. */
@Composable
fun dropdownItemsList(
    items: List<String>,
    modifier: Modifier = Modifier,
    config: DropdownListConfig,
    onItemSelected: (Int) -> Unit
) {
    Column(modifier) {
        items.forEachIndexed { index, item ->
            Text(
                item,
                Modifier.fillMaxWidth().clickable { onItemSelected(index) }
                    .padding(vertical = config.verticalPadding.dp, horizontal = config.horizontalPadding.dp)
            )
        }
    }
}
