/*
 * Renders the self-assigned program at one index of a lazy list as a PhotoCard. It formats the
 * card title with the "created by you" label and reports clicks with that program.
 */
package app.workout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram

class SelfAssignedProgramItemContent(
    private val selfAssignedProgram: List<SelfAssignedProgram>,
    private val createdByYouTitle: String,
    private val onClickProgram: (SelfAssignedProgram) -> Unit,
    private val isTestEnable: Boolean,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // The index must be within selfAssignedProgram's bounds; the list supplies it per item, so
        // the list and this class must share the same list size.
        val program = selfAssignedProgram[index]
        val programName = formatProgramTitle(
            template = program,
            createdByYou = createdByYouTitle
        )
        // The card height comes from a dimension resource, not a fixed dp value, so it can vary
        // with resource qualifiers.
        PhotoCard(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.height_card_self_training)),
            title = programName,
            onCardClick = { onClickProgram(program) },
            alignTextCenter = false,
            showArrow = true,
            cardFront = { SelfAssignedProgramCardContent(program, isTestEnable) }
        )
    }
}
