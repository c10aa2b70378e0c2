package app.weight.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.weight.WeighingHistoryViewModel
import com.zalnerix.common.entities.api.healthtest.toWeightData
import org.koin.androidx.compose.koinViewModel

/**
 * The detail of a body-composition weighing (type 8) of the history. The weighing is taken from
 * the history the activity's WeighingHistoryViewModel loaded and shown with the weighing detail
 * screen; type 8 weighings can be deleted. Without an id (or when it is not in the history) the
 * detail screen goes back.
 */
@Composable
fun WeightProDetailScreen(
    onBackPressed: () -> Unit,
    openSettings: () -> Unit,
    weightHistoryId: String?,
    openMenu: (() -> Unit)? = null,
    historyViewModel: WeighingHistoryViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    ),
) {
    val weighing = historyViewModel.weightUnits.firstOrNull { it.id == weightHistoryId }
    WeightHistoryMainScreen(
        weight = weighing?.toWeightData(),
        idWeightData = weightHistoryId,
        showDelete = true,
        onClickSettings = openSettings,
        onBackPressed = onBackPressed,
    )
}
