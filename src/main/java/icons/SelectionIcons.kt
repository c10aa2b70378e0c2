package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of a selectable option: the chosen one shows [checked]. */
object SelectionIcons {
    fun checked(): ImageVector = Icons.Filled.CheckCircle
}
