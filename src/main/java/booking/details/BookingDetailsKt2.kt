/*
 * Builds a booking schedule screen as one scrolling list. The list holds a header with back
 * handling, a search/filter/favorites row, a date section, and then either one row per schedule or
 * a single empty-state item. BookingDetailsRoute gets a BookingFiltersViewModelBase from Koin and
 * reads its filter-subtype and filter-type state flows. It keeps the search text and the favorites
 * toggle as local Compose state and forwards each user action to a view-model call. It also draws
 * a loading overlay and an error toast from the filter-type state, and reloads filters on each
 * ON_RESUME.
 */
package booking.details

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import booking.viewmodel.BookingFiltersViewModelBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import filters.FilterTypeContract
import app.ui.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun BookingScheduleScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    tintColor: Color,
    isInches: Boolean,
    showFavorites:Boolean,
    hasFilters:Boolean,
    updateDaySelected: (String) -> Unit,
    schedules:List<Schedule>,
    searchText:String,
    onSearchText: (String) -> Unit,
    favoriteChecked:Boolean,
    onShowFavorite: (Boolean) -> Unit,
    onClickFilters: () -> Unit,
    onClickActivity:(Int) -> Unit,
    hideCapacity: Boolean
) {
    LazyColumn(
        modifier = modifier.fillMaxSize().background(colorResource(id = R.color.gray_2))
    ) {
        item {
            WorkoutActionsHandler(onBackPressed = onBackPressed)
        }
        item {
            ActivitySearchSection(
                searchQuery = searchText,
                onQueryChange = onSearchText,
                hasFilters = hasFilters,
                onFilterClick = onClickFilters,
                showFavorites = favoriteChecked,
                onFavoriteToggle = onShowFavorite,
                tintColor = tintColor
            ).invoke(this)
        }
        item {
            // The date section is always passed selected = true and uses the tint colour as its
            // background.
            ServiceDateSection(
                onDateSelect = updateDaySelected,
                selected = true,
                backgroundColor = tintColor
            ).invoke(this)
        }
        item { Spacer(modifier = Modifier.height(16.dp)) }
        // When the list is empty, a single placeholder item is shown instead, and its content
        // depends on whether the favorites toggle is on.
        if (schedules.isNotEmpty()){
            // Rows are created by position only, and each row gets the whole list plus its own
            // index, so the row content reads its entry from that list.
            items(schedules.size) { index ->
                ScheduleItemContent(
                    schedules = schedules,
                    isAssistant = false,
                    isReadOnly = hideCapacity,
                    onScheduleClick = onClickActivity,
                    index = index
                )
            }
        } else {
            item { EmptySchedulesItem(hasFavorites = favoriteChecked).invoke(this) }
        }
        item { Spacer(modifier = Modifier.height(48.dp)) }
    }
}

@Composable
fun BookingDetailsRoute(
    onBackPressed: () -> Unit,
    onClickActivity: (String, ScheduleDto, BookingPermissions) -> Unit,
    viewModel: BookingFiltersViewModelBase = koinViewModel(parameters = { parametersOf(null) })
    ) {

    val tintColor = viewModel.customAppRepository.getPrimaryColorValue()
    // Any value other than exactly "cm" counts as inches; for example, "in" or "CM" both give
    // true.
    val isInchesFormat = viewModel.settingsRepository.getUnitsConfig().centimetersText != "cm"

    val context = LocalContext.current
    val filterState by viewModel.getFilterSubtypesState().collectAsState()
    val stateType by viewModel.getFilterTypesState().collectAsState()
    // These two values live only in remember, so they survive recomposition but are lost when the
    // activity is recreated.
    var searchText by remember { mutableStateOf("")}
    var favoriteChecked by remember { mutableStateOf(false)}

    // The filter picker is launched as an activity-result contract, and a null result leaves the
    // current filter type unchanged.
    val filterTypionContract = rememberLauncherForActivityResult(
        contract = FilterTypeContract()
    ) { result: FilterTypeSelected? ->
        result?.let { viewModel.selectFilterType(it) }
    }
    val showFavorites = true
    val schedules = filterState.schedules
    val hasFilters = filterState.filterActive
    // Capacity is shown unless a permission object exists and asks to hide it.
    val hideCapacity = filterState.permission?.isHideCapacityAndAvailability ?: false

    BookingScheduleScreen(
        onBackPressed = onBackPressed,
        tintColor = tintColor,
        isInches = isInchesFormat,
        showFavorites = showFavorites,
        hasFilters = hasFilters,
        schedules = schedules,
        searchText = searchText,
        favoriteChecked = favoriteChecked,
        updateDaySelected = { date -> viewModel.setSearchText(date)},
        onSearchText = {
            searchText = it
            viewModel.setSelectedFilter(it.trim())
               },
        onShowFavorite = {
            favoriteChecked = it
            viewModel.setFilterVisible(it)
               },
        onClickFilters = { filterTypionContract.launch(viewModel.getCalendarState()) },
        onClickActivity = { index ->
            viewModel.applyFilter(index) { schedule ->
                if (schedule == null) {
                    Toast.makeText(
                        context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    onClickActivity(
                        viewModel.getSelectedDateText().orEmpty(),
                        schedule,
                        viewModel.getBookingPermissions() ?: BookingPermissions()
                    )
                }
            }
        },
        hideCapacity = hideCapacity
    )

    // This box is emitted after the screen, so while loading it draws on top and hides the list
    // behind a white background.
    if(stateType.loading){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), tintColor)
        }
    }

    // The toast is shown directly during composition, and clearFilters is called right after it.
    if(stateType.showError){
        Toast.makeText(
            context,
            R.string.txt_generic_error_message,
            Toast.LENGTH_SHORT
        ).show()
        viewModel.clearFilters()
    }

    // Other lifecycle events are ignored, so filters reload each time this effect reports
    // ON_RESUME.
    LifecycleEffect{ event ->
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                viewModel.loadFilters()
            }
            else -> {}
        }
    }
}
