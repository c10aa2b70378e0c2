package app.clicks

import android.view.View
import app.brarovia.EditParameter

/**
 * A tap on a read-only parameter of a serie: nothing is edited, and the serie's listener hears
 * that a save was asked for (the screen tells the member why it can't be edited).
 */
class ReadOnlyParameterClickListener(
    private val action: Int,
    private val parameter: EditParameter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        parameter.listener?.onSerieSaved()
    }
}
