/*
 * A tappable Compose row for one push notification. The read flag picks both the colour and the
 * weight of the title.
 */
package io

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.notifications.PushNotification

/** One notification of the history; an unread one has its title in bold and the main colour. */
@Composable
fun NotificationItem(notification: PushNotification, primaryColor: Color, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area includes the 16 dp padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // Read titles use Color.Unspecified, so they take their colour from the surrounding text
        // style.
        Text(
            notification.title,
            color = if (notification.read) Color.Unspecified else primaryColor,
            fontWeight = if (notification.read) FontWeight.Normal else FontWeight.Bold
        )
        Text(notification.message)
    }
}
