/*
 * Lists downloadable test documents below a header row, with the header at position 0 and item i
 * at position i+1. The header shows HeaderTestData's title, sends the navigation arrows to its
 * left and right callbacks, and can reveal a no-data message. Each later row is a
 * DownloadItemViewHolder that shares the listener and the selectedIndex given to the adapter.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.BaseResourceDownloadBinding
import app.binding.fitness.HealthTestItemBinding
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData

class DownloadTestAdapter(
    private val headerData: HeaderTestData,
    private val items: ArrayList<DownloadTestDataItem>?,
    private val listener:OnDownloadClickListener,
    private val selectedIndex:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null items list counts as empty, so only the header is shown.
        val size = items?.size ?: 0
        return size.plus(1)
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LinearViewHolder -> {
                val binding = holder.binding
                (binding.titleText as TextView).text = headerData.title
                val headerAssistant = binding.headerAssistant as HeaderAssistant
                headerAssistant.setOnClickLeftListener { headerData.onClickLeft() }
                headerAssistant.setOnClickRightListener { headerData.onClickRight() }
                if (headerData.noData) {
                    binding.noDataText.visibility = View.VISIBLE
                }
            }
            else -> {
                // With null items nothing is bound here; getItemCount then returns 1, so this
                // branch is not reached.
                items?.let {
                    // Offset by one for the header: position 1 reads items[0].
                    val item = it[position - 1]
                    (holder as DownloadItemViewHolder).bind(item, listener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = HealthTestItemBinding.inflateHealthTest(layoutInflater, parent)
                LinearViewHolder(binding)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = BaseResourceDownloadBinding.inflate(
                    layoutInflater,
                    parent, false
                )
                // Every item holder gets the same selectedIndex, fixed when the adapter is built.
                DownloadItemViewHolder(binding, selectedIndex)
            }
        }
    }

}
