package app.workout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/**
 * The label of the exercise bank's filter button, which clears the chosen kind: white on the
 * working button while a kind is chosen, else in [color] on the disabled one.
 */
@Composable
fun OutlineActionBtn(modifier: Modifier, color: Color, selectedType: Int?) {
    Text(
        text = stringResource(R.string.txt_dell_filter),
        modifier = modifier,
        color = if (selectedType != null) Color.White else color,
        maxLines = 1
    )
}
