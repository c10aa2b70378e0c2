/*
 * Holds three callbacks and, when a lazy list invokes it as item content, renders
 * WeightProfileScreen with them passed straight through, so test choice, checkbox changes and
 * dismissal reach the creator.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class HealthTestItem(
    private val onTestSelected: (HealthTestArguments) -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
    private val onDismiss: () -> Unit
) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        WeightProfileScreen(
            onTestSelected = onTestSelected,
            onCheckedChange = onCheckedChange,
            onDismiss = onDismiss
        )
    }

}
