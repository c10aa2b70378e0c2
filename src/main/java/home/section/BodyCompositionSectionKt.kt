/*
 * Renders a home-screen body composition section: a title, an optional three-box summary of
 * weight, fat and muscle, and action buttons that depend on scale permissions.
 * BodyCompositionSection collects the LastWeightViewModel state and shows only a SectionHeader
 * while loading. Once loading ends, it flattens the weight data and permission flags into plain
 * arguments for BodyCompositionContent, a stateless composable. On every resume it assigns a fresh
 * loading state to the view model and relaunches the last-weight request.
 */
package home.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.customapp.HomeActions
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.ui.ConfigBoxData
import app.ui.ConfigThreeBoxData
import components.HeaderAssistantContent
import app.ui.SectionHeader
import components.guestPassButton
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import theme.sectionTitleStyle
import utils.formatDecimal
import app.weight.LastWeightUiState
import app.weight.LastWeightViewModel

/**
 * Read from settingsRepository each time it is accessed, with no caching, so every recomposition
 * of the section queries the repository again.
 */
private val LastWeightViewModel.settings: RegionalConfigurationDataSettings
    get() = this.settingsRepository.getRegionalSettings()

/**
 * True only when the app-wide isActiveScale switch and the center's Bluetooth scale permission are
 * both on.
 */
private val LastWeightViewModel.isBodyCompositionScaleActive: Boolean
    get() = this.settingsRepository.getAppConfig().isActiveScale &&
            this.settingsRepository.getCenterInfo().centerPermission.isActiveBtScale

/**
 * Shares the isActiveScale condition with the scale flag, so switching that setting off hides both
 * the balance and the manual button.
 */
private val LastWeightViewModel.isBodyCompositionManualActive: Boolean
    get() = this.settingsRepository.getAppConfig().isActiveScale &&
            this.settingsRepository.getCenterInfo().centerPermission.isActiveScaleManual

@Composable
fun BodyCompositionSection(
    section: HomeTabSection,
    idData: Long,
    idUser: Long,
    navToManualRegistry: () -> Unit,
    navToBasculeRegistry: () -> Unit,
    viewModel: LastWeightViewModel = getViewModel()
){
    // Delegated state, so each emission of uiStateFlow recomposes this function and re-reads the
    // flags below.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // While loading, nothing but the header is shown: no title, no summary and no buttons.
    if(uiState.loading){
        SectionHeader(
            idData = idData
        )
    }else{
        // A null section name becomes an empty title, and missing weight data becomes 0.0 for all
        // three values. When all three are zero, BodyCompositionContent hides the summary boxes.
        BodyCompositionContent(
            nameSection = section.name ?: "",
            weight = uiState.currentWeightData?.weight ?: 0.0,
            muscle = uiState.currentWeightData?.massMuscle ?: 0.0,
            grease = uiState.currentWeightData?.massFat ?: 0.0,
            listElements = section.elements,
            onClickBodyCompositionManual = navToManualRegistry,
            onClickBodyCompositionBalance = navToBasculeRegistry,
            isBodyCompositionScaleActive = viewModel.isBodyCompositionScaleActive,
            isBodyCompositionManualActive = viewModel.isBodyCompositionManualActive,
            settings = viewModel.settings,
            idData = idData,
            idUser = idUser
        )
    }

    // Reload the last weight each time the screen resumes
    LifecycleEffect { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Replaces the whole state, not just the loading flag, so any previously loaded
                // weight data is dropped before the new request starts.
                viewModel.uiState.value = LastWeightUiState(loading = true)
                // Runs in the view model's scope rather than the composition's, so the request is
                // not tied to this composable and ends only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.requestLastWeightData()
                }
            }
            else -> {

            }
        }
    }
}

@Composable
fun BodyCompositionContent(
    nameSection: String,
    weight: Double,
    muscle: Double,
    grease: Double,
    listElements: List<HomeSectionElements>,
    onClickBodyCompositionManual: () -> Unit,
    onClickBodyCompositionBalance: () -> Unit,
    isBodyCompositionScaleActive: Boolean,
    isBodyCompositionManualActive: Boolean,
    settings: RegionalConfigurationDataSettings,
    idData: Long,
    idUser: Long
){
    Column(
        modifier = Modifier
    ) {
        Text(
            text = nameSection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                ),
            style = sectionTitleStyle()
        )

        // The summary appears if any single value is positive. For example, weight 72.5 with
        // muscle and grease at 0.0 still shows all three boxes. Zero and negative values count as
        // absent.
        if (weight > 0 || muscle > 0 || grease > 0) {
            // Weight goes on the left and muscle on the right, both with the regional kilograms
            // label. Fat sits in the center with a fixed percent unit.
            val threeBoxData = ConfigThreeBoxData(
                boxLeft = ConfigBoxData(
                    title = stringResource(id = R.string.txt_weight),
                    value = weight.formatDecimal(1),
                    unit = settings.kilogramsText
                ),
                boxCenter = ConfigBoxData(
                    title = stringResource(id = R.string.txt_grease),
                    value = grease.formatDecimal(1),
                    unit = "%"
                ),
                boxRight = ConfigBoxData(
                    title = stringResource(id = R.string.txt_muscle),
                    value = muscle.formatDecimal(1),
                    unit = settings.kilogramsText
                )
            )
            HeaderAssistantContent(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp
                ),
                threeBox = threeBoxData
            )
        }

        // Only HomeButton elements are drawn, in list order, and other element types are ignored.
        // A button whose action is neither of the two body composition actions is skipped. A
        // repeated action renders one button per occurrence.
        listElements.forEach { element ->
            when (element) {
                is HomeSectionElements.HomeButton -> {
                    // The balance button needs both its action and the scale permission flag, and
                    // it calls the balance callback.
                    if (element.action == HomeActions.BODY_COMPOSITION_BALANCE &&
                        isBodyCompositionScaleActive
                    ) {
                        guestPassButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.margin_general_medium),
                                    top = 24.dp,
                                    end = dimensionResource(id = R.dimen.margin_general_medium)
                                ),
                            text = element.text,
                            idData = idData,
                            idUser = idUser,
                            onClick = onClickBodyCompositionBalance
                        )
                    } else if (element.action == HomeActions.BODY_COMPOSITION_MANUAL &&
                        isBodyCompositionManualActive
                    ) {
                        // Same layout and ids as the balance button, but gated by the manual
                        // permission and wired to the manual registry callback.
                        guestPassButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.margin_general_medium),
                                    top = 24.dp,
                                    end = dimensionResource(id = R.dimen.margin_general_medium)
                                ),
                            text = element.text,
                            idData = idData,
                            idUser = idUser,
                            onClick = onClickBodyCompositionManual
                        )
                    }
                }
                else -> {

                }
            }
        }
    }
}
