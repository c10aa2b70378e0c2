/*
 * Builds the home tab's lazy list in a fixed order: a QR button item, an optional customization
 * header, one item per customization section, and a closing header item. Every item gets the same
 * action callback, selected index and colors given at construction.
 */
package app.home.tab

import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import ui.action.DashboardAction
import androidx.compose.foundation.lazy.LazyListScope

class HomeTabListLambda(
    private val showHeader: Boolean,
    private val customization: HomeTabCustomization,
    private val showWelcome: Boolean,
    private val showTabs: Boolean,
    private val onAction: (DashboardAction) -> Unit,
    private val selectedIndex: Int,
    private val colorPrimary: Long,
    private val colorSecondary: Long
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {

        lazyListScope.item {
            HomeTabQrButton(
                showWelcome = showWelcome,
                showTabs = showTabs,
                onAction = onAction,
                selectedIndex = selectedIndex
            )
        }
        // The header item is added only when showHeader is true. The section items after it are
        // added either way.
        if (showHeader) {
            lazyListScope.item {
                HomeTabCustomizationHeader(
                    onAction = onAction,
                    selectedIndex = selectedIndex,
                    customization = customization,
                    colorPrimary = colorPrimary,
                    colorSecondary = colorSecondary
                )
            }
        }

        val sections: List<HomeTabSection> = customization.sections

        // The content type comes from SectionItemMapper wrapping NullMapper, so every section
        // reports a null content type. Each slot gets only its index and looks up its own section
        // in the shared list.
        lazyListScope.items(
            count = sections.size,
            contentType = SectionItemMapper(
                sections, NullMapper.instance
            )
        ) { index ->
            HomeTabSectionItems(
                sections = sections,
                onAction = onAction,
                selectedIndex = selectedIndex,
                index = index,
                colorPrimary = colorPrimary,
                colorSecondary = colorSecondary
            )
        }

        // This is always the last item, after all the sections.
        lazyListScope.item {
            HomeTabHeaderHolder.homeTabHeader()
        }
    }
}
