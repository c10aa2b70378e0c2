/*
 * Holds a section row's binding with the shared selection and variableId, which
 * FilterSectionAdapter passes on to each nested SportActivityAdapter.
 */
package app.addreplace.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportsSectionViewHolder(
    val binding: DynamicRowBinding,
    val elementsSelected: ElementsSelectedToAddOrReplace,
    val variableId: Int
) : RecyclerView.ViewHolder(binding.root)
