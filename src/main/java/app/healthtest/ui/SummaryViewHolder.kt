/*
 * Holds a ContentVo2TestBinding for a RecyclerView row. The constructor casts its root to
 * LinearLayout and throws ClassCastException for any other root.
 */
package app.healthtest.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ContentVo2TestBinding

class SummaryViewHolder(val binding: ContentVo2TestBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
