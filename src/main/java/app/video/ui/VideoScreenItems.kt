/*
 * Supplies the video list screen's pieces: a back button, a title, and an empty state whose retry
 * asks the view model again. The first two hold no state; EmptyRetryItem gets its view model from
 * Koin unless one is passed in, and reads its button colours from the center's custom app settings
 * on each recomposition.
 */
package app.video.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.ButtonState
import app.ui.TextButton
import com.Zaltalin.TgApp.R
import dalvotix.viewmodel.DalvoTixViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The videos list's bar: the back arrow. */
@Composable
fun ToolBar(onClickBack: () -> Unit) {
    IconButton(onClick = onClickBack) {
        // contentDescription is null, so accessibility services give the arrow no label.
        Icon(painter = painterResource(R.drawable.ic_arrow_left_back), contentDescription = null)
    }
}

/** The videos list's title. */
@Composable
fun TitleItem() {
    Text(
        text = stringResource(R.string.txt_virtual_classes_title),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextAndPhotoHelpers.medium18()
    )
}

/** No videos came: says so and offers to ask again. */
@Composable
fun EmptyRetryItem(viewModel: DalvoTixViewModel = koinViewModel()) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.txt_not_content_virtual_classes), style = TextAndPhotoHelpers.regular14())
        // Retry launches requestDalvoTix in the view model's scope, so the request keeps running
        // after this item leaves the screen and stops when the view model is cleared; the button
        // stays enabled, so each tap starts another request.
        TextButton(
            textButton = stringResource(R.string.btn_txt_try_again),
            state = ButtonState.ENABLED,
            modifier = Modifier.padding(top = 16.dp),
            onClick = { viewModel.viewModelScope.launch { viewModel.requestDalvoTix() } },
            backgroundColor = viewModel.settingsRepository.customAppRepository.primaryColor(),
            contentColor = viewModel.settingsRepository.customAppRepository.getButtonTextColorValue()
        )
    }
}
