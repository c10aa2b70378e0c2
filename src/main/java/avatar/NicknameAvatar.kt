/*
 * Builds initials of up to two letters from a name and draws them centered on a grey circle,
 * inside whatever modifier the caller passes.
 */
package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.Zaltalin.TgApp.R

/** A grey circle with the first letters of the member's nickname ("Ana Gil" gives "AG"). */
@Composable
fun NicknameAvatar(modifier: Modifier = Modifier, text: String, style: TextStyle) {
    // Splitting on single spaces leaves empty pieces where spaces repeat; the filter drops them,
    // so "Ana  Gil" still gives "AG", and a blank name gives no letters.
    val initials = text.split(" ").filter { it.isNotBlank() }.take(2)
        .joinToString("") { it.first().uppercase() }
    // The circle is drawn after the caller's modifier, so padding given there lies outside the
    // grey.
    Box(
        modifier = modifier.background(colorResource(R.color.gray_3), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(text = initials, style = style)
    }
}
