package app.training

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddNewElementBinding
import com.zalnerix.common.entities.api.training.series.BraroViaData

/**
 * Keeps its constructor values without reading them. Only the binding's root is passed on as the
 * item view.
 */
class BraroViaViewHolder(
    private val serieData: BraroViaData,
    private val binding: AddNewElementBinding,
    private val isEditable: Boolean,
    private val position: Int,
    private val index: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
