/*
 * Draws a bottom-padded column with a centered drop-up arrow, then one IconButton for each entry
 * of listOptions. Each button takes its icon and text from the entry's OptionAction and its
 * enabled state from the entry's Boolean, and a click reports that action through onActionClick.
 */
package app.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.IconButton
import com.Zaltalin.TgApp.R

@Composable
fun OptionsMenu(
    listOptions: Map<OptionAction, Boolean>,
    onActionClick: (OptionAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 24.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowDropUp,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 0.dp),
                tint = colorResource(R.color.gray_tint_icon)
            )
        }
        // Buttons follow the map's iteration order; an empty map leaves only the arrow.
        listOptions.forEach { action ->
            val icon = painterResource(id = action.key.iconRes)
            val text = stringResource(action.key.titleRes)

            // Each onClick lambda captures its own entry, so a click passes that button's action;
            // a false value still draws the button, with enabled set to false.
            IconButton(
                painter = icon,
                text = text,
                enabled = action.value,
                onClick = { onActionClick(action.key) }
            )
        }
    }
}
