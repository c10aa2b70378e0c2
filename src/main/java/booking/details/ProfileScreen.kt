/*
 * Shows the public profile of one assistant picked from the view model's list. Data flows one way
 * from `uiState`. A horizontal pager of name, photo and social links sits between two arrow
 * buttons, and a scrollable list of every assistant sits below it. When the pager page changes,
 * that index is selected in the view model and the list scrolls to the row holding it. A non-null
 * `indexToScroll` in the state moves the pager and then calls `refreshState`. A loader shows while
 * the selection or the list is missing, and the close callback runs when both are absent.
 */
package booking.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import booking.viewmodel.OtherAssistantsBaseViewModel
import com.Zaltalin.TgApp.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import lines.HorizontalLine
import app.ui.LoadingIndicator
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.assistant.ui.AssistantsList
import images.NetworkImage
import kotlinx.coroutines.launch
import avatar.NicknameAvatar

/**
 * Pantalla del Perfil
 * @param onClickClose Acción para hacer al clicar el botón de cerrar
 * @param onClickInUrl Acción al clicar en las redes sociales
 * @param assistantsViewModel ViewModel de los otros asistentes
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProfileScreen(
    onClickClose: () -> Unit,
    onClickInUrl: (String) -> Unit,
    assistantsViewModel: OtherAssistantsBaseViewModel
) {
    // Each new `uiState` emission recomposes the screen, and every branch below reads this
    // snapshot.
    val state by assistantsViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Despite its name, this holds the repository's primary color, which is passed as the color of
    // the top bar, the assistant list and the loader.
    val listState = assistantsViewModel.customAppRepository.primaryColor()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val placesScrollState = rememberScrollState()
    // Plain `Int` in dp, turned back into `Dp` by `.dp` in the column calculation below.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val sizeOccupiedPlace = dimensionResource(id = R.dimen.size_occupied_place)
    val paddingVerticalOccupiedPlace = dimensionResource(id = R.dimen.padding_vertical_occupied_place)
    val paddingHorizontalOccupiedPlace = dimensionResource(id = R.dimen.padding_horizontal_occupied_place)
    // This is the height of one list row, not a count: item size plus vertical padding above and
    // below. For example, a 48dp item with 4dp padding gives 56dp, which is the step used when
    // scrolling the list by rows.
    val elementsPerRow = sizeOccupiedPlace + paddingVerticalOccupiedPlace * 2
    // This is how many items fit across one row. Width is the screen minus the 8dp side padding
    // given to `AssistantsList`, divided by one item plus its horizontal padding, then truncated.
    // For example, 360dp with a 48dp item and 8dp padding gives 344 / 64 = 5.375, so 5.
    val elementsPerColumn = ((screenWidth.dp - 8.dp * 2) / (sizeOccupiedPlace + paddingHorizontalOccupiedPlace * 2)).toInt()
    // Remembers the list row last scrolled to, so the list only scrolls when the selected
    // assistant lands on a different row.
    val index = remember { mutableStateOf(0) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_public_profile),
                    isClose = true,
                    onClickClose = onClickClose,
                    colorComponent = listState
                )
            )
        },
    ) { paddingValues ->
        if (state.assistantSelected != null && state.listAssistants.isNotEmpty()) {
            // The start page comes from the view model's selected index, and any negative result
            // is clamped to the first page.
            val pagerState = rememberPagerState(initialPage = assistantsViewModel.getSelectedIndex().coerceAtLeast(0))
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(
                        color = colorResource(id = R.color.white)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = {
                            scope.launch {
                                // Stops at the first page, so tapping left there does nothing.
                                if (pagerState.currentPage > 0) {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            }
                        },
                        modifier = Modifier.size(24.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                    // `weight(1f)` gives the pager all the width left between the two 24dp arrow
                    // buttons, and each page reads its assistant by page index.
                    HorizontalPager(
                        count = state.listAssistants.size,
                        modifier = Modifier.weight(1f),
                        state = pagerState
                    ) { page ->
                        val assistant = state.listAssistants[page]
                        SocialNetworks(
                            name = assistant.publicName,
                            photo = assistant.avatar?.url,
                            instagram = assistant.instagram,
                            tiktok = assistant.tiktok,
                            onClickInUrl = onClickInUrl
                        )
                    }
                    IconButton(
                        onClick = {
                            scope.launch {
                                // Stops at the last page, using the list size from the state
                                // captured when this lambda was composed.
                                if (pagerState.currentPage < state.listAssistants.size - 1) {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        },
                        modifier = Modifier.size(24.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                    }
                }
                HorizontalLine(modifier = Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.gray_3))
                Spacer(modifier = Modifier.height(24.dp))
                // The assistant count is passed as a string format argument to the resource text.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(
                        id = R.string.txt_other_assistants,
                        state.listAssistants.size.toString()
                    ),
                    style = TextAndPhotoHelpers.medium14()
                )
                // This scroll state is the one the page-change effect animates, which is how the
                // list follows the pager.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .verticalScroll(placesScrollState)
                ) {
                    // A tap here only calls `selectAssistant`. The pager moves only if the
                    // resulting state carries an `indexToScroll`.
                    AssistantsList(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        assistantsList = state.listAssistants,
                        color = listState,
                        profile = state.assistantSelected,
                        onClickMemberPublicProfile = { assistant ->
                            assistantsViewModel.selectAssistant(assistant)
                        }
                    )
                }
            }
            // Al cambiar de página se selecciona el asistente y se desplaza la lista hasta su fila
            LaunchedEffect(pagerState.currentPage) {
                // Restarts on every page change, whether from swipe, arrows or `indexToScroll`,
                // and selects the assistant at that index.
                assistantsViewModel.selectAssistantByIndex(pagerState.currentPage)
                // Integer division maps a page to its list row. For example, page 7 with 5 per row
                // gives row 1.
                val row = pagerState.currentPage / elementsPerColumn
                // Skipping unchanged rows keeps the list still while paging within one row.
                if (row != index.value) {
                    index.value = row
                    scope.launch {
                        // Converts the row height to pixels and scrolls to the top of that row.
                        // For example, row 1 at 56dp with density 2 scrolls to 112px.
                        placesScrollState.animateScrollTo((row * with(density) { elementsPerRow.toPx() }).toInt())
                    }
                }
            }
            // Keyed on `indexToScroll`, so it runs only when that value changes, and a null value
            // does nothing.
            LaunchedEffect(state.indexToScroll) {
                state.indexToScroll?.let { position ->
                    scope.launch {
                        // Launched in the outer scope, so the animation is not cancelled when the
                        // state changes after `refreshState` and restarts this effect.
                        pagerState.animateScrollToPage(position)
                    }
                    // Setting the row before the pager lands means the page-change effect finds
                    // the row unchanged and leaves the list where the user tapped.
                    index.value = position / elementsPerColumn
                    // Called after the pager scroll is started and the row is recorded.
                    assistantsViewModel.refreshState()
                }
            }
        } else {
            // Shown whenever there is no selection or the list is empty.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                LoadingIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = listState
                )
            }
        }
    }
    // Sin asistentes que mostrar se cierra la pantalla
    if (state.assistantSelected == null && state.listAssistants.isEmpty()) {
        // Both conditions are required. A null selection with a non-empty list keeps the loader on
        // screen instead of closing.
        onClickClose()
    }
}

/**
 * Draws one pager page for an assistant. The name sits on a single centered, ellipsized bold line,
 * with a 200dp circular photo below it, or a nickname avatar built from the name when the photo
 * URL is null or blank. Under the photo is a row of Instagram and TikTok icons; each icon passes
 * its own string unchanged to `onClickInUrl`. Each missing link leaves a zero-width, 56dp-high
 * spacer, matching 12dp padding on each side of a 32dp icon, so the row keeps its height whichever
 * links exist.
 */
@Composable
fun SocialNetworks(
    name: String?,
    photo: String?,
    instagram: String?,
    tiktok: String?,
    onClickInUrl: (String) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = name.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextAndPhotoHelpers.medium18().copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A blank string counts as no photo, so an empty URL is never handed to the network image.
        if (photo.isNullOrBlank()) {
            NicknameAvatar(
                modifier = Modifier.size(200.dp),
                text = name.orEmpty(),
                style = TextAndPhotoHelpers.bold20()
            )
        } else {
            NetworkImage(
                modifier = Modifier
                    .size(200.dp)
                    .clip(CircleShape),
                model = photo,
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // `isNullOrBlank` smart-casts `instagram` to non-null in the else branch, which lets
            // the click pass it directly.
            if (instagram.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(56.dp))
            } else {
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .size(32.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onClickInUrl(instagram) }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_instagram),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            // This is the same rule as Instagram: a null or blank value draws only the
            // height-keeping spacer.
            if (tiktok.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(56.dp))
            } else {
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .size(32.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onClickInUrl(tiktok) }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tiktok),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
