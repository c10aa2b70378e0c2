/*
 * Holds a modifier, a CentersData value, a color, a visibility flag and a selection callback, and
 * renders them through CenterInfo when the instance is invoked.
 */
package app.ads.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.CentersData

class CountryCodePickerContent(
    private val modifier: Modifier,
    private val centers: CentersData,
    private val color: Color,
    private val visible: Boolean,
    private val onCenterSelected: (CentersData) -> Unit
) {
    /**
     * This must be called inside a composition. Each call passes the same stored private values,
     * so showing different data needs a new instance.
     */
    @Composable
    operator fun invoke() {
        CenterInfo(
            modifier = modifier,
            center = centers,
            color = color,
            visible = visible,
            onCenterSelected = onCenterSelected
        )
    }
}
