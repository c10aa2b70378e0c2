/*
 * Wraps a RecyclerBinding in a list row; bind hands it to the visitor's visit and then calls
 * finish.
 */
package app.diary.list

import app.ui.bindings.RecyclerBinding
import app.diary.controller.BindingVisitor

class ConstraintBindingHolder(
    val binding: RecyclerBinding
) : DiaryViewHolder(binding.root) {

    override fun bind(visitor: BindingVisitor) {
        visitor.apply {
            visit(binding)
            finish()
        }
    }
}
