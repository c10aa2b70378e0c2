/*
 * Binds one section to its click handler so a card can take it as a no-argument callback.
 */
package app.center.ui

import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

/**
 * Replace for a lambda: () -> onSectionClick(section).
 */
internal class SectionClickAction(
    private val onSectionClick: (CenterTabSection) -> Unit,
    private val section: CenterTabSection
) : () -> Unit {
    override fun invoke() = onSectionClick(section)
}
