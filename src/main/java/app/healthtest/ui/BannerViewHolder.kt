/*
 * Holds a HealthTestItemBinding for a RecyclerView row. The constructor casts rootView to
 * LinearLayout, so any other root type fails.
 */
package app.healthtest.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.HealthTestItemBinding

class BannerViewHolder(val binding: HealthTestItemBinding): RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    companion object{
        const val VIEW_TYPE = 0
    }
}
