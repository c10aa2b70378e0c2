/*
 * Builds the add-or-replace workout type panel as a lazy list item: a toolbar, a search field
 * beside a filter button, a two-by-two grid of sport type buttons, and a result heading with
 * optional error text. All state arrives through constructor values and every user action goes
 * back through the supplied callbacks, so the composable keeps nothing of its own beyond
 * remembered click handlers. Each type button is compared against the numeric selectedType and
 * styled through ButtonBindingAdapters.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.OutlinedButton
import app.ui.SearchField
import app.ui.ToolbarConfig
import app.ui.drawSeparator
import app.ui.showTopBar
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import livedata.SportType

/**
 * As the composable uses them, editTarget only picks the toolbar title, selectedType is a numeric
 * code compared against each type button, and enabled gates the flag given to every type button.
 */
class WorkoutTypeItem(
    val editTarget: SportType?,
    val onButtonClick: () -> Unit,
    val searchText: String,
    val onSearchChange: (String) -> Unit,
    val showError: Boolean,
    val fieldFlags: Int,
    val changedFlags: Int,
    val selectedType: Int?,
    val onDismiss: () -> Unit,
    val color: Color,
    val enabled: Boolean,
    val onTypeSelected: (SportType) -> Unit,
    val allowIntensity: Boolean,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A non-null editTarget switches the title to the replace label, and null uses the add
            // label.
            val stringResource2: String = if (editTarget != null) {
                stringResource(R.string.btn_txt_replace_label)
            } else {
                stringResource(R.string.txt_btn_add)
            }
            showTopBar(
                ToolbarConfig(
                    stringResource2,
                    isBack = true,
                    onClickBack = onButtonClick,
                    backgroundColor = colorResource(R.color.white),
                ), 0
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 2.7 and 1.2 split the row's inner width, so the search field gets about
                // 69% (2.7 / 3.9) and the button about 31% (1.2 / 3.9).
                SearchField(
                    modifier = Modifier.weight(2.7f, fill = true),
                    searchFieldHint = stringResource(R.string.txt_filter_search_name),
                    searchText = searchText,
                    searchFieldContentDescription = stringResource(R.string.txt_search),
                    onSearchResult = onSearchChange,
                    showError = showError
                )
                // The button's enabled state comes from selectedType through isFilterEnabled, and
                // its content receives the colour and selected type.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1.2f, fill = true)
                        .padding(start = 8.dp, bottom = 18.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    enabled = ButtonBindingAdapters.isFilterEnabled(selectedType)
                ) {
                    OutlineActionBtn(Modifier, color, selectedType)
                }
            }
            // The four type buttons sit in two rows of two equal-weight cells, and 16dp outer with
            // 8dp inner padding gives matching gutters.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The second argument is true only when enabled holds and selectedType equals this
                // button's code (5 here, then 7, 6 and 8 for the others). With selectedType null,
                // every button gets false.
                OutlinedButton(
                    Modifier.weight(1.0f, fill = true).padding(start = 16.dp, end = 8.dp),
                    enabled && selectedType != null && selectedType == 5,
                    stringResource(R.string.txt_strength_label),
                    color,
                    ButtonBindingAdapters.typeButtonState(SportType.STRENGTH, selectedType, showError),
                    remember(onTypeSelected) { StrengthObjectiveClick(onTypeSelected) }
                )
                OutlinedButton(
                    Modifier.weight(1.0f, fill = true).padding(start = 8.dp, end = 16.dp),
                    enabled && selectedType != null && selectedType == 7,
                    stringResource(R.string.txt_mobility_label),
                    color,
                    ButtonBindingAdapters.typeButtonState(SportType.MOVILITY, selectedType, showError),
                    remember(onTypeSelected) { MobilityObjectiveClick(onTypeSelected) }
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(
                    Modifier.weight(1.0f, fill = true).padding(start = 16.dp, end = 8.dp),
                    enabled && selectedType != null && selectedType == 6,
                    stringResource(R.string.txt_cardio_label),
                    color,
                    ButtonBindingAdapters.typeButtonState(SportType.CARDIO, selectedType, showError || allowIntensity),
                    remember(onTypeSelected) { CardioSelectAction(onTypeSelected) }
                )
                OutlinedButton(
                    Modifier.weight(1.0f, fill = true).padding(start = 8.dp, end = 16.dp),
                    enabled && selectedType != null && selectedType == 8,
                    stringResource(R.string.txt_swimming_label),
                    color,
                    ButtonBindingAdapters.typeButtonState(SportType.SWIMMING, selectedType, showError || allowIntensity),
                    remember(onTypeSelected) { SwimmingSelectAction(onTypeSelected) }
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    stringResource(R.string.txt_result_label),
                    Modifier.padding(horizontal = 16.dp),
                    style = TextAndPhotoHelpers.bold16()
                )
                drawSeparator(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 8.dp))
                // The heading and separator always show, but this text appears only while
                // showError is true, the same flag passed to the search field and the type
                // buttons.
                if (showError) {
                    Text(
                        stringResource(R.string.txt_password_update_error_message_2),
                        Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        style = TextAndPhotoHelpers.medium14()
                    )
                }
            }
        }
    }
}
