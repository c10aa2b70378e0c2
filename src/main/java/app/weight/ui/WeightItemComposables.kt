/*
 * Groups reusable lazy-list items: two spacers of 24 dp each and a padded line of text. Each item
 * is a val in an object, so a single lambda instance is created and then shared.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.TextAndPhotoHelpers

internal object WeightItemComposables {
    val spacerItemA: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
    val spacerItemB: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
    /**
     * The text comes from a string resource resolved during composition. It is styled by
     * TextAndPhotoHelpers.regular12() and padded 16 dp on every side.
     */
    val noDataTextItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_not_data_test),
            modifier = Modifier.padding(16.dp),
            style = TextAndPhotoHelpers.regular12()
        )
    }
}
