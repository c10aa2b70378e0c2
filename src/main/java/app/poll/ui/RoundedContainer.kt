/*
 * Wraps content in a gray Surface with only its top corners rounded. RoundedCornerShape(6.dp,
 * 6.dp) sets topStart and topEnd, while both bottom corners keep their default of 0.dp and stay
 * square.
 */
package app.poll.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
internal fun RoundedContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp, 6.dp),
        color = colorResource(id = R.color.gray),
        content = content
    )
}
