package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The points history's row when the member's points never moved. */
internal val notMovePointsItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.txt_not_move_points),
        modifier = Modifier.padding(32.dp),
        textAlign = TextAlign.Center,
    )
}
