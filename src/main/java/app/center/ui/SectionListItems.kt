/*
 * Draws the section at a lazy-list index as a full-width ClickableImageCard. The image comes from
 * image.url, then imageSecundary.url, then a fixed placeholder URL, and the title falls back to
 * "". The card is enabled only for a NOTIFICATIONS section while notificationsEnabled is true, so
 * every other type is drawn disabled. A click goes through SectionClickAction bound to that
 * section.
 */
package app.center.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.accountlist.ClickableImageCard
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

internal class SectionListItems(
    private val sections: List<CenterTabSection>,
    private val onSectionClick: (CenterTabSection) -> Unit,
    private val notificationsEnabled: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below sections.size, or the lookup throws.
        sections[index].let { section ->
            ClickableImageCard(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
                image = section.image?.url
                    ?: section.imageSecundary.let {
                        // For example, with image null and imageSecundary.url null, the
                        // placeholder is used. This order is the reverse of SectionPairItems,
                        // which tries imageSecundary first.
                        if (it?.url != null) it.url else "https://images.example/tasks/no-photo.jpg"
                    },
                text = section.cardTitle ?: "",
                icon = painterResource(id = section.sectionType.resourceIcon),
                enabled = section.sectionType == CenterTabCustomizationType.NOTIFICATIONS
                        && notificationsEnabled,
                onClick = SectionClickAction(onSectionClick, section)
            )
        }
    }
}
