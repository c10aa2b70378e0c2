/*
 * Forwards any View click to the config's onClickLeftIcon, ignoring the clicked view.
 */
package app.ui

import android.view.View

class AssistantClickListener(
    private val assistantConfig: HeaderAssistantConfig
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        assistantConfig.onClickLeftIcon()
    }
}
