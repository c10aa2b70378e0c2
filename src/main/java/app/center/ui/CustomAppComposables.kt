/*
 * Holds two fixed lazy-list item bodies as shared values: a padded contact header text and a blank
 * vertical gap. Because each is a val holding a lambda, the same instance is reused wherever it is
 * placed.
 */
package app.center.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/**
 * Both members have the LazyItemScope receiver type, so each one can be passed straight as the
 * content of a single lazy-list item.
 */
object CustomAppComposables {

    // Header of the contact list
    val ContactLabelContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_contact),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.margin_left),
                top = dimensionResource(id = R.dimen.margin_vertical),
                end = dimensionResource(id = R.dimen.margin_right),
                bottom = dimensionResource(id = R.dimen.margin_general_low)
            ),
            style = TextAndPhotoHelpers.medium18()
        )
    }

    /**
     * Draws nothing and only takes up 88dp of height.
     */
    val DividerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(88.dp))
    }
}
