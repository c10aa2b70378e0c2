/*
 * Compose screen for editing an activity's start date, start time, duration and, when the activity
 * has one, distance with its unit, plus a dialog wrapper around that screen. editDetailsScreen
 * keeps an edited copy of the ActivityForm in local state, and every picker, field and dropdown
 * writes into that copy. Save hands the copy to onSaveClick, while Cancel and the back arrow only
 * call onBack. distanceInput and unitDropdown report changes upward through callbacks, and
 * applyDistance folds a typed distance into the form. Three boolean flags control the date, time
 * and duration pickers, and each picker's own callbacks must clear its flag.
 */
package app.workout.edit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.AppHelpers
import app.model.DurationTime
import app.ui.ActionButton
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.drawSeparator
import app.ui.dropdown.DropdownListConfig
import app.ui.dropdown.dropdownItemsList
import app.ui.picker.DurationPickerDialog
import app.ui.TopBar
import app.util.DateHelper
import app.workout.form.ActivityForm
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import java.util.Calendar
import androidx.compose.material.icons.filled.ArrowDropDown

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun editDetailsScreen(
    onBack: () -> Unit,
    form: ActivityForm,
    backgroundColor: Color,
    textColor: Color,
    onSaveClick: (ActivityForm) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // The form is copied into state only on the first composition. After that, a different form
    // argument does not replace the edits, and all changes go through copy() so the caller's form
    // object is not modified.
    var formState by remember { mutableStateOf(form) }
    var isTimePickerVisible by remember { mutableStateOf(false) }
    var isDatePickerVisible by remember { mutableStateOf(false) }
    var isDurationPickerVisible by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = stringResource(R.string.txt_activity_edit_details),
                isBack = true,
                onClickBack = onBack,
                colorComponent = colorResource(R.color.white)
            ),
            0.dp
        )
        drawSeparator()
        Spacer(modifier = Modifier.height(52.dp))
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
        ) {
            // The field is read-only and the box drawn after it sits on top, so a tap opens the
            // picker instead of placing a text cursor.
            Box(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp).height(65.dp)) {
                TextFieldWithIcons(
                    modifier = Modifier.fillMaxSize(),
                    text = formState.dateText,
                    readOnly = true,
                    onValueChange = {},
                    trailingIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) }
                )
                // Transparent layer that opens the date picker instead of editing the field
                Box(modifier = Modifier.fillMaxSize().clickable { isDatePickerVisible = true })
            }
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).height(65.dp)) {
                TextFieldWithIcons(
                    modifier = Modifier.fillMaxSize(),
                    text = formState.timeText,
                    readOnly = true,
                    onValueChange = {},
                    trailingIcon = { Icon(imageVector = Icons.Filled.Schedule, contentDescription = null) }
                )
                // This overlay works like the date overlay and opens the time picker.
                Box(modifier = Modifier.fillMaxSize().clickable { isTimePickerVisible = true })
            }
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).height(65.dp)) {
                TextFieldWithIcons(
                    modifier = Modifier,
                    text = formState.durationText,
                    onValueChange = {},
                    trailingIcon = { Icon(imageVector = Icons.Filled.Timer, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    })
                )
                // This overlay covers the duration field, so a tap opens the duration picker.
                Box(modifier = Modifier.fillMaxSize().clickable { isDurationPickerVisible = true })
            }
        }
        // Whether the distance row appears depends on the form passed in, not on the edited copy.
        if (form.hasDistance) {
            distanceInput(
                value = AppHelpers.trimTrailingZeros(formState.distanceText),
                isError = formState.distanceError,
                type = formState.distanceType,
                useYards = form.useYards,
                onValueChange = { (isError, value) -> formState = applyDistance(formState, Pair(isError, value), formState.distanceType) },
                onTypeSelected = { formState = formState.copy(distanceType = it) }
            )
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 46.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click lambda reads formState when it runs, so the save callback gets every edit
            // made so far.
            AppHelpers.PrimaryButton(
                backgroundColor,
                textColor,
                null,
                stringResource(R.string.btn_txt_save),
                { onSaveClick(formState) },
                true
            )
            Spacer(modifier = Modifier.height(24.dp))
            ActionButton(
                text = stringResource(R.string.txt_btn_canceled),
                primaryColor = backgroundColor,
                secondaryColor = textColor,
                onClick = onBack,
            )
        }
        // Each dialog is built and shown once while its flag is true, and dismissed when the flag
        // clears. Both the set callback and cancel must clear the flag.
        if (isDatePickerVisible) {
            // remember sits inside the if block, so a new dialog is built each time the flag turns
            // true, starting from the current startDateTime, and is forgotten when the flag
            // clears.
            val datePickerDialog = remember { DatePickerDialog(
                context,
                { _, year, month, day ->
                    val newCal = formState.startDateTime.clone() as Calendar
                    newCal[Calendar.YEAR] = year
                    // DatePickerDialog reports a zero-based month, the same as Calendar.MONTH, so
                    // the value is stored without adjustment.
                    newCal[Calendar.MONTH] = month
                    newCal[Calendar.DAY_OF_MONTH] = day
                    // Only the date fields change, and the hour and minute carry over from the old
                    // value.
                    formState = formState.copy(startDateTime = newCal)
                    isDatePickerVisible = false
                },
                formState.startDateTime[Calendar.YEAR],
                formState.startDateTime[Calendar.MONTH],
                formState.startDateTime[Calendar.DAY_OF_MONTH],
            ).apply {
                // Backing out of the dialog only clears the flag, and the form keeps its old date.
                setOnCancelListener { isDatePickerVisible = false }
            } }
            // The Unit key runs show() once per appearance. When the flag clears, the if branch
            // leaves composition and onDispose dismisses the dialog.
            DisposableEffect(Unit) {
                datePickerDialog.show()
                onDispose { datePickerDialog.dismiss() }
            }
        }
        if (isTimePickerVisible) {
            val timePickerDialog = remember { TimePickerDialog(
                context,
                { _, hour, minute ->
                    val newCal = formState.startDateTime.clone() as Calendar
                    // The hour uses HOUR_OF_DAY, which runs from 0 to 23. This matches the
                    // dialog's 24-hour mode set by the true argument below.
                    newCal[Calendar.HOUR_OF_DAY] = hour
                    newCal[Calendar.MINUTE] = minute
                    // The date fields from the cloned Calendar stay unchanged.
                    formState = formState.copy(startDateTime = newCal)
                    isTimePickerVisible = false
                },
                formState.startDateTime[Calendar.HOUR_OF_DAY],
                formState.startDateTime[Calendar.MINUTE],
                true,
            ).apply {
                setOnCancelListener { isTimePickerVisible = false }
            } }
            DisposableEffect(Unit) {
                timePickerDialog.show()
                onDispose { timePickerDialog.dismiss() }
            }
        }
        // Unlike the date and time dialogs, this dialog is always composed and gets its visibility
        // as the first argument.
        DurationPickerDialog(
            isDurationPickerVisible,
            stringResource(R.string.txt_duration_title),
            backgroundColor,
            DurationTime().apply {
                hours = DateHelper.getField(formState.duration, Calendar.HOUR)
                minutes = DateHelper.getField(formState.duration, Calendar.MINUTE)
                seconds = DateHelper.getField(formState.duration, Calendar.SECOND)
            },
            { isDurationPickerVisible = false },
            { duration ->
                formState = formState.copy(
                    duration = ((duration.hours * 60L + duration.minutes) * 60 + duration.seconds) * 1000,
                    durationText = "%02d:%02d:%02d".format(duration.hours, duration.minutes, duration.seconds)
                )
                isDurationPickerVisible = false
            }
        )
    }
}

@Composable
fun editDialog(
    visible: Boolean = false,
    dataItemForm: ActivityForm,
    backgroundColor: Color,
    textColor: Color,
    onSaveClick: (ActivityForm) -> Unit,
    onDismiss: () -> Unit
) {
    if (visible) {
        // usePlatformDefaultWidth = false lets the edit screen fill the window. A back press or an
        // outside tap calls onDismiss, which is also the screen's back and Cancel action.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Save only calls onSaveClick and never hides the dialog, so the caller has to set
            // visible to false itself.
            editDetailsScreen(
                onBack = onDismiss,
                form = dataItemForm,
                backgroundColor = backgroundColor,
                textColor = textColor,
                onSaveClick = onSaveClick
            )
        }
    }
}

@Composable
fun distanceInput(
    value: String,
    isError: Boolean,
    type: SportDistanceType?,
    useYards: Boolean,
    onValueChange: (Pair<Boolean, String>) -> Unit,
    onTypeSelected: (SportDistanceType) -> Unit
) {
    // A null type is shown as meters, both for the input type and for the dropdown label.
    val safeType = type ?: SportDistanceType.METERS
    Column(modifier = Modifier.padding(16.dp)) {
        Row {
            // The text field and the unit dropdown share the row width equally through weight(1f).
            Column(modifier = Modifier.weight(1f)) {
                // The input type comes from inputTypeFor, so kilometers gets 2 and any other unit
                // gets 4 as the first value of the pair.
                distanceTextField(
                    text = value,
                    labelId = R.string.txt_activity_edit_distance,
                    isError = isError,
                    inputType = inputTypeFor(safeType),
                    onValueChange = onValueChange
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                unitDropdown(
                    type = safeType,
                    useYards = useYards,
                    onTypeSelected = onTypeSelected
                )
            }
        }
        // The message row is always laid out. It shows empty text when there is no error.
        Text(
            text = if (isError) stringResource(R.string.txt_msg_invalid_value) else "",
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            style = TextAndPhotoHelpers.error12()
        )
    }
}

@Composable
fun unitDropdown(
    type: SportDistanceType,
    useYards: Boolean,
    onTypeSelected: (SportDistanceType) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // The config is remembered once and never changed.
    val listConfig by remember { mutableStateOf(DropdownListConfig(3, 7)) }
    // There are always exactly two labels, yards and miles or meters and kilometers, and their
    // order must match the indexes used below.
    val text = if (useYards) listOf(stringResource(R.string.txt_yards_label), stringResource(R.string.txt_miles_label))
    else listOf(stringResource(SportDistanceType.METERS.resourceString), stringResource(SportDistanceType.KILOMETERS.resourceString))

    // The label is picked once from the first type, where an id of 1 gives index 0 and an id of 2
    // gives index 1. After that, only a selection in the menu changes it, not a new type argument.
    var selectedText by remember { mutableStateOf(text[type.idSportDistanceType - 1]) }
    // Width of the field, used to size the dropdown menu
    var fieldSize by remember { mutableStateOf(Size.Zero) }
    // The arrow turns 180 degrees over 400 ms at a steady speed when the menu opens, and turns
    // back when it closes.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing)
    )

    TextFieldWithIcons(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .onGloballyPositioned { coordinates -> fieldSize = coordinates.size.toSize() }
            .clickable { expanded = !expanded },
        text = selectedText,
        readOnly = true,
        onValueChange = {},
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "",
                modifier = Modifier.clickable { expanded = !expanded }.rotate(rotation)
            )
        }
    )
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .height(116.dp)
            .width(with(LocalDensity.current) { fieldSize.width.toDp() })
    ) {
        // The list uses the same two labels shown in the field.
        dropdownItemsList(
            items = text,
            modifier = Modifier
                .height(200.dp)
                .width(with(LocalDensity.current) { fieldSize.width.toDp() }),
            config = listConfig,
            onItemSelected = { index ->
                selectedText = text[index]
                expanded = false
                onTypeSelected(SportDistanceType.entries[index])
            }
        )
    }
}

// funcions auxiliars
fun inputTypeFor(type: SportDistanceType): Pair<Int, KeyboardType> = when (type) {
    SportDistanceType.KILOMETERS -> 2 to KeyboardType.Decimal
    else -> 4 to KeyboardType.Decimal
}

/**
 * The type argument is stored as given in both cases, including null.
 */
fun applyDistance(form: ActivityForm, dataInput: Pair<Boolean, String?>, type: SportDistanceType?): ActivityForm {
    // The first value of the pair tells whether the typed distance is invalid
    return if (dataInput.first) {
        // When the input is invalid, the previous numeric distance is kept, and only the text and
        // the error flag change. A null text becomes an empty string.
        form.copy(
            distanceError = true,
            distanceType = type,
            distanceText = dataInput.second ?: ""
        )
    } else {
        form.copy(
            distance = dataInput.second?.toDouble(),
            distanceError = false,
            distanceType = type,
            distanceText = dataInput.second ?: ""
        )
    }
}
