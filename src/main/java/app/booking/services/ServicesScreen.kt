/*
 * Shows a center's service categories in a scrolling list, two to a row, under a header with a
 * back action. The view model's state flow drives it. While loading, only a loading screen is
 * shown. Afterwards the rows are composed together with an error dialog that is visible only when
 * the state reports an error.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.services.viewmodel.MainServicesViewModel
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import com.Zaltalin.TgApp.R
import components.LoadingScreen
import org.koin.androidx.compose.getViewModel

/**
 * The center's service categories, two cards a row; a card opens its category's services (by id
 * and name). A failed load says so and goes back.
 */
@Composable
fun ServicesScreen(
    onNavCategoryServices: (String, String) -> Unit,
    centerId: Long,
    onBackPressed: () -> Unit,
    viewModel: MainServicesViewModel = getViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Returning early skips both the list and the dialog until loading ends.
    if (uiState.loading) {
        LoadingScreen(color = centerId)
        return
    }
    // chunked(2) pairs the categories: five become rows of 2, 2 and 1, and a null list leaves only
    // the header.
    val categories = uiState.categoriesServiceList.orEmpty().chunked(2)
    LazyColumn(modifier = Modifier.background(colorResource(id = R.color.white))) {
        item { HeaderItem(stringResource(id = R.string.txt_services), onBackPressed) }
        items(count = categories.size) { index ->
            CategoryPairItem(categories, index) { _, category ->
                onNavCategoryServices(category.id.toString(), category.name)
            }
        }
    }
    // Closing the dialog and pressing its button both call onBackPressed. With no server message,
    // the generic text is shown instead.
    ClosableDialog(
        isVisible = uiState.responseError,
        onClickClose = onBackPressed,
        headerText = stringResource(id = R.string.txt_ops),
        type = ResultType.WARNING,
        text1 = stringResource(id = R.string.txt_something_didnt_go_well),
        text2 = uiState.responseErrorMessage ?: stringResource(id = R.string.txt_generic_error_message),
        buttonText = stringResource(id = R.string.btn_txt_accept),
        onClickButton = onBackPressed,
    )
}
