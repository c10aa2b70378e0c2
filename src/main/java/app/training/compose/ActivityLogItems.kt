/*
 * Returns a lazy-list item lambda that shows the current user's full name, then one tab label or a
 * row of two tabs. With one item, a weighted Column holding the label and a separator shares the
 * width equally with a Spacer, so the label sits over the left half. With two items, TabRow shows
 * both labels and writes the chosen index into selectedIndex through intStateSetter. Any other
 * item count, empty included, draws only the name.
 */
package app.training.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import components.Separator
import app.ui.TabRow
import viewmodel.ViewModelHolder
import androidx.compose.ui.platform.TextAndPhotoHelpers

fun activityLogItems(
    repository: ViewModelHolder,
    items: ArrayList<Pair<ActivityTabType, String>>,
    textColor: Color,
    selectedIndex: MutableState<Int>
): @Composable LazyItemScope.() -> Unit = {
    val nameUser = String.format(
        "%s %s",
        repository.repository.currentUser().name,
        repository.repository.currentUser().lastName
    )
    Text(
        text = nameUser,
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.margin_vertical),
            bottom = dimensionResource(R.dimen.margin_general_low),
            start = dimensionResource(R.dimen.margin_left),
            end = dimensionResource(R.dimen.margin_right)
        ),
        style = TextAndPhotoHelpers.medium18()
    )
    when (items.size) {
        1 ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Column and Spacer both have weight 1f, so each takes half the row width.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = items.first().second,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.medium14()
                    )

                    Separator(
                        color = textColor
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }

        2 -> {
            // Each label is paired with true for TabRow, and the ActivityTabType half of each pair
            // is dropped here.
            val listPair = items.map {
                it.second to true
            }

            // Keying remember on selectedIndex keeps the same setter lambda across recompositions
            // while the state object stays the same.
            TabRow(
                items = listPair,
                indexSelected = selectedIndex.value,
                colorSelected = textColor,
                onTabSelected = remember(selectedIndex) { intStateSetter(selectedIndex) }
            )
        }
    }
}
