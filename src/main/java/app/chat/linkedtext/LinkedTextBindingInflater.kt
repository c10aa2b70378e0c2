/*
 * Inflates item_linked_textview and wraps it in a LinkedTextBinding, in the factory shape
 * AndroidViewBinding expects. The root must be a LinearLayout holding a LinkedTextView with id
 * linked_textview. Otherwise a cast fails, or a NullPointerException names the missing id.
 */
package app.chat.linkedtext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.LinkedTextBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.LinkedTextView

object LinkedTextBindingInflater: Function3<LayoutInflater,ViewGroup,Boolean,LinkedTextBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LinkedTextBinding {
         // Inflates unattached, then adds the view to the parent only when asked.
         val root = inflater.inflate(R.layout.item_linked_textview, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        val view: View? = root.findViewById(R.id.linked_textview)
        if (view == null) {
            return LinkedTextBinding(root as LinearLayout, root.resources.getResourceName(R.id.linked_textview).let { missingId ->
                throw NullPointerException("Missing required view with ID: $missingId")
            })
        }
        return LinkedTextBinding(root as LinearLayout, view as LinkedTextView)
    }
}
