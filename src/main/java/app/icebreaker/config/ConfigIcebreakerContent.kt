/*
 * Draws the public-profile editing form: a photo picker, three text fields, a visibility switch, a
 * save button and a know-more button, stacked in one white column. Every shown value is read from
 * imageState at each composition. Every edit goes out through a small handler object that calls
 * the view model, so the form keeps no local state of its own. The save button's enabled flag
 * comes from the separate saveState. The know-more button reaches the bottom sheet through
 * stepState, scope and sheetState.
 */
package app.icebreaker.config

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.icebreaker.viewmodel.IcebreakerBaseViewModel
import app.icebreaker.viewmodel.IcebreakerProfileEvents
import app.icebreaker.viewmodel.IcebreakerProfileState
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.BasicImage
import app.ui.IcebreakerTextField
import kotlinx.coroutines.CoroutineScope
import app.photo2.ImagePicker as ProfilePhotoPicker

@OptIn(ExperimentalMaterialApi::class)
class ConfigIcebreakerContent(
    private val viewModel: IcebreakerBaseViewModel,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val imageState: State<IcebreakerProfileState>,
    private val saveState: State<IcebreakerProfileEvents>,
    private val scope: CoroutineScope,
    private val stepState: MutableState<SocialLinkState>,
    private val sheetState: ModalBottomSheetState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Padding comes before fillMaxSize and background in the chain, so the white background
        // fills only the area inside the given padding.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The photo is either an already uploaded image or a plain value
            val url = if (imageState.value.urlPhoto is BasicImage) {
                (imageState.value.urlPhoto as BasicImage).url
            } else {
                // Any urlPhoto that is not a BasicImage goes to the picker as it is; only
                // BasicImage values are unwrapped to their url.
                imageState.value.urlPhoto
            }
            // Picker colors come from the custom app's colours, not from the primaryColor and
            // secondaryColor given to this class.
            ProfilePhotoPicker(
                url,
                PhotoUriHandler(viewModel),
                viewModel.customAppRepository.primaryColor(),
                viewModel.customAppRepository.getSecondaryColorValue(),
                Pair(true, imageState.value.initPublicName)
            )

            // The shown text is read from imageState's nickname, not kept here, so edits are
            // stored only through FirstTextChangeHandler and appear as whatever imageState holds
            // at the next composition.
            IcebreakerTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                value = imageState.value.nickname,
                onValueChange = FirstTextChangeHandler(viewModel),
                label = SocialLinkComposables.nicknameLabelContent
            )
            // Same pattern as the nickname field, bound to the instagram value and
            // SecondTextChangeHandler.
            IcebreakerTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                value = imageState.value.instagram,
                onValueChange = SecondTextChangeHandler(viewModel),
                label = SocialLinkComposables.instagramLabelContent
            )
            // Same pattern again for tiktok, through ThirdTextChangeHandler.
            IcebreakerTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                value = imageState.value.tiktok,
                onValueChange = ThirdTextChangeHandler(viewModel),
                label = SocialLinkComposables.tiktokLabelContent
            )

            // SpaceBetween puts the label at the left edge and the switch at the right edge of the
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.txt_show_public_profile),
                    style = TextAndPhotoHelpers.bold16()
                )
                // The switch position follows showMyPublicProfile. When it is checked, thumb and
                // track both take primaryColor, while the unchecked colors stay at SwitchDefaults.
                Switch(
                    checked = imageState.value.showMyPublicProfile,
                    onCheckedChange = VisibilityToggleHandler(viewModel),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = primaryColor,
                        checkedTrackColor = primaryColor
                    )
                )
            }

            Spacer(modifier = androidx.fragment.app.GapAndWeekStart.blockGap())

            val save = stringResource(R.string.btn_txt_save)
            // The enabled flag is read from saveState, not imageState, so it is tracked apart from
            // the form's values.
            val saveEnabled = saveState.value.activeSaveChanges
            // SaveClickHandler starts the save. Like every handler here, it is built anew on each
            // composition.
            AppHelpers.PrimaryButton(
                primaryColor,
                secondaryColor,
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                save,
                SaveClickHandler(viewModel),
                saveEnabled
            )

            val knowMore = stringResource(R.string.txt_know_more)
            // KnowMoreClickHandler gets the sheet, the step state and the scope, so pressing this
            // button resets the sheet's step and opens the sheet.
            UiHelpers.SecondaryButton(
                primaryColor,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                knowMore,
                KnowMoreClickHandler(sheetState, stepState, scope),
                true
            )
        }
    }
}
