/*
 * Describes and draws the top bar of a full-screen dialog. DialogTopBarConfig says which of the
 * back and close icons show, what each does and which colours to use, and DialogTopBar lays them
 * out in a 56 dp row.
 */
package components

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** Top bar of a full-screen dialog: back on the left and close on the right, each when asked for. */
data class DialogTopBarConfig(
    val showCloseIcon: Boolean = false,
    val onClose: () -> Unit = {},
    val showBackIcon: Boolean = false,
    val onBack: () -> Unit = {},
    val backgroundColor: Color,
    @ColorRes val iconColor: Int,
)

@Composable
fun DialogTopBar(config: DialogTopBarConfig) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(config.backgroundColor)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // iconColor is a resource id, resolved once here and shared by both icons; backgroundColor
        // is already a Color.
        val tint = colorResource(id = config.iconColor)
        if (config.showBackIcon) {
            IconButton(onClick = config.onBack) {
                Icon(painter = painterResource(id = R.drawable.back), contentDescription = null, tint = tint)
            }
        } else {
            // With SpaceBetween, a close icon alone would move to the start; this 48 dp spacer
            // holds it at the end.
            Spacer(modifier = Modifier.size(48.dp))
        }
        // When close is hidden, nothing sits on the right; the back icon still stays at the start.
        if (config.showCloseIcon) {
            IconButton(onClick = config.onClose) {
                Icon(painter = painterResource(id = R.drawable.close), contentDescription = null, tint = tint)
            }
        }
    }
}
