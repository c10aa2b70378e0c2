/*
 * Supplies two reusable lazy-list item bodies: a fixed 150 dp vertical gap and a centered bold
 * paragraph with 32 dp padding. Each lambda lives in a private nested object and is exposed
 * through a public property, so every caller passes the same lambda instance to its list item
 * calls.
 */
package rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

internal object ListItemComposables {
    val spacerItem = SpacerItem.instance
    val descriptionItem = DescriptionItem.instance

    private object SpacerItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(150.dp))
        }
    }

    private object DescriptionItem {
        /**
         * The text, padding, alignment and style match the message block that tutorialPage draws
         * for the second tutorial page.
         */
        val instance: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.txt_rewards_tutorial_description_2),
                modifier = Modifier.padding(32.dp),
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.bold18()
            )
        }
    }
}
