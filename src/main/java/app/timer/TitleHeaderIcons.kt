package app.timer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of a card's header: the highlighted (done) state's check. */
object TitleHeaderIcons {
    val checkCircle: ImageVector get() = Icons.Filled.CheckCircle
}
