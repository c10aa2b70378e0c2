/*
 * Shows a read-only text field with a label and a rotating arrow, and opens a menu of string
 * options beneath it whose width matches the field. Local state holds whether the menu is open,
 * the text shown and the field's measured size. Clicking the box or the arrow toggles the open
 * state, which drives both the menu and the arrow's rotation. Picking an option sets the shown
 * text, reports its index through onChangeOption and closes the menu.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.toSize

@Composable
fun DropdownMenu(
    modifier: Modifier = Modifier,
    selectedIndex: Int?,
    @StringRes labelResId: Int,
    listItems: List<String>,
    enabled: Boolean = false,
    onChangeOption: (Int) -> Unit
) {
    val expandedState = remember { mutableStateOf(false) }
    // The initial text is computed only on first composition; null gives an empty field, and a
    // non-null selectedIndex must be a valid index into listItems.
    var selectedText by remember {
        mutableStateOf(if (selectedIndex != null) listItems[selectedIndex] else "")
    }

    // Holds pixels from the last layout and stays Size.Zero until the field is first positioned.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    // Animates the arrow between 0 and 180 degrees over 400 ms whenever the open state flips.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded(expandedState)) 180f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            easing = LinearOutSlowInEasing
        )
    )

    Box(
        modifier = modifier
            .clickable {
                expandedState.value = !isExpanded(expandedState)
            }
    ) {

        TextFieldWithIcons(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to
                    //the DropDown the same width
                    textFieldSize = coordinates.size.toSize()
                }
                .clickable(enabled = false) {},
            text = selectedText,
            readOnly = true,
            enabled = enabled,
            onValueChange = {},
            label = {
                Text(stringResource(labelResId))
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            expandedState.value = !isExpanded(expandedState)
                        }
                        .rotate(rotation)
                )
            }
        )

        // The measured pixel width is converted to dp with the current density so the menu is as
        // wide as the field.
        androidx.compose.material.DropdownMenu(
            expanded = isExpanded(expandedState),
            onDismissRequest = {
                expandedState.value = false
            },
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
        ) {
            // Each option reports indexOf, the first matching position, so with duplicate strings
            // such as A, B, A, tapping the third reports 0.
            listItems.forEach { option ->
                DropdownMenuItem(onClick = {
                    selectedText = option
                    onChangeOption(listItems.indexOf(option))
                    expandedState.value = false
                }
                ) { Text(text = option) }
            }
        }

    }

}

/**
 * Reading value here during composition makes callers recompose when the state changes.
 */
fun isExpanded(state: MutableState<Boolean>) = state.value
