/*
 * Keeps the form and the save's status in WorkoutEditViewModel, one instance per workout through
 * the key built from workoutId, and draws them as a full-screen dialog. The view model is seeded
 * with the caller's name, description and enabled flag. Edits to the name, the switch and the
 * photo go back to it through handler objects built from it, and save calls saveChanges. An effect
 * watching the status's success and error flags reports the result, either to the caller or as a
 * toast, and resets the status.
 */
package app.workout.edit

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.ActionButton
import app.ui.ImagePicker
import app.ui.TextFieldWithIcons
import app.workout.ui.SessionNameLabel
import app.workout.viewmodel.WorkoutEditViewModel
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * My workout's edit dialog (its preview's Edit option), the form DialogEditMyWorkout draws (that
 * file is decompiled compiler output, left out): the name, the favourite mark and a new photo
 * (camera or gallery), saved on the server; a blank name can't be saved; a failed save says so and
 * leaves the form open.
 */
@Composable
fun EditMyWorkoutDialog(
    onBackClick: () -> Unit,
    workoutId: String,
    isEnabled: Boolean,
    description: String?,
    name: String,
    onSuccessChanges: () -> Unit,
    viewModel: WorkoutEditViewModel = koinViewModel(key = "edit$workoutId", parameters = { parametersOf(workoutId) }),
) {
    // Both flows are collected as state, so every change of the form or the status recomposes the
    // dialog.
    val form by viewModel.formState.collectAsState()
    val status by viewModel.statusState.collectAsState()
    val primaryColor = viewModel.colors.primary()
    val context = LocalContext.current
    // Keyed on workoutId, the seeding runs on entry and again only for another workout, not on
    // each recomposition. Later changes to the name or description passed in do not overwrite what
    // has been typed.
    LaunchedEffect(workoutId) { viewModel.setInitialData(name, description, isEnabled) }
    // usePlatformDefaultWidth = false lets the white column fill the whole screen instead of the
    // platform's dialog width.
    Dialog(onDismissRequest = onBackClick, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white))) {
            EditTopBarContent(onBack = onBackClick)
            TextFieldWithIcons(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                text = form.name,
                onValueChange = NameChangeBinding(viewModel),
                label = { SessionNameLabel(isProgramName = false) },
            )
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = form.isEnabled,
                    onCheckedChange = FavoriteToggleReference(viewModel),
                    colors = SwitchDefaults.colors(checkedThumbColor = primaryColor, checkedTrackColor = primaryColor)
                )
                Text(stringResource(R.string.txt_add_favourites))
            }
            // A null uri from the picker is dropped before the handler is called, so the handler
            // only ever gets a real uri with its source.
            val onPhoto = PhotoUriHandler(viewModel)
            ImagePicker(
                uri = form.imageUri,
                onSaveImage = { source, uri -> uri?.let { onPhoto(source, it) } },
                containerColor = primaryColor,
                contentColor = colorResource(R.color.white),
            )
            // The button is off for a name of only spaces and while a save is loading, which keeps
            // a second tap from sending the same changes again.
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.btn_txt_save_edit_super_serie),
                enabled = form.name.isNotBlank() && !status.isLoading,
                primaryColor = primaryColor,
                secondaryColor = colorResource(R.color.white),
                onClick = viewModel::saveChanges,
            )
        }
    }
    // Reset first, so each save is reported once.
    LaunchedEffect(status.isSuccess, status.isError) {
        // The effect restarts whenever either flag changes, including when one falls back to false
        // after the reset; at that point neither branch runs.
        if (status.isSuccess) {
            viewModel.resetStatus()
            onSuccessChanges()
        }
        // An error only shows the generic message as a long toast, and the form keeps the values
        // already typed.
        if (status.isError) {
            viewModel.resetStatus()
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }
}
