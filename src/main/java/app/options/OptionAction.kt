/*
 * Ties each options menu action to its title string and icon resource ids.
 */
package app.options

import com.Zaltalin.TgApp.R

enum class OptionAction(
    val titleRes: Int,
    val iconRes: Int
) {
    SHOW_DETAILS(R.string.txt_show_details, R.drawable.ic_visibitity),
    DELETE(R.string.btn_txt_delete, R.drawable.ic_delete_empty)
}
