/*
 * Lists registration centers as checkable rows, with one checked at a time. The selection is
 * remembered by center id rather than by row, and a row tap records that id, redraws all rows and
 * reports the center to the listener.
 */
package selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import commonbinding.ItemCheckSelectorBinding

class CenterSelectorAdapter(
    originalCenters: ArrayList<CentersToRegisterItem>,
    val listener: CenterSelectListener,
    private val bindingVariable: Int,
    private val secondaryVariable: Int
) : RecyclerView.Adapter<ViewHolder>() {

    var selectedPosition = -1
    var selectedCenterId = -1
    val centers = ArrayList<CentersToRegisterItem>()

    init {
        // Copies the given centers, so later changes to the caller's list do not show here.
        centers.addAll(originalCenters)
    }

    override fun getItemCount(): Int {
        return centers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCheckSelectorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            this.tintValue = bindingVariable
            this.highlight = secondaryVariable
        }
        return CenterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val centerViewHolder: CenterViewHolder = (holder as CenterViewHolder)
        val center = centers[position]
        val centerCodeId = selectedCenterId

        val binding = centerViewHolder.binding
        // Detaching any listener first keeps the isChecked assignment below from firing a callback
        // left on a recycled checkbox.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.text = AppHelpers.capitalizeFirst(center.name)
        // A center is checked only when its id equals the stored id, so the initial -1 checks none
        // unless a center has that id.
        binding.checkBox.isChecked = center.id == centerCodeId
        binding.label.isGone = true

        val clickListener = View.OnClickListener {
            selectedPosition = position
            selectedCenterId = centers[position].id
            notifyDataSetChanged()
            listener.onCenterSelected(centers[position])
        }
        centerViewHolder.itemView.setOnClickListener(clickListener)

    }
}
