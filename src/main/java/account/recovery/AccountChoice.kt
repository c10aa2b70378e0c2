/*
 * Draws the first step of corporate sign-up as a Material 3 Scaffold: a white top bar with a back
 * arrow, a separator under it, then a white body with a bold question and one full-width button.
 * It holds no state of its own. The caller's onBackPressed and onAthleteClick lambdas are wired
 * straight to the back arrow and the button, so the caller decides where each one leads.
 */
package account.recovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.Separator
import app.ui.ToolbarConfig
import app.ui.TopBar
import buttons.PrimaryButton
import com.Zaltalin.TgApp.R

/** The corporate sign-up's first step: who is signing up (the athlete, the only choice the graph has). */
@Composable
fun AccountChoice(onBackPressed: () -> Unit, onAthleteClick: () -> Unit) {
    // The bar and its separator share one Column in the topBar slot, so the content padding
    // reserves room for both.
    Scaffold(topBar = {
        Column {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(R.string.txt_acciona_record),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(R.color.white)
                )
            )
            Separator()
        }
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(colorResource(R.color.white))) {
            Text(
                stringResource(R.string.txt_corporate_who_signs_up),
                Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = TextAndPhotoHelpers.bold18()
            )
            // fillMaxWidth comes before padding, so the button spans the width less 16dp on each
            // side rather than overflowing it.
            PrimaryButton(
                Modifier.fillMaxWidth().padding(16.dp),
                stringResource(R.string.txt_corporate_athlete),
                colorResource(R.color.corporate_color),
                colorResource(R.color.white),
                action = onAthleteClick
            )
        }
    }
}
