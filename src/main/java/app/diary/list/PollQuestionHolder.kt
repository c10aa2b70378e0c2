/*
 * ViewHolder for one question row, carrying the selectedAnswer value copied into each answer row.
 */
package app.diary.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding

class PollQuestionHolder(
    val binding: DynamicRowBinding,
    val selectedAnswer: Int
) : RecyclerView.ViewHolder(binding.root)
