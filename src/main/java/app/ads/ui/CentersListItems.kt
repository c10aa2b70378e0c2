/*
 * Holds two reusable LazyListScope extension lambdas, each adding a single item: the title and the
 * message.
 */
package app.ads.ui

import androidx.compose.foundation.lazy.LazyListScope

internal object CentersListItems {
    val titleItem: LazyListScope.() -> Unit = {
        item { CentersTitleItem() }
    }
    val messageItem: LazyListScope.() -> Unit = {
        item { CentersMessageItem() }
    }
}
