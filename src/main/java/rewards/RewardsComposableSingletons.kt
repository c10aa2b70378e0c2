/*
 * Holds two fixed pieces of lazy-list item content for the rewards screens. Each is a lambda with
 * a LazyItemScope receiver, so it can be handed straight to an item in a lazy list. One shows a
 * centred message for when no points have moved, and the other adds bottom padding.
 */
package rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * Because the lambdas are stored as vals in an object, each is created once and the same instance
 * is reused wherever it is passed.
 */
internal object RewardsComposableSingletons {
    /**
     * The 48dp vertical padding puts the message well clear of the list edges when this is the
     * only item shown.
     */
    val noPointsMovedItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_not_move_points),
            style = TextAndPhotoHelpers.regular14(),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 48.dp),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Adds 150dp of empty space at the end of a list, after the last real item.
     */
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(150.dp))
    }
}
