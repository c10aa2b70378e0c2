/*
 * Draws one lazy-list row per inner list of sectionPairs, with up to two section cards side by
 * side. Each card's image comes from imageSecundary.url, then image.url, then a placeholder. A
 * card is enabled only when its section is NOTIFICATIONS and notificationsEnabled is true. Both
 * cards read from the same inner list, and their clicks go through FirstSectionClickAction and
 * SecondSectionClickAction.
 */
package app.center.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.accountlist.ClickableImageCard
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

internal class SectionPairItems(
    private val sectionPairs: List<List<CenterTabSection>>,
    private val onSectionClick: (CenterTabSection) -> Unit,
    private val notificationsEnabled: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every inner list needs at least one section, because sections[0] is read without a
        // check.
        sectionPairs[index].let { sections ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 1.dp)
            ) {
                // weight(1f, true) gives each slot an equal share of the row, so two cards split
                // the width evenly.
                ClickableImageCard(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(horizontal = 4.dp),
                    image = sections[0].imageSecundary?.url
                        ?: sections[0].image.let {
                            // For example, with imageSecundary null and image.url null, this
                            // yields the placeholder URL.
                            if (it?.url != null) it.url else "https://images.example/tasks/no-photo.jpg"
                        },
                    text = sections[0].cardTitle ?: "",
                    icon = painterResource(id = sections[0].sectionType.resourceIcon),
                    enabled = sections[0].sectionType == CenterTabCustomizationType.NOTIFICATIONS
                            && notificationsEnabled,
                    onClick = FirstSectionClickAction(sections, onSectionClick)
                )

                // Only a size of exactly 2 draws the second card. A size of 1, or of 3 or more,
                // draws the first card plus a Spacer with the same weight, so the lone card stays
                // at half width and any entries past the first are not shown.
                if (sections.size == 2) {
                    ClickableImageCard(
                        modifier = Modifier
                            .weight(1f, true)
                            .padding(horizontal = 4.dp),
                        image = sections[1].imageSecundary?.url
                            ?: sections[1].image.let {
                                // The fallback works the same way as for the first card, using
                                // sections[1].
                                if (it?.url != null) it.url else "https://images.example/tasks/no-photo.jpg"
                            },
                        text = sections[1].cardTitle ?: "",
                        icon = painterResource(id = sections[1].sectionType.resourceIcon),
                        enabled = sections[1].sectionType == CenterTabCustomizationType.NOTIFICATIONS
                                && notificationsEnabled,
                        onClick = SecondSectionClickAction(sections, onSectionClick)
                    )
                } else Spacer(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(horizontal = 4.dp)
                )
            }
        }
    }
}
