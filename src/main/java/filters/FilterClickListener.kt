package filters

import android.view.View
import app.workout.callbacks.SerieEditListener

/** A series editor's control the member may not use: tells them so ([type] names the control). */
class FilterClickListener(private val type: Int, private val actions: SerieEditListener) : View.OnClickListener {
    override fun onClick(view: View) {
        actions.onSerieSaved()
    }
}
