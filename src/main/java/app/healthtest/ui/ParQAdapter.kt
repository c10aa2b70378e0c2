/*
 * Shows ParQ questions from one mixed list: position 0 must hold the HeaderTestData, and every
 * later position a ParQ11Question. Unlike the other adapters, the header lives inside items, so
 * the count is items.size with no extra row. Question positions are passed straight to the holder
 * as their numbers. Question rows are assembled by looking up three child views of
 * item_parq_question into a ProductShopRowBinding.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding
import app.binding.fitness.HealthTestItemBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData
import androidx.viewbinding.ViewBindings

class ParQAdapter(
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list yields no rows at all, not even the header.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder is BannerViewHolder) {
            true -> {
                // The cast fails if the list's first element is not a HeaderTestData.
                val headerData = items[position] as HeaderTestData
                val binding = (holder as BannerViewHolder).binding
                (binding.titleText as TextView).text = headerData.title
                val headerAssistant = binding.headerAssistant as HeaderAssistant
                headerAssistant.setOnClickLeftListener { headerData.onClickLeft() }
                headerAssistant.setOnClickRightListener { headerData.onClickRight() }
                if (headerData.noData) {
                    binding.noDataText.visibility = View.VISIBLE
                }
            }
            else -> {
                (holder as ParQViewHolder).bind(items[position] as ParQ11Question, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = HealthTestItemBinding.inflateHealthTest(layoutInflater, parent)
                BannerViewHolder(binding)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_parq_question, parent, false)
                // missingId is set before each lookup, so a null result makes the exception name
                // that view.
                var missingId = R.id.tv_parq_answer
                val answerText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_answer) as TextView?
                if (answerText != null) {
                    missingId = R.id.tv_parq_question
                    val questionText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_question) as TextView?
                    if (questionText != null) {
                        missingId = R.id.tv_parq_question_number
                        val numberText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_question_number) as TextView?
                        if (numberText != null) {
                            val binding = ProductShopRowBinding(view as FrameLayout, answerText, questionText, numberText, 2)

                            return ParQViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the three child views is absent.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
