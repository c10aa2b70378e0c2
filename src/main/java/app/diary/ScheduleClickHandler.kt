package app.diary

import androidx.activity.compose.ManagedActivityResultLauncher

import com.zalnerix.common.entities.api.booking.ScheduleData

import diary.DiaryHomeViewModel

import livedata.LocaleUtils

/**
 * Opens the public profile setup when the center shows public profiles, the user has not set one up
 * and is at least 16 years old; otherwise navigates to the booking diary.
 */
class ScheduleClickHandler(
	private val viewModel: DiaryHomeViewModel,
	private val publicProfileLauncher: ManagedActivityResultLauncher<Unit, Unit>,
	private val navToBookingDiary: (ScheduleData?) -> Unit
) : (ScheduleData?) -> Unit {
	override fun invoke(scheduleData: ScheduleData?) {
		with(viewModel.settingsRepository) {
			// All three conditions must hold. An age of exactly 16 passes, and the birthdate is
			// read in yyyy-MM-dd form.
			if (getCenterInfo().centerPermission.isVisiblePublicProfile &&
				!memberSettings().isSetupPublicProfile &&
				LocaleUtils.getAge(getPersonalData().birthdate, "yyyy-MM-dd") >= 16
			) {
				publicProfileLauncher.launch(Unit)
			} else {
				// Both branches end at the booking diary without a schedule. With HomeTabContent's
				// launcher, that happens once setup closes.
				navToBookingDiary(null)
			}
		}
	}
}
