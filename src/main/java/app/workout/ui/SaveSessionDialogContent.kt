/*
 * Lays out the save-session form as a lazy list item: a white column holding a top bar, a heading
 * and a description, the session name field, an image picker, a favourite switch, and a save and a
 * discard button. All values are hoisted: the name, image and favourite flag come in as parameters
 * and each edit goes out through its callback, so the caller must store the new value and
 * recompose before the form changes. The back arrow and the discard button both call onSaveClick,
 * while the save button calls onConfirm. Colors arrive as Long values and are turned into Compose
 * colors at each use.
 */
package app.workout.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.TextFieldWithIcons
import app.ui.PhotoSourceOption
import app.ui.ImagePicker
import app.ui.OutlinedActionButton
import com.Zaltalin.TgApp.R

@Composable
fun LazyItemScope.SaveSessionDialogContent(
    onSaveClick: () -> Unit,
    isProgram: Boolean,
    sessionName: String,
    onSessionNameChange: (String) -> Unit,
    imageModifierFlags: Int,
    imageFlags: Int,
    imageUri: Uri?,
    onImageLoaded: (PhotoSourceOption, Uri?) -> Unit,
    loadingColor: Long,
    errorColor: Long,
    textFieldState: SoftwareKeyboardController?,
    keyboardOptions: FocusManager,
    isFavourite: Boolean,
    onFavouriteChange: (Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.background(colorResource(R.color.white))
    ) {
        val toolbarConfig = ToolbarConfig(
            titleText = stringResource(R.string.txt_save_session),
            isBack = true,
            onClickBack = onSaveClick,
            colorComponent = colorResource(R.color.white)
        )

        TopBar(toolbarConfig = toolbarConfig)
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(36.dp))

        Text(
            text = stringResource(R.string.txt_title_save_session),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = androidx.compose.ui.platform.TextAndPhotoHelpers.regular12()
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(26.dp))

        // Program mode swaps in the program message, and the same flag also picks the field label
        // below.
        val description = if (isProgram) {
            stringResource(R.string.txt_save_program_msg)
        } else {
            stringResource(R.string.txt_description_save_session)
        }
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = androidx.compose.ui.platform.TextAndPhotoHelpers.medium14()
        )

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(32.dp))

        TextFieldWithIcons(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            text = sessionName,
            onValueChange = onSessionNameChange,
            label = { SessionNameLabel(isProgramName = isProgram) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                textFieldState?.hide()
                keyboardOptions.clearFocus()
            })
        )

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(48.dp))

        // Color(ULong) stores the raw packed Compose value, so loadingColor and errorColor must
        // hold packed colors, such as Color.value converted to Long, not plain ARGB numbers; the
        // same holds for every Color built below.
        ImagePicker(
            uri = imageUri,
            onSaveImage = onImageLoaded,
            containerColor = Color(loadingColor.toULong()),
            contentColor = Color(errorColor.toULong())
        )

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(26.dp))

        androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch is controlled: it shows isFavourite and only reports taps through
            // onFavouriteChange, so it stays put until the caller passes the new value. The
            // checked thumb and track share loadingColor.
            Switch(
                checked = isFavourite,
                onCheckedChange = onFavouriteChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(loadingColor.toULong()),
                    checkedTrackColor = Color(loadingColor.toULong())
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.txt_add_favourites),
                style = androidx.compose.ui.platform.TextAndPhotoHelpers.medium14()
            )
        }

        // Holds the two final buttons. The save button's last argument is
        // sessionName.isNotBlank(), which is false for "" or "   " and true for " Legs".
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The save button.
            androidx.fragment.app.AppHelpers.PrimaryButton(
                Color(loadingColor.toULong()),
                Color(errorColor.toULong()),
                Modifier.padding(horizontal = 16.dp),
                stringResource(R.string.btn_txt_save_edit_super_serie),
                onConfirm,
                sessionName.isNotBlank()
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))
            // Discard shares onSaveClick with the top bar's back arrow and uses loadingColor for
            // both of its colors.
            OutlinedActionButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.btn_txt_discard_edit_super_serie),
                primaryColor = Color(loadingColor.toULong()),
                secondaryColor = Color(loadingColor.toULong()),
                onClick = onSaveClick
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
