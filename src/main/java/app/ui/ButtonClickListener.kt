/*
 * Forwards every click on the view to the holder's onClickLeftIcon, whichever view was clicked.
 */
package app.ui

import android.view.View

class ButtonClickListener(private val holder: HeaderAssistantConfig) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClickLeftIcon()
    }
}
