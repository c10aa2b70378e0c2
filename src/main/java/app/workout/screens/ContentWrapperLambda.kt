/*
 * Wraps a click callback and a tint colour; invoking it composes an enabled back-arrow IconButton
 * that runs the callback when clicked.
 */
package app.workout.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ContentWrapperLambda(
    private val content: Function0<Unit>,
    private val key: Color
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = content, enabled = true) {
            // A null content description leaves the icon without an accessibility label.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                tint = key
            )
        }
    }
}
