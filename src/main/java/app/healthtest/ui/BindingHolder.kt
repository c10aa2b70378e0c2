/*
 * ViewHolder whose itemView is the ReorderableBinding root, obtained as a LinearLayout.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReorderableBinding

class BindingHolder(val binding: ReorderableBinding)
    : RecyclerView.ViewHolder(binding.rootAsLinearLayout())
