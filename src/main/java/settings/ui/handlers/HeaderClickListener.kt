package settings.ui.handlers

import android.view.View
import app.training.adapters.FilterHeaderViewHolder

/** A list header's toolbar button; [action] 8 is the close button: the list is dismissed. */
class HeaderClickListener(
    private val action: Int,
    private val holder: FilterHeaderViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 8) holder.delegate.onDismiss()
    }
}
