/*
 * Draws a row of five star icons, tinting those up to rating with starColor and the rest gray. It
 * stores no rating itself. A touch-down on a star reports that star's 1-based index through
 * onClickStar, and the caller must pass the new value back in as rating for the tint to change.
 */
package rating.dialog

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StarRating(
    modifier: Modifier = Modifier,
    rating: Int,
    starColor: Color,
    onClickStar: (Int) -> Unit,
) {

    val isPressed = remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (star in 1 until 6) {
            val tint: Color = when {
                // With rating 3, stars 1 to 3 take starColor and stars 4 and 5 stay gray; a rating
                // of 0 leaves all five gray.
                star <= rating -> starColor
                else -> Color.Gray
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = "star",
                modifier = Modifier
                    .size(54.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .pointerInteropFilter { event ->
                        when (event.action) {
                            // The star is reported on ACTION_DOWN, so it is selected as soon as
                            // the finger lands rather than on release.
                            MotionEvent.ACTION_DOWN -> {
                                isPressed.value = true

                                onClickStar(star)
                            }

                            MotionEvent.ACTION_UP -> {
                                isPressed.value = false
                            }
                        }
                        // Returning true consumes every event, so the rest of the gesture keeps
                        // being delivered to this icon.
                        true
                    },
                tint = tint
            )
        }
    }
}
