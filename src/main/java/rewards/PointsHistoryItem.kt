package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.ui.ToolbarConfig
import app.ui.TopBar

/**
 * List item showing the points history top bar.
 */
fun pointsHistoryTopBarItem(
    onBackClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    TopBar(
        ToolbarConfig(
            titleText = stringResource(id = R.string.txt_points_history),
            isBack = true,
            onClickBack = onBackClick
        ),
        modifier = Modifier.padding(bottom = 24.dp)
    )
}
