/*
 * Shows a sign-up form whose values, error flags, send state, loading state and errors all come
 * from SignUpViewModel's state flow; the screen keeps only local flags for dialogs and password
 * visibility. Each edit goes to a matching update method, and the field then shows the value that
 * comes back in form, so the view model owns every value. Pickers for birth date and phone code
 * write back through the view model the same way. Each time the screen resumes, the country list
 * is loaded from a bundled asset. A one-shot toast shows errors, and a full-size overlay shows
 * while loading.
 */
package account.recovery

import android.app.DatePickerDialog
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import app.ui.DropdownMenu
import app.ui.LoadingIndicator
import app.components.TextActionButton
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.Separator
import app.ui.TopBar
import dialogs.CountryPhoneCodeDialog
import extensions.formatDateLocal
import extensions.parseDateWithFormat
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import signup.SignUpViewModel
import locale.LocaleWrapper

/**
 * Koin builds the view model with identifier, center and hash as parameters, so it gets the same
 * navigation arguments that this function checks before drawing the form.
 */
@Composable
fun SignUpScreen(
    identifier: String?,
    center: CenterRegisterInfo?,
    hash: String?,
    onBackPressed: () -> Unit,
    onSuccessSignUp: () -> Unit,
    viewModel: SignUpViewModel = getViewModel(parameters = { parametersOf(identifier, center, hash) })
) {
    // The Activity context used by the date dialog, the asset stream, the locale lookup and the
    // toast.
    val context = LocalContext.current
    // Every new state emission recomposes the screen, and form is read again from that state each
    // time.
    val state by viewModel.state.collectAsState()
    val form = state.form
    // These flags live only in this composition through remember, not rememberSaveable, so they
    // reset when the activity is recreated.
    var showDate by remember { mutableStateOf(false) }
    var showPhoneCodes by remember { mutableStateOf(false) }
    // Starts false, so the password is masked until its lock icon is tapped; showRepeat below
    // works the same way for the second field.
    var showPassword by remember { mutableStateOf(false) }
    var showRepeat by remember { mutableStateOf(false) }

    // Missing navigation arguments leave the screen without rendering the form, and onBackPressed
    // runs once from an effect while the arguments stay missing.
    if (hash.isNullOrBlank() || identifier.isNullOrBlank() || center == null) LaunchedEffect(Unit) { onBackPressed() }
    else Scaffold(
        topBar = {
            Column {
                // The toolbar back action calls the same onBackPressed that the missing-argument
                // branch calls.
                TopBar(
                    ToolbarConfig(
                        titleText = stringResource(R.string.txt_acciona_record),
                        isBack = true,
                        onClickBack = onBackPressed,
                        colorComponent = colorResource(R.color.white)
                    )
                )
                Separator()
            }
        }) { padding ->
        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .verticalScroll(rememberScrollState())) {
            // Personal Information Section
            Text(
                stringResource(R.string.btn_txt_personal_information),
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 24.dp),
                style = TextAndPhotoHelpers.bold16()
            )
            // Each keystroke goes to updateName, and the field shows form.name as the state
            // returns it, so any change the view model makes to the input appears here.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = form.name,
                onValueChange = { viewModel.updateName(it) },
                label = FieldLabels.nameLabel,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = form.lastName,
                onValueChange = { viewModel.updateLastName(it) },
                label = FieldLabels.lastNameLabel,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            // The second argument is passed as null, and the option list comes from localized
            // strings; whatever value the dropdown reports goes straight to updateSex.
            DropdownMenu(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                null,
                R.string.txt_genero_generic,
                listOf(
                    stringResource(R.string.txt_man_label),
                    stringResource(R.string.txt_woman_label)
                ),
                onChangeOption = { viewModel.updateSex(it) }
            )

            //DatePicker Section
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = form.birthDate?.parseDateWithFormat("yyyy-MM-dd")
                    ?.formatDateLocal("dd/MM/yyyy").orEmpty(),
                readOnly = true,
                onValueChange = {},
                label = FieldLabels.birthDateLabel,
                trailingIcon = {
                    IconButton(onClick = { showDate = true }) {
                        // The field is read-only and ignores typing, so this icon is the only way
                        // to set the date. The stored yyyy-MM-dd value is shown as dd/MM/yyyy, for
                        // example 1990-03-05 shows as 05/03/1990. The field is blank when
                        // birthDate is null or parsing gives null.
                        Icon(Icons.Default.DateRange, contentDescription = null)
                    }
                })

            // country phone Picker Section
            Text(
                text = stringResource(R.string.txt_select_a_country_phone_code),
                modifier = Modifier
                    .padding(start = 17.dp, top = 16.dp, end = 16.dp)
                    .clickable { showPhoneCodes = true },
                color = colorResource(R.color.acciona_color_text_button),
                style = TextAndPhotoHelpers.bold14()
            )

            // Shows the chosen code as codeDial, a dash, then the country name, and stays blank
            // while state.phoneCode is null.
            Text(
                state.phoneCode?.let { "${it.codeDial} - ${it.name}" }.orEmpty(),
                modifier = Modifier.padding(start = 17.dp, top = 4.dp, end = 16.dp),
                style = TextAndPhotoHelpers.medium16()
            )
            // Holds only the local number; the dial prefix is chosen separately through the dialog
            // above.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                text = form.phone,
                onValueChange = { viewModel.updatePhone(it) },
                label = FieldLabels.phoneLabel,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )

            // Header that starts the email and password group.
            Text(
                stringResource(R.string.btn_txt_access_information),
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 24.dp),
                style = TextAndPhotoHelpers.bold16()
            )

            //Email Field
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                label = { Text("*" + stringResource(R.string.txt_personal_email)) },
                text = form.email,
                isError = state.isEmailError || state.isCorporateEmailError,
                onValueChange = { viewModel.updateEmail(it) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            // One message line covers both email flags, and the corporate-email text wins when
            // both are set.
            if (state.isEmailError || state.isCorporateEmailError) Text(
                if (state.isCorporateEmailError) stringResource(R.string.txt_acciona_not_valid_corporate_email) else stringResource(
                    R.string.txt_not_correct_email
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = TextAndPhotoHelpers.error12()
            )

            //Password Field
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                label = { Text("*" + stringResource(R.string.txt_login_password)) },
                text = form.password,
                isError = state.isPasswordError,
                onValueChange = { viewModel.updatePassword(it) },
                trailingIcon = {
                    IconButton(onClick = { showPassword = !showPassword }) {
                        // Each tap flips showPassword, which swaps between
                        // PasswordVisualTransformation and no transformation.
                        Icon(Icons.Default.Lock, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
            )
            // This hint line is always shown; when isPasswordError is set, the same slot shows the
            // format error in the error style.
            Text(
                if (state.isPasswordError) stringResource(R.string.txt_pass_format_not_valid) else stringResource(
                    R.string.txt_simple_password_pattern
                ),
                modifier = Modifier.padding(start = 17.dp, top = 4.dp, end = 17.dp),
                style = if (state.isPasswordError) TextAndPhotoHelpers.error12() else TextAndPhotoHelpers.regular12()
            )

            //Repeat Password Field
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                label = { Text("*" + stringResource(R.string.txt_repeat_pass)) },
                text = form.repeatPassword,
                isError = state.isRepeatPasswordError,
                onValueChange = { viewModel.updateRepeatPassword(it) },
                trailingIcon = {
                    IconButton(onClick = { showRepeat = !showRepeat }) {
                        // This icon has its own flag, so revealing one password field leaves the
                        // other masked; ImeAction.Done marks this as the last field.
                        Icon(Icons.Default.Lock, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                visualTransformation = if (showRepeat) VisualTransformation.None else PasswordVisualTransformation()
            )
            // The mismatch message shows only while the view model reports isRepeatPasswordError.
            if (state.isRepeatPasswordError) Text(
                stringResource(R.string.txt_passwords_do_not_match),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = TextAndPhotoHelpers.error12()
            )
            //Send Button
            TextActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = stringResource(R.string.txt_send),
                backgroundColor = colorResource(R.color.corporate_color),
                textColor = colorResource(R.color.white),
                enabled = state.isSendEnabled,
                onClick = { viewModel.signUp(onSuccessSignUp) }
            )
            // Bottom space so the send button can scroll clear of the screen edge.
            Spacer(Modifier.height(40.dp))
        }
    }

    // This dialog sits outside the argument check, so it is composed on every path; showPhoneCodes
    // controls whether it is visible.
    CountryPhoneCodeDialog(
        showPhoneCodes,
        colorResource(R.color.corporate_color),
        colorResource(R.color.white),
        state.phoneCodes,
        { showPhoneCodes = false },
        { code ->
            showPhoneCodes = false
            // The flag is cleared before the chosen code goes to the view model, which then fills
            // state.phoneCode for the label above.
            viewModel.updatePhoneCode(code)
        }
    )

    // The dialog and its effect exist only while showDate is true; when the flag clears, this
    // branch leaves the composition and the effect is disposed.
    if (showDate) {
        // Both the calendar and the parser use UTC, so the day is not shifted by the device
        // offset; for example, 1990-03-05 gives year 1990, month 2 and day 5. With no stored date,
        // initCal is null and today's date in the default zone is used.
        val initCal = form.birthDate?.let { field ->
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(field)
            }
        }

        // Calendar and DatePickerDialog both count months from 0, so the month handed to
        // updateBirthDate is zero-based: 5 March arrives as y = year, m = 2, d = 5. It is built and
        // shown once while showDate is true, and dismissed when the flag clears.
        val datePickerDialog = remember { DatePickerDialog(
            context,
            { _, y, m, d ->
                viewModel.updateBirthDate(y, m, d)
                // Clearing the flag removes this branch, and the DisposableEffect then calls
                // dismiss on the dialog.
                showDate = false
            },
            initCal?.get(Calendar.YEAR) ?: Calendar.getInstance().get(Calendar.YEAR),
            initCal?.get(Calendar.MONTH) ?: Calendar.getInstance().get(Calendar.MONTH),
            initCal?.get(Calendar.DAY_OF_MONTH) ?: Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH)
        ).apply {
            // A cancel also clears the flag, so the next icon tap enters the branch again and
            // opens a fresh dialog.
            setOnCancelListener { showDate = false }
        } }
        // Keyed on Unit, so show runs once each time the branch is entered, not on each
        // recomposition.
        DisposableEffect(Unit) {
            datePickerDialog.show()
            onDispose { datePickerDialog.dismiss() }
        }
    }

    // Reloads the country phone prefixes every time the screen resumes
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // A new stream on the asset is opened on each resume and given to the view model with
            // the current app language, which sets the names the dialog lists.
            val buffer = context.resources.assets.open("prefix.json")
            viewModel.launchLoadCountries(buffer, LocaleWrapper.getLanguage(context))
        }
    }

    // error is a pair of a flag and an optional message; a null message falls back to the generic
    // error string.
    if (state.error.first) {
        Toast.makeText(
            context,
            state.error.second ?: stringResource(R.string.txt_generic_error_message),
            Toast.LENGTH_LONG
        ).show()
        // Resetting the flag right after the toast keeps later recompositions from showing the
        // same toast again.
        viewModel.clearError()
    }

    // While isLoading is set, a white box fills the available size and centers the indicator in
    // the corporate color.
    if (state.isLoading) {
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), colorResource(R.color.corporate_color))
        }
    }
}
