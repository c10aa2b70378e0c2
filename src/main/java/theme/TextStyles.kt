/*
 * Named text styles, each built by style from a size in sp and a weight (normal unless given).
 * Several names give the same style, such as the three 16sp bold section names. The two Paragraph
 * values are built once and work outside composition; the functions build a new TextStyle on each
 * call.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The app's named text styles, as the screens call them.

private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.sp, fontWeight = weight)

/**
 * Plain values, so code that isn't composable can use them too.
 */
val Paragraph1Normal: TextStyle = style(14)
val Paragraph1Bold: TextStyle = style(14, FontWeight.Bold)

/**
 * 20sp bold here, while the next two title names are 20sp medium.
 */
@Composable fun textStyleTitle(): TextStyle = style(20, FontWeight.Bold)
@Composable fun titleTextStyle(): TextStyle = style(20, FontWeight.Medium)
@Composable fun titleStyle(): TextStyle = style(20, FontWeight.Medium)
/**
 * 16sp medium, while headerSubtitleStyle is 16sp at normal weight.
 */
@Composable fun textStyleSubtitle(): TextStyle = style(16, FontWeight.Medium)
@Composable fun headerSubtitleStyle(): TextStyle = style(16)
@Composable fun textStyleSection(): TextStyle = style(16, FontWeight.Bold)
@Composable fun sectionTitleTextStyle(): TextStyle = style(16, FontWeight.Bold)
@Composable fun sectionTitleStyle(): TextStyle = style(16, FontWeight.Bold)
/**
 * The body names, and descriptionTextStyle, are all 14sp normal, the same as Paragraph1Normal.
 */
@Composable fun textStyleBody(): TextStyle = style(14)
@Composable fun bodyTextStyle(): TextStyle = style(14)
@Composable fun bodyStyle(): TextStyle = style(14)
@Composable fun descriptionTextStyle(): TextStyle = style(14)
/**
 * Medium weight marks links apart from 14sp body text.
 */
@Composable fun linkStyle(): TextStyle = style(14, FontWeight.Medium)
/**
 * Both 12sp names give the same style.
 */
@Composable fun textStyleCaption(): TextStyle = style(12)
@Composable fun extraDescriptionTextStyle(): TextStyle = style(12)
