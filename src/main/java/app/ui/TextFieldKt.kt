/*
 * Three composable wrappers around the Material TextField that give the app's text inputs one
 * look: a Roboto regular text style sized from a dimension resource, and indicator and label
 * colors that switch to red shades when isError is set. Each is fully controlled by the caller,
 * who passes the current text in and must write back whatever onValueChange reports, or the field
 * will not change. The variants differ only in what they put into the icon and label slots: caller
 * icons, a built-in clear button, or a supporting string shown as the label.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.Zaltalin.TgApp.R
import ui.font.RobotoFonts

/**
 * Forwards the caller's leading and trailing icons unchanged. Because modifier comes first with a
 * default, text and onValueChange have to be passed as named arguments.
 */
@Composable
fun TextFieldWithIcons(
    modifier: Modifier = Modifier,
    text: String,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = MaterialTheme.shapes.small,
    @ColorRes defaultColor: Int = R.color.text_gray_2
){

    // Rebuilt on every recomposition; dimensionResource and the RobotoFonts family must be read
    // here, inside the composable, and the dimension is passed through UiHelpers.dpToSp before
    // being used as a font size.
    val textStyle = TextStyle(
        fontSize = UiHelpers.dpToSp(dimensionResource(R.dimen.text_edittext_size)),
        fontFamily = RobotoFonts.robotoRegular
    )

    // Focused and unfocused colors are set to the same value, so focus does not change the
    // indicator or label color; only isError does. For example, isError false with the default
    // gives text_gray_2 for both, and isError true gives status_red for the indicator and text_red
    // for the label. isError is not passed to TextField, so Material's own error colors never
    // apply.
    TextField(
        value = text,
        onValueChange = onValueChange,
        textStyle = textStyle,
        label = label,
        trailingIcon = trailingIcon,
        leadingIcon = leadingIcon,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(defaultColor),
            unfocusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(defaultColor),
            cursorColor = colorResource(R.color.text_gray_2),
            textColor = colorResource(R.color.text_gray_1),
            focusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(defaultColor),
            unfocusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(defaultColor)
        ),
        enabled = enabled,
        readOnly = readOnly,
        modifier = modifier
    )
}

/**
 * Same styling as TextFieldWithIcons, but it takes no icon parameters and always shows a clear
 * button at the end of the field.
 */
@Composable
fun TextFieldWithClear(
    modifier: Modifier = Modifier,
    text: String,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = MaterialTheme.shapes.small,
    @ColorRes defaultColor: Int = R.color.text_gray_2
){

    val textStyle = TextStyle(
        fontSize = UiHelpers.dpToSp(dimensionResource(R.dimen.text_edittext_size)),
        fontFamily = RobotoFonts.robotoRegular
    )

    // The button clears the field only by calling onValueChange with an empty string. The text
    // goes empty only once the caller stores that value and passes it back as text.
    val trailingIcon: @Composable () -> Unit = {
        IconButton(onClick = { onValueChange("") }) { Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null) }
    }

    // The trailingIcon slot always receives the clear button built above, so this variant has no
    // way to show another trailing icon.
    TextField(
        value = text,
        onValueChange = onValueChange,
        textStyle = textStyle,
        label = label,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(defaultColor),
            unfocusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(defaultColor),
            cursorColor = colorResource(R.color.text_gray_2),
            textColor = colorResource(R.color.text_gray_1),
            focusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(defaultColor),
            unfocusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(defaultColor)
        ),
        enabled = enabled,
        readOnly = readOnly,
        modifier = modifier,
        trailingIcon = trailingIcon,
    )
}

/**
 * Has no shape or defaultColor parameters. Non-error colors are fixed to text_gray_2, and
 * TextField's own default shape is used.
 */
@Composable
fun TextFieldWithSupportingText(
    modifier: Modifier = Modifier,
    text: String,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    supportingText: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
){

    // Same style as the other two variants, so all three fields render their text identically.
    val textStyle = TextStyle(
        fontSize = UiHelpers.dpToSp(dimensionResource(R.dimen.text_edittext_size)),
        fontFamily = RobotoFonts.robotoRegular
    )

    // The supporting string goes into the label slot. When supportingText is null, the label
    // lambda is null and the field shows no label at all.
    TextField(
        value = text,
        onValueChange = onValueChange,
        textStyle = textStyle,
        label = supportingText?.let {
            {
                // The supporting text is shown in red while in error state
                val currentTextStyle = if(isError) TextAndPhotoHelpers.regular14().copy(color = colorResource(R.color.text_red)) else TextAndPhotoHelpers.regular12()
                // The style is chosen when the label composes. With isError true, it uses
                // regular14 with an explicit text_red color. With isError false, it uses regular12
                // as is, so the two states can differ in style as well as in color.
                Text(text = it, style = currentTextStyle)
            }
                      },
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(R.color.text_gray_2),
            unfocusedIndicatorColor = if(isError) colorResource(R.color.status_red) else colorResource(R.color.text_gray_2),
            cursorColor = colorResource(R.color.text_gray_2),
            textColor = colorResource(R.color.text_gray_1),
            focusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(R.color.text_gray_2),
            unfocusedLabelColor = if(isError) colorResource(R.color.text_red) else colorResource(R.color.text_gray_2)
        ),
        enabled = enabled,
        readOnly = readOnly,
        modifier = modifier,
        trailingIcon = trailingIcon,
    )
}
