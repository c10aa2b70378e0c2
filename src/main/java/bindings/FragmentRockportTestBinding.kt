/*
 * View binding for fragment_rockport_test. inflate finds its spinner and list by id and wraps
 * them, with the root, in one object.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** View binding of fragment_rockport_test: the Rockport test list and its loading spinner. */
class FragmentRockportTestBinding(
    private val rootView: View,
    val progressBar: ProgressBar,
    val rvRockportTest: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentRockportTestBinding {
            val root = inflater.inflate(R.layout.fragment_rockport_test, null, false)
            // Both lookups go to non-null properties, so a layout missing progress_bar_rockport or
            // rv_rockport_test throws a NullPointerException here instead of on later use.
            return FragmentRockportTestBinding(root, root.findViewById(R.id.progress_bar_rockport), root.findViewById(R.id.rv_rockport_test))
        }
    }
}
