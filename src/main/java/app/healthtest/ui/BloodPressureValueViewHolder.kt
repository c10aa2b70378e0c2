/*
 * Wraps a TableTestInfoBinding; its item view is contentLayout cast to RelativeLayout, and the
 * cast throws ClassCastException for any other view class.
 */
package app.healthtest.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding

class BloodPressureValueViewHolder(val binding: TableTestInfoBinding) :
    RecyclerView.ViewHolder(binding.contentLayout as RelativeLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
