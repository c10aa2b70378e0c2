package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A value set beside its label (a referral's uses and expiry). */
@Composable fun highlightTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
