/*
 * Holds a lazy-list item that draws the bold data treatment heading, padded on top and at the
 * sides, followed by an 8 dp gap.
 */
package consent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

object ConsentComposables {
    /**
     * Typed as a LazyItemScope lambda, so a LazyColumn can hand it straight to item(content = ...)
     * without wrapping it.
     */
    val dataTreatmentItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_data_treatment_label),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = TextAndPhotoHelpers.bold18()
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
