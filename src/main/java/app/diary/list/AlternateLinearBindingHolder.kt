/*
 * Wraps an AlternateLinearItemBinding in a list row; bind hands it to the visitor's visit, then
 * calls finish.
 */
package app.diary.list

import app.ui.bindings.AlternateLinearItemBinding
import app.diary.controller.BindingVisitor

class AlternateLinearBindingHolder(
    val binding: AlternateLinearItemBinding
) : DiaryViewHolder(binding.root) {

    override fun bind(visitor: BindingVisitor) {
        visitor.apply {
            visit(binding)
            finish()
        }
    }

}
