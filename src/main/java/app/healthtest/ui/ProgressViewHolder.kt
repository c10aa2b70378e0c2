package app.healthtest.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DiaryItemScoreBinding

/**
 * Holds a diary score binding; its root must be a LinearLayout.
 */
class ProgressViewHolder(val binding: DiaryItemScoreBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
