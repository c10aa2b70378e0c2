/*
 * Base diary row holder: bind only calls finish() on the visitor, and recycle does nothing unless
 * a subclass overrides them.
 */
package app.diary.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diary.controller.BindingVisitor

open class DiaryViewHolder constructor(v: View) :
    RecyclerView.ViewHolder(v) {

    open fun bind(visitor: BindingVisitor) = visitor.finish()

    open fun recycle() {}
}
