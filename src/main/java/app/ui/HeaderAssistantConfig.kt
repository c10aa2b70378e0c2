package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * What HeaderAssistant shows: the member's photo, the side icons and their actions, the edit-photo
 * button and the wallet button. Colours left null keep the layout's own.
 */
data class HeaderAssistantConfig(
    val urlProfilePhoto: String? = null,
    @DrawableRes val iconLeft: Int? = null,
    val onClickLeftIcon: () -> Unit = {},
    @DrawableRes val iconRight: Int? = null,
    val onClickRightIcon: () -> Unit = {},
    val customColor: Color? = null,
    val customTextColor: Color? = null,
    val isEditPhotoEnabled: Boolean = false,
    val onClickEditPhoto: () -> Unit = {},
    val isWallet: Boolean = false,
    val onClickWallet: () -> Unit = {},
    val walletActive: Boolean = false,
)
