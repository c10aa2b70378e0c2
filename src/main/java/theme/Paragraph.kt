package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Body paragraph text, plain. */
val Paragraph1Normal = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)

/** Body paragraph text, bold. */
val Paragraph1Bold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
