/*
 * View binding for fragment_parq. inflate looks up the spinner and the list by id and passes them,
 * with the root, to the constructor.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** View binding of fragment_parq: the PAR-Q answers list and its loading spinner. */
class FragmentParQBinding(
    private val rootView: View,
    val progressBar: ProgressBar,
    val rvParQ: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentParQBinding {
            // With no parent, the root's XML layout parameters are ignored until a container adds
            // it.
            val root = inflater.inflate(R.layout.fragment_parq, null, false)
            return FragmentParQBinding(root, root.findViewById(R.id.progress_bar_parq), root.findViewById(R.id.rv_parq))
        }
    }
}
