/*
 * Builds a full-screen dialog for editing one workout set's volume, intensity and effort, each as
 * a value plus a unit type. WorkoutEditScreen owns all editable state and the change and error
 * flags, and passes them down to WorkoutEditContent, which lays out three input sections and the
 * save and cancel buttons. Each section pairs a ValueInputField with a dropdown listing every enum
 * constant in declaration order; one of the get...PickerValues functions configures the field for
 * the selected type. Edits flow back up as callbacks, the parent recomputes its flags, and saving
 * packs the current state into a BraroViaResult for onSaveClick.
 */
package app.workout.edit

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import components.AppDivider
import components.AppTextField
import components.PrimaryButton
import components.SecondaryButton
import app.ui.TopBar
import app.ui.ToolbarConfig
import dropdown.DropdownList
import dropdown.DropdownListConfig

/**
 * Shows the editor only while showDialog is true; initial values and types come from the
 * parameters, onBackClick handles back press and cancel, and onSaveClick receives the edited
 * result.
 */
@Composable
fun WorkoutEditScreen(
    showDialog: Boolean,
    idWorkoutExercise: String,
    position: Int,
    workoutName: String?,
    workoutSubtitle: String?,
    workoutNote: String?,
    volumenType: WorkoutVolumenType?,
    intensityType: WorkoutIntensityType?,
    effortType: WorkoutEffortType?,
    isMetric: Boolean,
    startTime: Long,
    endTime: Long,
    settings: RegionalConfigurationDataSettings,
    onBackClick: () -> Unit,
    onSaveClick: (BraroViaResult) -> Unit
) {
    // All remembered state lives inside this branch, so it leaves composition when showDialog
    // turns false; reopening the dialog seeds it again from the current parameters and drops
    // unsaved edits.
    if (showDialog) {
        // remember has no keys, so while the dialog stays open, later changes to workoutName and
        // the other initial parameters are not copied into these states. name holds the volume
        // value, subtitle the intensity value and note the effort value.
        var name by remember { mutableStateOf(workoutName) }
        var subtitle by remember { mutableStateOf(workoutSubtitle) }
        var note by remember { mutableStateOf(workoutNote) }
        // A type state can stay null if the caller passes null. The sections show a fallback type
        // for null, but the state is only set once the user picks from a dropdown, so an untouched
        // null type is saved as null.
        var volumenState by remember { mutableStateOf(volumenType) }
        var intensityState by remember { mutableStateOf(intensityType) }
        var effortState by remember { mutableStateOf(effortType) }
        // A section counts as changed when its value or type differs from the initial parameter
        // and its input reports no error. Example: the initial volume is "10". Typing "12" sets
        // volumenChanged true. Typing "10" again with the same type sets it false. Picking a new
        // type while "10" is unchanged sets it true again.
        var volumenChanged by remember { mutableStateOf(false) }
        var intensityChanged by remember { mutableStateOf(false) }
        var effortChanged by remember { mutableStateOf(false) }
        // The error flags are set only from the first element of the pair that each value field
        // reports, and they decide whether the section's invalid-value caption appears.
        var volumenError by remember { mutableStateOf(false) }
        var intensityError by remember { mutableStateOf(false) }
        var effortError by remember { mutableStateOf(false) }

        // Outside taps are ignored, so the dialog closes only through back press or the explicit
        // buttons. Dropping the platform default width lets the content's fillMaxSize cover the
        // screen.
        Dialog(
            onDismissRequest = onBackClick,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // The header string is picked by isMetric, and position is formatted into it with
            // String.format.
            val title = String.format(
                stringResource(if (!isMetric) R.string.txt_serie_count else R.string.txt_lap_count),
                position
            )
            // Save is enabled when any one section holds a change and no section shows an error,
            // even if another section is unchanged. A type change keeps the section's existing
            // error flag and does not re-check the value against the new type.
            WorkoutEditContent(
                title = title,
                volumenValue = name,
                intensityValue = subtitle,
                effortValue = note,
                volumenType = volumenState,
                intensityType = intensityState,
                effortType = effortState,
                volumenError = volumenError,
                intensityError = intensityError,
                effortError = effortError,
                settings = settings,
                saveEnabled = (volumenChanged || intensityChanged || effortChanged) &&
                    !volumenError && !intensityError && !effortError,
                primaryColor = startTime,
                secondaryColor = endTime,
                onBack = onBackClick,
                onVolumenValueChange = { (isError, value) ->
                    volumenError = isError
                    name = value
                    volumenChanged = !isError && (value != workoutName || volumenState != volumenType)
                },
                onVolumenTypeChange = { type, value ->
                    volumenState = type
                    volumenChanged = !volumenError && (type != volumenType || value != workoutName)
                },
                onIntensityValueChange = { (isError, value) ->
                    intensityError = isError
                    subtitle = value
                    intensityChanged = !isError && (value != workoutSubtitle || intensityState != intensityType)
                },
                onIntensityTypeChange = { type, value ->
                    intensityState = type
                    intensityChanged = !intensityError && (type != intensityType || value != workoutSubtitle)
                },
                onEffortValueChange = { (isError, value) ->
                    effortError = isError
                    note = value
                    effortChanged = !isError && (value != workoutNote || effortState != effortType)
                },
                onEffortTypeChange = { type, value ->
                    effortState = type
                    effortChanged = !effortError && (type != effortType || value != workoutNote)
                },
                onSave = {
                    onSaveClick(
                        BraroViaResult(
                            idWorkoutExercise,
                            position,
                            volumenValue = name,
                            intensityValue = subtitle,
                            effortValue = note,
                            volumenType = volumenState,
                            intensityType = intensityState,
                            effortType = effortState
                        )
                    )
                }
            )
        }
    }
}

/**
 * Lays out an effort value field beside its type dropdown, with a caption below them. A null type
 * falls back to REPS_IN_RESERVE for both the input config and the dropdown, and a null value is
 * shown as an empty string.
 */
@Composable
fun EffortInputField(
    value: String?,
    isValid: Boolean,
    type: WorkoutEffortType?,
    onValueChanged: (Pair<Boolean, String>) -> Unit,
    onTypeSelected: (WorkoutEffortType) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        Row(Modifier) {
            Column(Modifier.weight(1f)) {
                // isValid is passed on as the field's error flag, so true marks the input as
                // erroneous.
                ValueInputField(
                    value = value ?: "",
                    label = R.string.txt_effort,
                    isError = isValid,
                    inputConfig = getEffortPickerValues(type ?: WorkoutEffortType.REPS_IN_RESERVE),
                    onValueChange = onValueChanged
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                EffortDropdown(type ?: WorkoutEffortType.REPS_IN_RESERVE, onTypeSelected)
            }
        }
        // The invalid-value message appears when isValid is true, which here carries the section's
        // error flag; otherwise the caption text is empty.
        val error = if (isValid) stringResource(R.string.txt_msg_invalid_value) else ""
        Text(
            text = error,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Same layout as the effort section, for intensity. A null type falls back to KILOGRAMS, and
 * settings goes to the dropdown so it can relabel a unit.
 */
@Composable
fun IntensityInputField(
    value: String?,
    isValid: Boolean,
    type: WorkoutIntensityType?,
    onValueChanged: (Pair<Boolean, String>) -> Unit,
    settings: RegionalConfigurationDataSettings,
    onTypeSelected: (WorkoutIntensityType) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        Row(Modifier) {
            Column(Modifier.weight(1f)) {
                ValueInputField(
                    value = value ?: "",
                    label = R.string.txt_intensity_label,
                    isError = isValid,
                    inputConfig = getIntensityPickerValues(type ?: WorkoutIntensityType.KILOGRAMS),
                    onValueChange = onValueChanged
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                IntensityDropdown(type ?: WorkoutIntensityType.KILOGRAMS, settings, onTypeSelected)
            }
        }
        val error = if (isValid) stringResource(R.string.txt_msg_invalid_value) else ""
        Text(
            text = error,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Volume counterpart of the other sections, with REPETITIONS as the fallback type. Unlike them, it
 * hands value to ValueInputField without replacing null with an empty string.
 */
@Composable
fun VolumenInputField(
    value: String?,
    isValid: Boolean,
    type: WorkoutVolumenType?,
    onValueChanged: (Pair<Boolean, String>) -> Unit,
    settings: RegionalConfigurationDataSettings,
    onTypeSelected: (WorkoutVolumenType) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        Row(Modifier) {
            Column(Modifier.weight(1f)) {
                ValueInputField(
                    value = value,
                    label = R.string.txt_volumen_dialog_title,
                    isError = isValid,
                    inputConfig = getVolumenPickerValues(type ?: WorkoutVolumenType.REPETITIONS),
                    onValueChange = onValueChanged
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                VolumenDropdown(type ?: WorkoutVolumenType.REPETITIONS, settings, onTypeSelected)
            }
        }
        val error = if (isValid) stringResource(R.string.txt_msg_invalid_value) else ""
        Text(
            text = error,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Shows the selected effort label in a read-only text field, with an arrow icon that toggles a
 * fixed-height menu of every effort type. Picking row index i reports
 * WorkoutEffortType.values()[i], so the list order must match the enum declaration order.
 */
@Composable
fun EffortDropdown(type: WorkoutEffortType, onSelected: (WorkoutEffortType) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // remember keeps the same config instance, which is passed unchanged to DropdownList on each
    // recomposition.
    val listConfig by remember { mutableStateOf(DropdownListConfig(3, 7)) }
    // Labels are resolved on each recomposition, one per enum constant, in declaration order.
    val items = WorkoutEffortType.values().toList().map { stringResource(it.resourceString) }
    // Assumes idWorkoutEffortType is the constant's position in values(); an id outside 0 until
    // items.size throws. The label is remembered without a key, so it follows later picks from the
    // menu but not a new type argument from the parent.
    var selectedItem by remember { mutableStateOf(items[type.idWorkoutEffortType]) }
    // Measured in pixels after layout and converted to dp for the menu width. Before the first
    // layout it is Size.Zero, which gives a zero-width menu.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Turns the arrow icon from 0 to 180 degrees over 400 ms when the menu opens, and back when it
    // closes.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing)
    )

    // Only the trailing icon toggles the menu here. Text edits are dropped by the empty
    // onValueChange.
    AppTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .onGloballyPositioned { coordinates -> textFieldSize = coordinates.size.toSize() },
        value = selectedItem,
        readOnly = true,
        onValueChange = {},
        trailingIcon = {
            Icon(
                Icons.Filled.ArrowDropDown,
                "",
                Modifier
                    .clickable { expanded = !expanded }
                    .rotate(rotation)
            )
        }
    )
    // Closes on an outside tap through onDismissRequest. Both the menu and the inner list are 200
    // dp tall and as wide as the measured text field.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .height(200.dp)
            .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
    ) {
        // One selection callback updates the shown label, closes the menu and then reports the
        // enum constant at the same index.
        DropdownList(
            items = items,
            modifier = Modifier
                .height(200.dp)
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
            config = listConfig,
            onItemSelected = { index ->
                selectedItem = items[index]
                expanded = false
                onSelected(WorkoutEffortType.values()[index])
            }
        )
    }
}

/**
 * Intensity version of the dropdown; its only difference is that it relabels one entry according
 * to the regional settings.
 */
@Composable
fun IntensityDropdown(
    type: WorkoutIntensityType,
    settings: RegionalConfigurationDataSettings,
    onSelected: (WorkoutIntensityType) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    val listConfig by remember { mutableStateOf(DropdownListConfig(3, 7)) }
    // Any centimetersText other than exactly "cm" counts as imperial, including another spelling
    // or letter case of it.
    val isImperial = settings.centimetersText != "cm"
    val items = WorkoutIntensityType.values().map { stringResource(it.resourceString) }.toMutableList()

    if (isImperial) {
        // Only the label at KILOGRAMS' id changes to pounds. The list still holds one entry per
        // constant, and picking that row still reports KILOGRAMS.
        items[WorkoutIntensityType.KILOGRAMS.idWorkoutIntensityType] = stringResource(R.string.txt_pounds_label)
    }

    // Same index rule as the effort dropdown: idWorkoutIntensityType must be the constant's
    // position in the list.
    var selectedItem by remember { mutableStateOf(items[type.idWorkoutIntensityType]) }
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing)
    )

    AppTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .onGloballyPositioned { coordinates -> textFieldSize = coordinates.size.toSize() },
        value = selectedItem,
        readOnly = true,
        onValueChange = {},
        trailingIcon = {
            Icon(
                Icons.Filled.ArrowDropDown,
                "",
                Modifier
                    .clickable { expanded = !expanded }
                    .rotate(rotation)
            )
        }
    )
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .height(200.dp)
            .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
    ) {
        DropdownList(
            items = items,
            modifier = Modifier
                .height(200.dp)
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
            config = listConfig,
            onItemSelected = { index ->
                selectedItem = items[index]
                expanded = false
                onSelected(WorkoutIntensityType.values()[index])
            }
        )
    }
}

/**
 * Volume version of the dropdown, which relabels two distance entries for imperial settings.
 */
@Composable
fun VolumenDropdown(
    type: WorkoutVolumenType,
    settings: RegionalConfigurationDataSettings,
    onSelected: (WorkoutVolumenType) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    val listConfig by remember { mutableStateOf(DropdownListConfig(3, 7)) }
    val isImperial = settings.centimetersText != "cm"
    val items = WorkoutVolumenType.values().map { stringResource(it.resourceString) }.toMutableList()

    if (isImperial) {
        // METERS and KILOMETERS keep their enum constants; only their shown labels become yards
        // and miles, so the selection callback still reports METERS or KILOMETERS.
        items[WorkoutVolumenType.METERS.idWorkoutVolumenType] = stringResource(R.string.txt_yards_label)
        items[WorkoutVolumenType.KILOMETERS.idWorkoutVolumenType] = stringResource(R.string.txt_miles_label)
    }

    // Remembered from the possibly relabeled list, so a settings change while the dialog is open
    // does not update the shown label until the next pick.
    var selectedItem by remember { mutableStateOf(items[type.idWorkoutVolumenType]) }
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing)
    )

    // Here both the whole text field and the arrow icon toggle the menu. In the effort and
    // intensity dropdowns, only the icon does.
    AppTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .onGloballyPositioned { coordinates -> textFieldSize = coordinates.size.toSize() }
            .clickable { expanded = !expanded },
        value = selectedItem,
        readOnly = true,
        onValueChange = {},
        trailingIcon = {
            Icon(
                Icons.Filled.ArrowDropDown,
                "",
                Modifier
                    .clickable { expanded = !expanded }
                    .rotate(rotation)
            )
        }
    )
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .height(200.dp)
            .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
    ) {
        DropdownList(
            items = items,
            modifier = Modifier
                .height(200.dp)
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
            config = listConfig,
            onItemSelected = { index ->
                selectedItem = items[index]
                expanded = false
                onSelected(WorkoutVolumenType.values()[index])
            }
        )
    }
}

/**
 * Maps an effort type to the integer and keyboard type handed to ValueInputField as its
 * inputConfig. OTHER gets a text keyboard, and every other constant gets a number keyboard.
 */
fun getEffortPickerValues(type: WorkoutEffortType): Pair<Int, KeyboardType> = when (type) {
    WorkoutEffortType.REPS_IN_RESERVE -> 1 to KeyboardType.Number
    WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> 2 to KeyboardType.Number
    WorkoutEffortType.VELOCITY_LOSS -> 3 to KeyboardType.Number
    WorkoutEffortType.OTHER -> 10 to KeyboardType.Text
    else -> 4 to KeyboardType.Number
}

// Keyed by the declaration order of WorkoutIntensityType
fun getIntensityPickerValues(type: WorkoutIntensityType): Pair<Int, KeyboardType> = when (type.ordinal) {
    // Example: the constant at ordinal 5 gets 2 with a decimal keyboard, and ordinal 8 gets a text
    // keyboard. Reordering WorkoutIntensityType changes which type gets which pair.
    0 -> 3 to KeyboardType.Decimal
    1, 2, 3, 4, 6, 7 -> 3 to KeyboardType.Number
    5 -> 2 to KeyboardType.Decimal
    // Any ordinal above 8, such as a newly appended constant, throws NoWhenBranchMatchedException
    // at runtime rather than failing at compile time.
    8 -> 10 to KeyboardType.Text
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Maps a volume type to its ValueInputField config. SECONDS and MINUTES share one pair, KILOMETERS
 * gets a decimal keyboard and OTHER a text keyboard. Any other constant, such as REPETITIONS or
 * METERS, falls to the else pair.
 */
fun getVolumenPickerValues(type: WorkoutVolumenType): Pair<Int, KeyboardType> = when (type) {
    WorkoutVolumenType.SECONDS -> 3 to KeyboardType.Number
    WorkoutVolumenType.MINUTES -> 3 to KeyboardType.Number
    WorkoutVolumenType.KILOMETERS -> 2 to KeyboardType.Decimal
    WorkoutVolumenType.OTHER -> 10 to KeyboardType.Text
    else -> 4 to KeyboardType.Number
}

/**
 * Stateless layout of the whole edit screen: every value, type, flag and color arrives as a
 * parameter, and every user action leaves through a callback, so the caller holds all state.
 */
@Composable
fun WorkoutEditContent(
    title: String,
    volumenValue: String?,
    intensityValue: String?,
    effortValue: String?,
    volumenType: WorkoutVolumenType?,
    intensityType: WorkoutIntensityType?,
    effortType: WorkoutEffortType?,
    volumenError: Boolean,
    intensityError: Boolean,
    effortError: Boolean,
    settings: RegionalConfigurationDataSettings,
    saveEnabled: Boolean,
    primaryColor: Long,
    secondaryColor: Long,
    onBack: () -> Unit,
    onVolumenValueChange: (Pair<Boolean, String>) -> Unit,
    onVolumenTypeChange: (WorkoutVolumenType, String?) -> Unit,
    onIntensityValueChange: (Pair<Boolean, String>) -> Unit,
    onIntensityTypeChange: (WorkoutIntensityType, String?) -> Unit,
    onEffortValueChange: (Pair<Boolean, String>) -> Unit,
    onEffortTypeChange: (WorkoutEffortType, String?) -> Unit,
    onSave: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        // The Long primaryColor is wrapped as a Compose Color for the bar, which reads it as an
        // ARGB value in its low 32 bits.
        TopBar(
            ToolbarConfig(
                titleText = stringResource(R.string.txt_dialog_edit_loads),
                isBack = true,
                onClickBack = onBack,
                colorComponent = androidx.compose.ui.graphics.Color(primaryColor)
            ),
            0.dp
        )
        AppDivider()
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            style = MaterialTheme.typography.subtitle1
        )
        // A type pick passes the section's current value along with the new type, so the parent
        // can compare both against the initial ones. The value is the one captured at this
        // composition.
        VolumenInputField(
            value = volumenValue,
            isValid = volumenError,
            type = volumenType,
            onValueChanged = onVolumenValueChange,
            settings = settings,
            onTypeSelected = { onVolumenTypeChange(it, volumenValue) }
        )
        IntensityInputField(
            value = intensityValue,
            isValid = intensityError,
            type = intensityType,
            onValueChanged = onIntensityValueChange,
            settings = settings,
            onTypeSelected = { onIntensityTypeChange(it, intensityValue) }
        )
        EffortInputField(
            value = effortValue,
            isValid = effortError,
            type = effortType,
            onValueChanged = onEffortValueChange,
            onTypeSelected = { onEffortTypeChange(it, effortValue) }
        )
        // Fills the space left below the sections. With bottom arrangement and 100 dp of top
        // padding, it pushes the buttons toward the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 100.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The enabled state comes entirely from the caller's saveEnabled. The primaryColor and
            // secondaryColor Longs set the button's background and content colors.
            PrimaryButton(
                text = stringResource(R.string.btn_txt_save),
                enabled = saveEnabled,
                backgroundColor = primaryColor,
                contentColor = secondaryColor,
                onClick = onSave
            )
            Spacer(Modifier.height(24.dp))
            // Cancel calls the same onBack as the top bar's back arrow.
            SecondaryButton(
                text = stringResource(R.string.btn_txt_cancel),
                color = primaryColor,
                onClick = onBack
            )
        }
    }
}
