/*
 * Holds the header's bindings and the filter state shared by the dialog listener and the search
 * watcher. That state is the objective map built by the adapter, the selected objective id and the
 * pending search timer.
 */
package app.training.adapter

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import app.binding2.ReorderableBinding
import com.google.android.material.textfield.TextInputEditText
import java.util.HashMap
import java.util.Timer

class RoutineFilterViewHolder(
    val delegate: ObsaLinCallback,
    val objectives: HashMap<Int, String>,
    val childFragmentManager: FragmentManager,
    val binding: ReorderableBinding,
    val tabIndex: Int,
) : RecyclerView.ViewHolder(binding.rootAsLinearLayout()) {
    /**
     * Replaced and cancelled by SearchTextWatcher, so at most the latest edit's search is waiting.
     */
    var searchTimer: Timer? = null
    val searchInput: TextInputEditText = (binding.frameLoading as DynamicRowBinding).third as TextInputEditText
    /**
     * -1 stands for no objective filter; both the dialog listener and the debounced search pass it
     * to onFilterChanged unchanged.
     */
    var selectedObjectiveId: Int = -1

    companion object {
        const val DEFAULT_OBJECTIVE = 0
    }
}
