/*
 * Holds a month row's binding, context and variableId; SessionHistoryAdapter applies variableId as
 * each group row's text color.
 */
package app.addreplace.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconButtonBinding

class SessionViewHolder(
    val binding: IconButtonBinding,
    val context: Context,
    val variableId: Int
) : RecyclerView.ViewHolder(binding.root)
