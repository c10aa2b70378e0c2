/*
 * Shows a Compose dialog listing dial codes while visible is true and renders nothing otherwise,
 * so the caller hides it by clearing that flag. A title row uses the given background and content
 * colours. Each entry below reads as "code - name" and calls onSelect with that entry when tapped.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

/** The country dial codes to pick one from, while [visible]; dismissing picks none. */
@Composable
fun CountryPhoneCodeDialog(
    visible: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    codes: List<CountryPhoneCode>,
    onDismiss: () -> Unit,
    onSelect: (CountryPhoneCode) -> Unit
) {
    if (!visible) return
    // Pressing back or tapping outside calls onDismiss. Choosing an entry does not close the
    // dialog by itself, so onSelect has to set visible to false if it should close.
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(Color.White)) {
            Text(
                stringResource(R.string.txt_select_a_country_phone_code),
                Modifier.fillMaxWidth().background(backgroundColor).padding(16.dp),
                color = contentColor
            )
            // The list is capped at 480dp tall and scrolls past that; an empty codes list leaves
            // only the title.
            LazyColumn(Modifier.heightIn(max = 480.dp)) {
                items(codes) { code ->
                    Text(
                        "${code.codeDial} - ${code.name}",
                        Modifier.fillMaxWidth().clickable { onSelect(code) }.padding(16.dp)
                    )
                }
            }
        }
    }
}
