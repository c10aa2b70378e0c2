/*
 * Inflates fragment_nav_diary into the given parent and exposes its ComposeView, found by id,
 * alongside the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** Binding of fragment_nav_diary: the Compose view that shows the diary tab. */
class FragmentNavDiaryBinding(private val rootView: View, val navToDiary: ComposeView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true and parent is non-null, LayoutInflater returns the parent,
         * so the lookup searches the whole parent and the stored root is that parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNavDiaryBinding {
            val root = inflater.inflate(R.layout.fragment_nav_diary, parent, attachToParent)
            return FragmentNavDiaryBinding(root, root.findViewById(R.id.nav_to_diary))
        }
    }
}
