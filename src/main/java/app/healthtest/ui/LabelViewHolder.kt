/*
 * Holds a MultiRootBinding for a RecyclerView row and passes its rootView to the ViewHolder as the
 * item view.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiRootBinding

class LabelViewHolder(val binding: MultiRootBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    companion object{
        const val VIEW_TYPE = 0
    }
}
