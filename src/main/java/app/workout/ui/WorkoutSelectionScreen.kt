/*
 * Shows the screen where the user chooses how to start a workout. It has a back-enabled top bar, a
 * centered question, and two labelled actions separated by a divider: one button records a
 * training session and the other searches for one. The screen holds no state of its own.
 * Navigation and both button clicks are reported through the callbacks passed in. Both buttons
 * share the colors supplied by the caller.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.drawSeparator
import theme.titleTextStyle
import theme.textStyleSubtitle as subtitleTextStyle
import app.ui.ActionButton
import androidx.compose.ui.graphics.Color

/**
 * The container and content colors arrive as Long values and are turned into Compose colors with
 * Color(Long). That constructor reads the value as packed ARGB, so the alpha bits must be set for
 * the colors to be opaque.
 */
@Composable
fun WorkoutSelectionScreen(
    onBackPressed: () -> Unit,
    containerColor: Long,
    contentColor: Long,
    onClickRecordTraining: () -> Unit,
    onClickSeachTraining: () -> Unit,
) {
    // The back arrow calls onBackPressed directly. The Scaffold's padding is applied to the Column
    // so the content starts below the top bar.
    Scaffold(topBar = {
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = stringResource(id = R.string.txt_my_workout),
                isBack = true,
                onClickBack = onBackPressed,
                colorComponent = colorResource(id = R.color.white)
            ),
            0.dp
        )
    }, content = { paddingValue ->
        Column(
            modifier = Modifier
                .padding(paddingValue)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The question is centered across the full width, while the section labels that follow
            // are left-aligned through their default alignment.
            Text(
                text = stringResource(R.string.txt_question_how_prefer_training),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = titleTextStyle()
            )
            // The large top padding places this label well below the question, setting the
            // recording section apart.
            Text(
                text = stringResource(R.string.txt_create_your_sesion), modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp, top = 64.dp, end = 24.dp
                    ),
                style = subtitleTextStyle()
            )
            // Both buttons stretch to the full width inside a 16dp side margin, which is narrower
            // than the 24dp margin of the labels above them.
            ActionButton(
                text = stringResource(id = R.string.btn_txt_record_training), modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 24.dp, end = 16.dp
                    ), onClick = onClickRecordTraining,
                primaryColor = Color(containerColor),
                secondaryColor = Color(contentColor)
            )
            // The separator marks the boundary between recording a session and searching for one.
            drawSeparator(
                modifier = Modifier.padding(
                    top = 24.dp, start = 4.dp, end = 4.dp
                )
            )
            Text(
                text = stringResource(R.string.txt_search_a_training), modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp, top = 32.dp, end = 24.dp
                    ),
                style = subtitleTextStyle()
            )
            // Only this last button has bottom padding, which keeps space between it and the
            // bottom edge of the screen.
            ActionButton(
                text = stringResource(R.string.txt_look_for_workout), modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp
                    ), onClick = onClickSeachTraining,
                primaryColor = Color(containerColor),
                secondaryColor = Color(contentColor)
            )
        }
    })
}
