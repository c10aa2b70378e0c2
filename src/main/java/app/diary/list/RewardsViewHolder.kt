/*
 * Hosts the rewards row in a ComposeView whose composition is disposed when the view tree's
 * lifecycle is destroyed or when the row is recycled. Unlike the other diary holders, bind
 * finishes the visitor before visiting the view.
 */
package app.diary.list

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.diary.controller.BindingVisitor

class RewardsViewHolder(val composeView: ComposeView) : DiaryViewHolder(composeView) {

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(visitor: BindingVisitor) {
        visitor.finish()
        visitor.visit(composeView)
    }

    override fun recycle() {
        composeView.disposeComposition()
    }
}
