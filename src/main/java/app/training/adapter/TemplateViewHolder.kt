/*
 * Holds a RowDoubleBinding and uses its root, cast to FrameLayout, as the row view.
 */
package app.training.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowDoubleBinding

class TemplateViewHolder(val binding: RowDoubleBinding) : RecyclerView.ViewHolder(binding.root as FrameLayout)
