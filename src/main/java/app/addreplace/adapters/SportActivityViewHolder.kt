/*
 * Holds one sport or activity row's binding, plus the listener and the shared selection object
 * that SportActivityAdapter's switch handlers read and update.
 */
package app.addreplace.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractAddOrReplaceElementBinding
import app.workout.callbacks.ActivityFilterListener
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportActivityViewHolder(
    val binding: AbstractAddOrReplaceElementBinding,
    val delegate: ActivityFilterListener,
    val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(binding.root)
