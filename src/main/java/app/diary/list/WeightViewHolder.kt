/*
 * Holds the last-weight row binding; bind lets the visitor visit it, then the base bind finishes
 * the visitor.
 */
package app.diary.list

import app.diary.controller.BindingVisitor
import app.ui.bindings.ConstraintBinding

class WeightViewHolder(val binding: ConstraintBinding) : DiaryViewHolder(binding.getRoot()) {

    override fun bind(visitor: BindingVisitor) {
        visitor.visit(binding)
        super.bind(visitor)
    }
}
