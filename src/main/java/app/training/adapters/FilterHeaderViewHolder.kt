package app.training.adapters

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExerciseSearchBinding
import app.workout.callbacks.ActivityFilterListener
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl

/**
 * The search header of a list of classes, sports or exercises: the typed text is kept in the
 * filter and handed to [delegate] (as its note, with the sub-filter as position) to filter by.
 */
class FilterHeaderViewHolder(
    val binding: ExerciseSearchBinding,
    val delegate: ActivityFilterListener,
    val fragmentManager: FragmentManager?,
    elementToAddFilter: FilterExerciseControl,
    val filterMode: Int,
    val variableId: Int,
) : RecyclerView.ViewHolder(binding.root) {

    val filterControl: FilterExerciseControl = elementToAddFilter

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            filterControl.filterText = s?.toString().orEmpty()
            delegate.onNoteChanged(bindingAdapterPosition, filterControl.subFilterId, filterControl.filterText)
        }
    }

    /** The "nothing to show" label shows while the list is empty. */
    fun updateSelectionState(isEmpty: Boolean) = setVisible(isEmpty)

    /** A session's add/replace list header: the filter's text and label; the "nothing to show" label while [enableExpandButton] (the list is empty). */
    fun bindHeader(enableExpandButton: Boolean) {
        binding.searchExercise.removeTextChangedListener(textWatcher)
        if (binding.searchExercise.text?.toString() != filterControl.filterText) binding.searchExercise.setText(filterControl.filterText)
        binding.searchExercise.addTextChangedListener(textWatcher)
        refresh()
        setVisible(enableExpandButton)
    }

    fun setEmptyState(isEmpty: Boolean) = setVisible(isEmpty)

    /** Shows the filter's label (classes, sports). */
    fun refresh() {
        binding.showingExercisesText.text = filterControl.txtSubFilter
    }

    fun setVisible(isEmpty: Boolean) {
        binding.emptyListText.isVisible = isEmpty
    }
}
