/*
 * Wraps a ListHeaderBinding in a list row; binding passes it to the visitor, then calls finish.
 */
package app.diary.list

import app.ui.bindings.ListHeaderBinding
import app.diary.controller.BindingVisitor

class AlternateConstraintBindingHolder(
    val binding: ListHeaderBinding
) : DiaryViewHolder(binding.root) {

    override fun bind(visitor: BindingVisitor) {
        visitor.apply {
            visit(binding)
            finish()
        }
    }

}
