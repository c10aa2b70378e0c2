/*
 * Shows the services of one category. A Koin-provided view model, created with the category id,
 * exposes a UI state that this screen collects. While that state reports loading, a loading screen
 * fills the screen. Otherwise the screen draws a lazy list and an error dialog. The list has a
 * back-enabled header followed by one card per service.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.Zaltalin.TgApp.R
import components.LoadingScreen
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.services.viewmodel.CategoryServicesViewModel

@Composable
fun CategoryScreen(
    categoryName: String,
    categoryId: String,
    backgroundItemsHex: Long,
    titleItemsHex: Long,
    onBack: () -> Unit,
    onNavToDetailService: (ServiceIntoCategoryDto) -> Unit,
    viewModel: CategoryServicesViewModel =
        getViewModel(parameters = { parametersOf(categoryId) }),
) {
    // collectAsState recomposes this screen on each new state, so the switch between loading, list
    // and error reads only uiState.
    val uiState by viewModel.uiState.collectAsState()
    if (uiState.loading) {
        LoadingScreen(color = backgroundItemsHex)
    } else {
        ServiceList(
            backgroundItemsHex,
            titleItemsHex,
            categoryName,
            uiState.servicesList,
            onBack,
            onNavToDetailService,
        )
        // The dialog is composed only after loading ends, and it is visible while responseError is
        // true. Closing it and pressing its button both call onBack. A null responseErrorMessage
        // falls back to the generic error text.
        ClosableDialog(
            isVisible = uiState.responseError,
            onClickClose = onBack,
            headerText = stringResource(id = R.string.txt_ops),
            type = ResultType.WARNING,
            text1 = stringResource(id = R.string.txt_something_didnt_go_well),
            text2 = uiState.responseErrorMessage
                ?: stringResource(id = R.string.txt_generic_error_message),
            buttonText = stringResource(id = R.string.btn_txt_accept),
            onClickButton = onBack,
        )
    }
}

@Composable
fun ServiceList(
    backgroundItemsHex: Long,
    titleItemsHex: Long,
    headerTitle: String,
    categories: List<ServiceIntoCategoryDto>?,
    onBack: () -> Unit,
    onNavToDetailService: (ServiceIntoCategoryDto) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .background(
                colorResource(id = R.color.white),
                shape = RectangleShape,
            ),
    ) {
        item {
            HeaderItem(
                headerTitle,
                onBack,
            )
        }
        // A null list leaves only the header. Otherwise there is one row per service, keyed by
        // position because key is null. ItemKeyMapper combined with NoKeyProvider gives every row
        // a null content type.
        categories?.let {
            items(
                count = it.size,
                key = null,
                contentType = ItemKeyMapper(it, NoKeyProvider),
            ) { index ->
                ServiceItemContent(
                    index,
                    it,
                    onNavToDetailService
                )
            }
        }
    }
}
