/*
 * Holds two reusable lazy-list item bodies that the account list passes straight to item(content =
 * ...): a centered bold message for a search with no results, and a fixed blank gap placed after
 * the last account row.
 */
package app.accountlist

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.layout.Spacer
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

/**
 * Componentes extraídos para el listado de cuentas
 */
object AccountListComposables {
    /**
     * Kept as val lambdas in an object, so every call site gets the same instance instead of
     * building a new lambda each composition.
     */
    val emptyResultsContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_search_without_results),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 32.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.bold18()
        )
    }

    val separatorContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(150.dp))
    }
}
