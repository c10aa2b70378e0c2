package app.healthtest.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ContentRockportTestBinding

/**
 * Holds the Rockport chart card binding; its root must be a LinearLayout.
 */
class ProgressViewHolder(val binding: ContentRockportTestBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
