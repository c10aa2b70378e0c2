package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** How a picker's list shows: the items seen before it scrolls, and the most it holds on screen. */
data class DropdownListConfig(val visibleItems: Int, val maxItems: Int)

/** A picker's list of texts; a tap hands back the item's position. */
@Composable
fun DropdownList(items: List<String>, modifier: Modifier = Modifier, config: DropdownListConfig, onItemSelected: (Int) -> Unit) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        items.forEachIndexed { index, item ->
            Text(item, Modifier.fillMaxWidth().clickable { onItemSelected(index) }.padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}
