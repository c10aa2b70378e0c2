package app.diary.controller

import androidx.compose.ui.platform.ComposeView
import app.ui.bindings.AlternateLinearItemBinding
import app.ui.bindings.ConstraintBinding
import app.ui.bindings.DetailBinding
import app.ui.bindings.DiaryItemBinding
import app.ui.bindings.HeaderFrameBinding
import app.ui.bindings.ImageCardBinding
import app.ui.bindings.ListHeaderBinding
import app.ui.bindings.RecyclerBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * One card of the old diary feed (MainDiaryFragment, DiaryAdapter): its type picks the card's
 * layout, visit fills the card's binding and finish runs once the holder has bound it. Each card
 * overrides the visit of its own binding.
 */
interface BindingVisitor {
    fun type(): DiaryComponentEnum
    fun visit(binding: HeaderFrameBinding) {}
    fun visit(binding: AlternateLinearItemBinding) {}
    fun visit(binding: ConstraintBinding) {}
    fun visit(binding: DetailBinding) {}
    fun visit(binding: DiaryItemBinding) {}
    fun visit(binding: ListHeaderBinding) {}
    fun visit(binding: ImageCardBinding) {}
    fun visit(binding: RecyclerBinding) {}
    fun visit(view: ComposeView) {}
    fun finish() {}
}
