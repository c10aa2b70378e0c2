/*
 * Shows a modal progress dialog with a spinner and a localized sync message while a sync runs, and
 * shows nothing otherwise.
 */
package app.workout.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.Zaltalin.TgApp.R

@Composable
fun SyncOverlay(isSyncing: Boolean, iconColor: Color) {
    // Returning early drops the Dialog from composition, and this is the only way the overlay
    // closes: once the caller sets isSyncing to false, the next recomposition removes the window.
    if (!isSyncing) return
    // The empty dismiss callback ignores back presses and outside taps, so the user cannot hide
    // the overlay while the sync continues.
    Dialog(onDismissRequest = {}) {
        // Fills the dialog window with a light gray panel with rounded corners and centers the
        // column inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.background_item_light_gray)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(vertical = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tinted with the caller's icon color and spaced 16dp above the message.
                CircularProgressIndicator(
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = iconColor
                )
                Text(
                    text = stringResource(id = R.string.txt_sync_in_progress),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
