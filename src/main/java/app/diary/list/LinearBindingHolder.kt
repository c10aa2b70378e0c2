/*
 * Wraps a DetailBinding in a list row; bind hands it to the visitor's visit, then calls finish.
 */
package app.diary.list

import app.ui.bindings.DetailBinding
import app.diary.controller.BindingVisitor

class LinearBindingHolder(
    val binding: DetailBinding
) : DiaryViewHolder(binding.root) {

    override fun bind(visitor: BindingVisitor) {
        visitor.apply {
            visit(binding)
            finish()
        }
    }

}
