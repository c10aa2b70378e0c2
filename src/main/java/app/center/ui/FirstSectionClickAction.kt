/*
 * A click callback that passes the first section of a list to the handler.
 */
package app.center.ui

import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

/**
 * Replace for a lambda: () -> onSectionClick(sections[0]).
 */
internal class FirstSectionClickAction(
    private val sections: List<CenterTabSection>,
    private val onSectionClick: (CenterTabSection) -> Unit
) : () -> Unit {
    /**
     * The list must be non-empty when this is clicked, because index 0 is read at that moment.
     */
    override fun invoke() = onSectionClick(sections[0])
}
