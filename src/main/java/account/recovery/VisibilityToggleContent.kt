/*
 * Draws the visibility icon when the state is true and VisibilityOff otherwise. A click flips the
 * same state.
 */
package account.recovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import icons.ImageVectors

@Composable
fun VisibilityToggleContent(visible: MutableState<Boolean>) {
    Image(
        imageVector = if (visible.value) {
            ImageVectors.visibility()
        } else {
            Icons.Filled.VisibilityOff
        },
        contentDescription = null,
        modifier = Modifier.clickable(onClick = remember(visible) { ToggleVisibilityAction(visible) })
    )
}
