/*
 * A click callback that passes the second section of a list to the handler.
 */
package app.center.ui

import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

/**
 * Replace for a lambda: () -> onSectionClick(sections[1]).
 */
internal class SecondSectionClickAction(
    private val sections: List<CenterTabSection>,
    private val onSectionClick: (CenterTabSection) -> Unit
) : () -> Unit {
    /**
     * This needs at least two sections. SectionPairItems creates it only when sections.size == 2.
     */
    override fun invoke() = onSectionClick(sections[1])
}
