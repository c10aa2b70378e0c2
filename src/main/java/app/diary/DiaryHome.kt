/*
 * Builds the home tab. In nested-scroll mode it shows only a diary header and a horizontal row of
 * activity cards; otherwise it renders the configured section's title, thumbnails and buttons.
 * State comes from DiaryHomeViewModel.uiState and is reloaded on every resume. While that state is
 * loading in non-nested mode, ConstraintToStart lays a loader over the content. Card taps pass
 * through DiaryItemClickHandler and booking-button taps through ScheduleClickHandler, which may
 * start the public-profile launcher first. When the state carries schedule data, the screen
 * navigates to the booking diary and then replaces the state.
 */
package app.diary

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect

import diary.DiaryHomeUiState
import diary.DiaryHomeViewModel

import icebreaker.IcebreakerContract
import app.ui.DiaryActivityCard
import app.ui.GuestPassButton
import components.LoadingScreen
import app.ui.PhotoHeader

import org.koin.androidx.compose.getViewModel

/**
 * Displays a row of diary activity items within a LazyRow.
 */
@Composable
fun DiaryActivityRow(
	data: DiaryActivityData,
	timeZone: TimeZoneData,
	primaryColor: Color,
	onItemClick: (DiaryActivityDataItem) -> Unit,
) {
	Spacer(modifier = Modifier.height(16.dp))
	LazyRow {
		// The 16dp spacers here and after the cards inset the first and last card while still
		// scrolling with the content.
		item { Spacer(modifier = Modifier.width(16.dp)) }
		items(data) { item ->
			DiaryActivityCard(item, timeZone, primaryColor, onItemClick)
		}
		item { Spacer(modifier = Modifier.width(16.dp)) }
	}
}

/**
 * Content for the home tab, including diary items and home section elements.
 */
@Composable
fun HomeTabContent(
	section: HomeTabSection,
	nestedScroll: Boolean,
	primaryColor: Color,
	secondaryColor: Color,
	onNavItemSchedule: (DiaryActivityDataItem) -> Unit,
	navToBookingDiary: (ScheduleData?) -> Unit,
	navToBookingServices: () -> Unit,
	viewModel: DiaryHomeViewModel = getViewModel()
) {
	// ScheduleClickHandler launches this; whatever the profile flow returns, the user then goes to
	// the booking diary with no schedule.
	val publicProfileLauncher = rememberLauncherForActivityResult(IcebreakerContract()) {
		navToBookingDiary(null)
	}
	val uiState by viewModel.uiState.collectAsState()
	ConstraintLayout {
		val (content, loader) = createRefs()
		// NoOpConstraint leaves the column unconstrained, so it sets the layout's size and is the
		// reference the loader covers.
		Column(modifier = Modifier.constrainAs(content, NoOpConstraint).fillMaxWidth()) {
			if (nestedScroll) {
				// In nested mode an empty or null diary shows nothing at all, not even the header.
				if (!uiState.data.isNullOrEmpty()) {
					DiarySection(
						uiState.data
							?: DiaryActivityData(),
						viewModel.settingsRepository.getTimeZone(),
						primaryColor,
						onNavItemSchedule
					)
				}
			} else {
				// A null section name becomes an empty title and null data an empty list, so
				// thumbnails fall back to photo headers.
				HomeSectionContent(
					section.name ?: "",
					section.elements,
					uiState.data ?: DiaryActivityData(),
					viewModel.settingsRepository.getTimeZone(),
					primaryColor,
					secondaryColor,
					clickStartActivity = DiaryItemClickHandler(viewModel, onNavItemSchedule),
					navigateToBookingDiary = ScheduleClickHandler(
						viewModel = viewModel,
						publicProfileLauncher = publicProfileLauncher,
						navToBookingDiary = navToBookingDiary
					),
					navToBookingServices
				)
			}
			Spacer(modifier = Modifier.height(8.dp))
		}
		// The loader is never shown in nested mode; otherwise it covers exactly the column's
		// bounds with a white background.
		if (uiState.loading && !nestedScroll) {
			LoadingScreen(
				modifier = Modifier
					.constrainAs(loader, ConstraintToStart(content))
					.background(colorResource(id = R.color.white)),
				color = primaryColor.toArgb().toLong()
			)
		}
	}

	// Runs during composition whenever the state holds schedule data, then replaces the state with
	// one built from viewModel.diaryData alone.
	uiState.scheduleData?.let { scheduleData ->
		navToBookingDiary(scheduleData)
		viewModel.mutableUiState.value = DiaryHomeUiState(data = viewModel.diaryData)
	}

	LifecycleEffect { event ->
		when (event) {
			// Reloads on every resume, including the first one after the screen appears; other
			// lifecycle events are ignored.
			Lifecycle.Event.ON_RESUME -> viewModel.loadDiary(nestedScroll)
			else -> Unit
		}
	}
}

/**
 * Renders all elements in a home section: title, thumbnails or diary activities, and buttons.
 */
@Composable
fun HomeSectionContent(
	title: String,
	sectionElements: List<HomeSectionElements>,
	diaryList: DiaryActivityData,
	timeZone: TimeZoneData,
	primaryColor: Color,
	secondaryColor: Color,
	clickStartActivity: (DiaryActivityDataItem) -> Unit,
	navigateToBookingDiary: (ScheduleData?) -> Unit,
	onBookServices: () -> Unit
) {
	Column {
		Text(
			text = title,
			style = TextAndPhotoHelpers.medium18(),
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 24.dp, end = 16.dp)
		)

		// Each thumbnail element becomes a photo header when the diary is empty and a full diary
		// row otherwise, so two thumbnails with data give two identical rows; other element types
		// render nothing.
		sectionElements.forEach { element ->
			when (element) {
				is HomeSectionElements.HomeThumbnail ->
					if (diaryList.isEmpty()) {
						PhotoHeader(
							element.url,
							element.cardTitle,
							element.cardSubtitle,
							Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
						)
					} else {
						DiaryActivityRow(diaryList, timeZone, primaryColor, clickStartActivity)
					}

				is HomeSectionElements.HomeButton ->
					GuestPassButton(
						modifier = Modifier
							.fillMaxWidth()
							.padding(
								end = dimensionResource(R.dimen.margin_general_medium),
								start = dimensionResource(R.dimen.margin_general_medium),
								top = 24.dp
							),
						text = element.text,
						backgroundColor = primaryColor,
						contentColor = secondaryColor,
						onClick = {
							if (element.isBookingServices) {
								onBookServices()
							} else {
								// Booking buttons pass null, so ScheduleClickHandler may open
								// profile setup before the booking diary.
								navigateToBookingDiary(null)
							}
						}
					)

				else -> {}
			}
		}
	}
}

/**
 * Displays the diary header and a row of diary activity items.
 */
@Composable
fun DiarySection(
	diaryData: DiaryActivityData,
	timeZone: TimeZoneData,
	primaryColor: Color,
	clickStartActivity: (DiaryActivityDataItem) -> Unit,
) {
	Column {
		// Unlike HomeSectionContent, this header is a fixed string resource rather than the
		// section's name.
		Text(
			text = stringResource(R.string.txt_your_diary_header),
			style = TextAndPhotoHelpers.medium18(),
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 24.dp, end = 16.dp)
		)
		DiaryActivityRow(diaryData, timeZone, primaryColor, clickStartActivity)
	}
}
