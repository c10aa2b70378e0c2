/*
 * Forwards any View click to the config's onClickRightIcon, ignoring the clicked view.
 */
package app.ui

import android.view.View

class WalletClickListener(
    private val assistantConfig: HeaderAssistantConfig
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        assistantConfig.onClickRightIcon()
    }
}
