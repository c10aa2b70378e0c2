/*
 * Shows a full-screen white result page with a bold centered primary heading, an 80 dp icon picked
 * and tinted by resultType, and a centered bold18 secondary line. Because paddingValues is applied
 * before background and fillMaxSize, the white area and the full size cover only the space inside
 * the caller's padding.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.material3.Text
import androidx.compose.material3.Icon

@Composable
fun ResultScreen(
    primary: String,
    resultType: ResultType,
    secondary: String,
    paddingValues: PaddingValues
) {
    Column(
        Modifier
            .padding(paddingValues)
            .background(colorResource(R.color.white))
            .fillMaxSize()
    ) {
        Text(
            text = primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp),
            style = TextAndPhotoHelpers.bold20(),
            textAlign = TextAlign.Center
        )

        // The box spans the full width so that Alignment.Center centers the icon horizontally, and
        // its 54 dp top padding sets the gap below the heading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 54.dp)
        ) {
            // Passing null as the content description gives accessibility services no label for
            // this icon.
            Icon(
                painterResource(resultType.iconRes),
                null,
                Modifier
                    .size(80.dp)
                    .align(Alignment.Center),
                colorResource(resultType.colorRes)
            )
        }

        // Uses the same 24 dp side padding and 32 dp top padding as the heading, but the bold18
        // style instead of bold20.
        Text(
            text = secondary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp),
            style = TextAndPhotoHelpers.bold18(),
            textAlign = TextAlign.Center
        )
    }
}
