/*
 * Chooses the body of the centers screen. When compact is true it shows only a centered loading
 * indicator on white; otherwise it shows the full list. The scaffold padding is applied only in
 * the list branch, and the indicator box fills the whole size without it.
 */
package app.ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import loading.LoadingIndicator

@Composable
internal fun CentersScaffoldContent(
    compact: Boolean,
    contentColor: Color,
    centers: CentersDataList?,
    favoriteCenters: CentersDataList?,
    loading: Boolean,
    onRetry: () -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    selectedCenter: CentersData?,
    onCenterSelect: (CentersData) -> Unit,
    paddingValues: PaddingValues
) {
    val modifier = Modifier.padding(paddingValues)
    if (compact) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            // The same contentColor is also passed to the list rows, so both branches share one
            // color.
            LoadingIndicator(Modifier.align(Alignment.Center), contentColor)
        }
    } else {
        // loading is forwarded as hasHeader, so the header item depends on the loading flag rather
        // than on whether any centers are present.
        CentersListContent(
            centers = centers,
            favoriteCenters = favoriteCenters,
            hasHeader = loading,
            onRetry = onRetry,
            query = query,
            onQueryChange = onQueryChange,
            selectedCenter = selectedCenter,
            contentColor = contentColor,
            onCenterSelect = onCenterSelect,
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
        )
    }
}
