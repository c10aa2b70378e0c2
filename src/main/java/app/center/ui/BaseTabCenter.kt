/*
 * Draws the center tab as a pull-to-refresh screen whose body depends on the view model's center
 * UI state: a loading header, a hand-off to the diet callback, or a lazy list of actions, title,
 * sections, diet rows and contacts. A broadcast receiver for the notification action sets the view
 * model's notification flag and reloads the data. It is registered on resume and handed to
 * ReceiverDisposable when the composable leaves. The QR center picker, the diet notice and the
 * diet error dialog are composed on every pass, driven by a local flag and the diet flow. Taps go
 * through small action classes that route them through the view model.
 */
package app.center.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import app.ads.ui.CenterDialog
import app.ads.ui.CenterSelectScreen
import app.ui.SectionHeader
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import com.Zaltalin.TgApp.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.delay
import app.center.CenterViewModel

/**
 * Componente principal de la pestaña Centro.
 * Orquesta la carga de datos, el estado de la interfaz (diálogos, barras de progreso) y la navegación.
 * Implementa un SwipeRefresh para actualizar el contenido y gestiona los BroadcastReceivers y eventos del ciclo de vida.
 */
@Composable
fun TabCenter(
    viewModel: CenterViewModel,
    onClickContactAction: (CenterContactData) -> Unit,
    onClickOptionCenterAction: (CenterTabSection) -> Unit,
    onClickDietOptionAction: (DietTodayData) -> Unit,
    onClickQR: () -> Unit,
    onOpenAccountSelector: () -> Unit,
    onClickWallet: () -> Unit,
) {
    // Kept as a State rather than delegated, because getUiState reads its value later, inside the
    // refresh content.
    val centerUiState = viewModel.uiFlow.collectAsState()
    val centerDietState by viewModel.dietFlow.collectAsState()
    val primaryColor = viewModel.customAppRepository.getPrimaryColorValue()
    val onPrimaryColor = viewModel.customAppRepository.getButtonTextColorValue()

    // Drives the refresh indicator. onRefresh sets it to true, and only the diet and content
    // branches set it back to false, so it keeps spinning while the state stays loading.
    val isSwipeOpen = remember { mutableStateOf(false) }
    val swipeState = rememberSwipeRefreshState(isRefreshing = isSwipeOpen.value)

    // remember keeps one receiver instance across recompositions, so the instance registered on
    // resume is the same one passed to ReceiverDisposable.
    val updateCenterBroadcastReceiver = remember {
        object :
            BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                // Other actions fall through and are ignored.
                when (intent?.action) {
                    "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                        // intent cannot be null here, because its action matched. If the extra is
                        // missing, the flag becomes false.
                        viewModel.hasNotifications =
                            intent!!.getBooleanExtra(
                                "THERE_NOTIFICATIONS",
                                false
                            )
                        viewModel.loadCenterData()
                    }
                }
            }
        }
    }

    val context = LocalContext.current
    val filter = IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
    // Guards against registering the receiver again on repeated resumes, since every resume
    // reaches the registration check.
    val isReceiverRegistered = remember { mutableStateOf(false) }
    // Shared flag: CenterQrPermissionAction sets it to true when there is no token,
    // CenterSelectScreen shows itself while it is true, and QrDialogAction receives it as well.
    val showQrDialog = remember { mutableStateOf(false) }

    SwipeRefresh(
        state = swipeState,
        onRefresh = {
            isSwipeOpen.value = true
            viewModel.loadCenterData()
        },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                scale = true,
                contentColor = primaryColor
            )
        }
    ) {
        // Read during content composition, so a new state value recomposes this block and picks
        // the branch again.
        val centerState = getUiState(centerUiState)
        when {
            centerState.isLoading -> {
                // Only the full-size header is drawn. No list is composed until loading ends.
                SectionHeader(modifier = Modifier.fillMaxSize(), borderColor = primaryColor)
            }

            // No list is drawn in this branch. The effect is keyed on dietData, so the callback
            // runs once for each distinct value and is skipped for null.
            centerState.showDiet -> {
                isSwipeOpen.value = false
                val dietData = centerState.dietData
                LaunchedEffect(dietData) {
                    dietData?.let { onClickDietOptionAction(it) }
                }
            }

            else -> {
                isSwipeOpen.value = false
                // A missing permissions object hides the QR button.
                val hasQrPermission =
                    viewModel.customAppRepository.getMemberPermissions()?.isActiveQrReader ?: false
                val store = viewModel.loginRepository.localDataSource
                // Sin token siempre es true; con token depende del indicador guardado en preferencias
                val storeNotifications = store.getToken().isBlank() ||
                    (store.getToken().isNotBlank() &&
                        store.sharedPreferences.getBoolean(store.enterPermissionsScreenKey, false))

                // Section taps are wrapped so that DIET sections fetch the diet instead of
                // reaching onClickOptionCenterAction directly. notificationsEnabled is always
                // passed as true here.
                TabCenterContent(
                    isQrAllowed = hasQrPermission,
                    onClickQR = onClickQR,
                    onClickWallet = onClickWallet,
                    onClickSettings = CenterQrPermissionAction(
                        viewModel = viewModel,
                        onAllowed = onOpenAccountSelector,
                        showDialog = showQrDialog
                    ),
                    showChangeButton = storeNotifications,
                    notificationsEnabled = true,
                    shouldScroll = centerState.shouldScroll,
                    scrollIndex = centerState.scrollIndex,
                    hasNotifications = centerState.hasNotifications,
                    title = centerState.title,
                    sections = centerState.sections,
                    dietSections = centerState.dietSections,
                    contacts = centerState.contacts,
                    onClickContactAction = onClickContactAction,
                    onClickOptionCenterAction = CenterSectionClickAction(
                        viewModel = viewModel,
                        onSectionClick = onClickOptionCenterAction
                    )
                )
            }
        }

        // One snapshot of the diet state feeds both dialogs below.
        val centerStateDiet = centerDietState

        CenterSelectScreen(
            enabledQR = showQrDialog.value,
            colorBackground = primaryColor,
            colorTint = onPrimaryColor,
            onClickQR = onClickQR,
            onSaveSelectCenter = QrDialogAction(
                viewModel = viewModel,
                showDialog = showQrDialog
            ),
        )

        // Only the cancel button does work, running LoadCustomAppAction. Confirm is wired to
        // EmptyAction.
        CenterDialog(
            primaryColor = primaryColor,
            title = stringResource(R.string.txt_not_diet),
            message = stringResource(R.string.txt_contract_diet_message),
            cancelText = stringResource(R.string.txt_ok),
            confirmText = "",
            onCancel = LoadCustomAppAction(viewModel = viewModel),
            onConfirm = EmptyAction,
            showDialog = centerStateDiet.showDialog,
        )

        // Visible while the diet state reports an error. Its button runs RefreshCustomAppAction on
        // the view model.
        showLevelResultDialog(
            isVisible = centerStateDiet.error,
            dialogScreenConfig = DialogConfig(
                title = stringResource(R.string.txt_ops),
                message = stringResource(R.string.txt_something_didnt_go_well),
                description = stringResource(R.string.txt_generic_error_message),
                buttonText = stringResource(R.string.btn_txt_accept),
                buttonAction = RefreshCustomAppAction(viewModel = viewModel)
            ),
            type = LevelResultScreen.ERROR
        )
    }

    // Keyed on Unit, so it is set up once when TabCenter enters composition, and its dispose step
    // runs only when TabCenter leaves.
    DisposableEffect(Unit) {
        ReceiverDisposable(context, updateCenterBroadcastReceiver)
    }

    LifecycleEffect { event ->
        when (event) {
            // Resets the view model's centerStateFlow to a loading-only state when the lifecycle
            // is created.
            Lifecycle.Event.ON_CREATE -> {
                viewModel.centerStateFlow.value = CenterViewModel.CenterUiState(isLoading = true)
            }

            // Every resume reloads the data and registers the receiver if it is not registered yet.
            Lifecycle.Event.ON_RESUME -> {
                viewModel.loadCenterData()
                if (!isReceiverRegistered.value) {
                    context.registerReceiver(updateCenterBroadcastReceiver, filter)
                    isReceiverRegistered.value = true
                }
            }

            else -> Unit
        }
    }
}

/**
 * Composable que renderiza el contenido principal del Centro.
 * Muestra las acciones de cabecera (QR, cartera, ajustes), el título y las listas
 * secciones y contactos.
 */
@Composable
fun TabCenterContent(
    isQrAllowed: Boolean,
    onClickQR: () -> Unit,
    onClickWallet: () -> Unit,
    onClickSettings: () -> Unit,
    showChangeButton: Boolean = false,
    notificationsEnabled: Boolean = false,
    shouldScroll: Boolean = false,
    scrollIndex: Int = 0,
    hasNotifications: Boolean = false,
    title: String = "",
    sections: List<CenterTabSection> = emptyList(),
    dietSections: List<List<CenterTabSection>> = emptyList(),
    contacts: List<CenterContactData> = emptyList(),
    onClickContactAction: (CenterContactData) -> Unit,
    onClickOptionCenterAction: (CenterTabSection) -> Unit,
) {
    // Remembered so the scroll position survives recomposition, and so the scroll effect below
    // moves the same list.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        // Index 0 holds the action buttons. Each helper returns item content that is invoked with
        // the current item scope.
        item {
            CenterActionsItem(
                showQrButton = isQrAllowed,
                showChangeButton = showChangeButton,
                enabled = notificationsEnabled,
                onQrClick = onClickQR,
                onChangeClick = onClickSettings,
                onOtherClick = onClickWallet,
            ).invoke(this)
        }

        // The title always takes index 1, so section rows start at index 2.
        item { TitleItem(title, 0).invoke(this) }

        if (sections.isNotEmpty()) {
            // Each row receives the whole list and its index. The notification flag comes from
            // hasNotifications, not from notificationsEnabled.
            items(count = sections.size) { index ->
                SectionListItems(
                    sections = sections,
                    onSectionClick = onClickOptionCenterAction,
                    notificationsEnabled = hasNotifications,
                ).invoke(this, index)
            }
        }

        // Each element is one diet row, itself a list of sections, so the item count equals the
        // number of rows.
        val dietListItems = dietSections.toMutableList()
        if (dietSections.isNotEmpty()) {
            items(count = dietListItems.size) { index ->
                // Each diet item gets the whole list and draws the row at its index.
                SectionPairItems(sectionPairs = dietListItems, onClickOptionCenterAction, notificationsEnabled = hasNotifications).invoke(this, index)
            }
        }

        if (contacts.isNotEmpty()) {
            // The contact label is emitted only when there is at least one contact, just before
            // the contact rows.
            item(content = CustomAppComposables.ContactLabelContent)
            items(count = contacts.size) { index ->
                ContactListItems(contacts = contacts, onContactClick = onClickContactAction).invoke(this, index)
            }
        }

        // The divider is always the last item, even when every list is empty.
        item(content = CustomAppComposables.DividerContent)
    }
    // Desplaza la lista hasta la posición indicada tras una breve espera
    LaunchedEffect(shouldScroll) {
        // The effect restarts whenever shouldScroll changes, and does nothing while it is false.
        if(shouldScroll){
            delay(400)
            // The target is two items before scrollIndex. For example, scrollIndex 5 scrolls to
            // index 3, which is the second section row when sections is non-empty.
            listState.animateScrollToItem(index = scrollIndex-2)
        }
    }


}

/**
 * Returns the current value. When called from a composable, the read subscribes that scope to
 * later changes.
 */
fun getUiState(
    uiState: State<CenterViewModel.CenterUiState>
): CenterViewModel.CenterUiState {
    return uiState.value
}
