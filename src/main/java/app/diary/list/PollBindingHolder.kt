/*
 * Binds an image card by passing its binding to the visitor, then calls the visitor's finish.
 */
package app.diary.list

import app.diary.controller.BindingVisitor
import app.ui.bindings.ImageCardBinding

class PollBindingHolder(
    val binding: ImageCardBinding
) : DiaryViewHolder(binding.root) {
    override fun bind(visitor: BindingVisitor) {
        visitor.visit(binding)
        visitor.finish()
    }
}
