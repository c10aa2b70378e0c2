package app.training

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddNewElementBinding
import com.zalnerix.common.entities.api.training.series.BraroViaData

/**
 * The series editor's add-serie row: the series it adds to, its button and the button's colours;
 * isEditable hides the row.
 */
class BraroViaViewHolder(
    @JvmField val serieData: BraroViaData?,
    val binding: AddNewElementBinding,
    val isEditable: Boolean,
    val themeColor: Int,
    val colorAccent: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
