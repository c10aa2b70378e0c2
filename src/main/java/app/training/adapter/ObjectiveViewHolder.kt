/*
 * Holds one objective row: its bound views plus the callback its nested template list reports to.
 */
package app.training.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRootBinding

class ObjectiveViewHolder(
    val delegate: ObsaLinCallback,
    val binding: ConstraintRootBinding
) : RecyclerView.ViewHolder(binding.constraintRoot)
