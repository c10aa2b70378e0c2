package app.ui.dialog

import androidx.annotation.DrawableRes

/**
 * What showLevelResultDialog shows: its top bar icons and their actions, the status image and
 * title, the message and optional description, and up to three buttons (each shown only when its
 * text is set).
 */
data class DialogConfig(
    val showCloseIcon: Boolean = false,
    val closeAction: () -> Unit = {},
    val showBackIcon: Boolean = false,
    val backAction: () -> Unit = {},
    @DrawableRes val image: Int? = null,
    val title: String = "",
    val message: String = "",
    val description: String? = null,
    val buttonText: String? = null,
    val buttonAction: () -> Unit = {},
    val buttonLeftText: String? = null,
    val buttonLeftAction: () -> Unit = {},
    val buttonRightText: String? = null,
    val buttonRightAction: () -> Unit = {},
)
