/*
 * Renders a scrollable video catalogue and decides, per video, whether a tap opens it or asks for
 * a subscription. VideosScreen collects the category list and a filtered list from the view model
 * and picks one of three bodies: a retry item, one CategoryVideosSection per category, or a flat
 * list of VideoCards built from the filtered results. Each VideoCard owns its own dialog flag, and
 * its callbacks pass taps and dialog confirmations up unchanged to the caller of VideosScreen.
 * Whenever the screen's lifecycle reaches ON_RESUME, the data is requested again through the view
 * model.
 */
package app.video.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.cardui.ClickableCard
import app.ui.Separator
import app.ui.message.ConfirmDialog
import androidx.compose.ui.window.Dialog
import dalvotix.viewmodel.DalvoTixViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import images.RemoteImage

@Composable
fun CategoryVideosSection(
    group: Category,
    backgroundColor: Color,
    onClickCard: (Video) -> Unit,
    onClickDialogConfirm: () -> Unit,
) {
    // The outer Column is always emitted, even when it ends up with no children.
    Column(modifier = Modifier.fillMaxWidth()) {
        val videos = group.videos
        // When the video list is null or empty, the whole section is skipped, including the title
        // and separator, so empty categories leave no header behind.
        if (!videos.isNullOrEmpty()) {
            Row {
                Text(
                    text = group.title,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        ),
                    style = TextAndPhotoHelpers.regular14()
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Separator(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        )
                )
            }
            LazyRow(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 24.dp,
                        end = 8.dp,
                        bottom = 16.dp
                    )
            ) {
                // This runs inside the non-empty branch, so group.videos is known to hold at least
                // one item here.
                items(items = group.videos) { video ->
                    VideoCard(
                        modifier = Modifier.padding(16.dp).width(300.dp).height(142.dp),
                        video = video,
                        backgroundColor = backgroundColor,
                        onClickCard = { selected ->
                            onClickCard(selected)
                        },
                        onClickDialogConfirm = {
                            onClickDialogConfirm()
                        },
                    )
                }
            }
        }
    }

}

@Composable
fun VideoCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    video: Video,
    onClickCard: (Video) -> Unit,
    onClickDialogConfirm: () -> Unit,
) {
    // The dialog flag is remembered per card, so opening the dialog on one card does not affect
    // any other card, and the flag lasts only while this card stays composed.
    var showPremiumDialog by remember { mutableStateOf(false) }
    val isPremiumVideo = !video.isFree
    val hasVideoUrl = !video.url.isNullOrEmpty()
    // Cards that cannot be opened are dimmed: isFree false with a null or empty url gives 0.4,
    // isFree false with a url gives 1.0, and isFree true gives 1.0 whatever the url.
    val itemAlpha = if (isPremiumVideo && !hasVideoUrl) 0.4f else 1.0f

    ClickableCard(
        modifier = modifier,
        onClick = {
            // Premium videos without a URL ask for a subscription instead of opening.
            if (isPremiumVideo && !hasVideoUrl) {
                showPremiumDialog = true
            } else {
                onClickCard(video)
            }
        },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(itemAlpha)
            ) {
                // The weights 4.8 and 5.2 split the row's width 48 to 52 between the thumbnail and
                // the text column.
                Box(
                    modifier = Modifier.weight(4.8f)
                ) {
                    // The gray background shows behind the thumbnail while the image is missing or
                    // still loading.
                    RemoteImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(colorResource(R.color.gray)),
                        model = video.image,
                        cornerRadius = 5,
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                    // The badge depends only on isFree, so premium videos that do have a url still
                    // show it even though tapping them opens the video.
                    if (isPremiumVideo) {
                        Image(
                            painter = painterResource(R.drawable.ic_premium),
                            contentDescription = null,
                            modifier = Modifier
                                .size(36.dp)
                                .align(Alignment.TopEnd)
                                .absoluteOffset(x = (-9).dp, y = 9.dp)
                                .background(Color.White, RoundedCornerShape(50))
                                .padding(5.dp)
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(5.2f)
                        .fillMaxHeight()
                ) {
                    // Only an empty title is replaced here; maxLines 4 caps how tall the text can
                    // grow inside the fixed card height.
                    Text(
                        modifier = Modifier
                            .padding(start = 13.dp, top = 8.dp, end = 12.dp, bottom = 2.dp)
                            .align(Alignment.TopStart),
                        text = video.title.ifEmpty { "Title not found" },
                        maxLines = 4,
                        style = TextAndPhotoHelpers.bold18(),
                    )
                    // The play icon is drawn on every card, whether or not it can be opened.
                    Image(
                        painter = painterResource(R.drawable.ic_play_virtual),
                        contentDescription = null,
                        modifier = Modifier
                            .size(38.dp)
                            .padding(start = 10.dp, bottom = 6.dp)
                            .align(Alignment.BottomStart)
                    )
                    // The green check appears only for validated videos and sits bottom-right,
                    // opposite the play icon.
                    if (video.isValidated) {
                        Image(
                            painter = painterResource(R.drawable.ic_check_cicle_line),
                            contentDescription = null,
                            modifier = Modifier
                                .size(38.dp)
                                .padding(end = 12.dp)
                                .align(Alignment.BottomEnd),
                            colorFilter = ColorFilter.tint(colorResource(R.color.status_green))
                        )
                    }
                }
            }
        },
    )

    // The dialog is composed outside ClickableCard, so the card's 0.4 alpha does not dim it.
    if (showPremiumDialog) {
        // Dismissing from outside only hides the dialog; onClickDialogConfirm is not called.
        Dialog(onDismissRequest = { showPremiumDialog = false }) {
            // Accept hides the dialog before calling onClickDialogConfirm, so the dialog is
            // already closed when the caller reacts, for example by navigating.
            ConfirmDialog(
                buttonColor = backgroundColor,
                buttonTextColor = Color.White,
                title = stringResource(R.string.txt_content_premium),
                message = stringResource(R.string.txt_content_premium_subscription),
                buttonText = stringResource(R.string.btn_txt_accept),
                onClickButton = {
                    showPremiumDialog = false
                    onClickDialogConfirm()
                },
                secondButtonText = stringResource(R.string.btn_txt_cancel),
                onClickSecond = { showPremiumDialog = false },
            )
        }
    }
}

@Composable
fun VideosScreen(
    onClickBack: () -> Unit,
    onClickCard: (Video) -> Unit,
    viewModel: DalvoTixViewModel = koinViewModel(),
    onClickDialogConfirm: () -> Unit,
) {
    // Both flows are collected as state, so any new emission recomposes the list and can switch
    // which branch of the when below is shown.
    val categories by viewModel.categoriesView.collectAsState()
    val filteredCategories by viewModel.filteredCategoriesView.collectAsState()
    // The primary color is read straight from the repository on each recomposition rather than
    // observed, so a change is seen only when something else triggers recomposition.
    val backgroundColor = viewModel.settingsRepository.customAppRepository.primaryColor()
    // The query is kept as a remembered MutableState and passed to the search bar itself, so the
    // search bar can write to it and the text survives recomposition.
    val searchText = remember { mutableStateOf("") }

    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        item {
            ToolBar(onClickBack)
        }

        item {
            TitleItem()
        }

        // SearchBarItem returns a function, which is called here with the current item scope.
        item {
            SearchBarItem(
                queryState = searchText,
                videosState = viewModel.filteredCategoriesView.collectAsState(),
                viewModel = viewModel
            )(this)
        }

        when {
            // The order of the branches matters. With no categories, the retry item is shown even
            // if the filtered list is not empty. With categories but no filtered results, the
            // grouped catalogue is shown. Only when both lists are non-empty does the flat result
            // list appear.
            categories.isEmpty() -> item {
                EmptyRetryItem()
            }

            filteredCategories.isEmpty() -> {
                // An empty filtered list falls back to the full catalogue, grouped one section per
                // category.
                items(items = categories) { category ->
                    CategoryVideosSection(
                        group = category,
                        backgroundColor = backgroundColor,
                        onClickCard = onClickCard,
                        onClickDialogConfirm = onClickDialogConfirm
                    )
                }
            }

            else -> {
                // Each filtered item is passed to VideoCard as a video; the card fills the width
                // here instead of the fixed 300dp used in the horizontal rows.
                items(items = filteredCategories) { video ->
                    VideoCard(
                        modifier = Modifier.padding(16.dp).height(142.dp).fillMaxWidth(),
                        video = video,
                        backgroundColor = backgroundColor,
                        onClickCard = { selected ->
                            onClickCard(selected)
                        },
                        onClickDialogConfirm = {
                            onClickDialogConfirm()
                        }
                    )
                }
            }
        }
    }

    // The effect fires on lifecycle events, and only ON_RESUME triggers a refresh, so returning to
    // the screen from another screen or from the background requests the data again.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The request runs in viewModelScope, so it is tied to the view model's lifetime
            // rather than this composition and keeps running if the screen leaves composition.
            viewModel.viewModelScope.launch {
                viewModel.requestDalvoTix()
            }
        }
    }
}
