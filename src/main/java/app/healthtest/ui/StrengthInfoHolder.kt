/*
 * ViewHolder over a TableTestInfoBinding whose root is cast to RelativeLayout, and throws
 * otherwise; it keeps unit, gender and inches alongside the binding.
 */
package app.healthtest.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding

class StrengthInfoHolder(
    val unit: String,
    val gender: Int,
    val inches: Boolean,
    val binding: TableTestInfoBinding
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    companion object {
        const val VIEW_TYPE_INFO = 0
    }
}
