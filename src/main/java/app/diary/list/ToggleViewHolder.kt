/*
 * Holds a WorkoutBinding and, as an EnabledListener, copies each enabled change onto the binding's
 * button. It extends RecyclerView.ViewHolder directly rather than DiaryViewHolder.
 */
package app.diary.list

import androidx.recyclerview.widget.RecyclerView
import app.diary.action.EnabledListener
import app.ui.bindings.WorkoutBinding

class ToggleViewHolder(val binding: WorkoutBinding) :
    RecyclerView.ViewHolder(binding.root), EnabledListener {

    override fun onEnabledChanged(enabled: Boolean) {
        binding.button.setEnabled(enabled)
    }

    companion object {
        const val VERSION = 0
    }
}
