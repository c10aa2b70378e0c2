/*
 * Fills one ParQ question row: its number, the question text, and a yes or no answer label chosen
 * from item.answer. The number is the adapter position, so with the header at position 0 the first
 * question shows 1.
 */
package app.healthtest.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.ParQ11Question

class ParQViewHolder(
    val binding: ProductShopRowBinding
) : RecyclerView.ViewHolder(binding.frameLayout) {

    fun bind(item: ParQ11Question, position: Int) {
        (binding.third as TextView).text = itemView.context.getString(R.string.txt_parq_question_number_label, position)
        (binding.second as TextView).text = item.question
        (binding.first as TextView).text = itemView.context.getString(R.string.txt_parq_answer_label, itemView.context.getString(if(item.answer) { R.string.btn_txt_yes } else { R.string.btn_txt_no }))
    }
}
