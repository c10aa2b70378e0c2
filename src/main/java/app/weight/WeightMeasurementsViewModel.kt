/*
 * A view model that receives the measurement-sending and settings repositories as plain
 * constructor parameters. It holds private save-success and save-error events and a
 * BodyBasculeData list.
 */
package app.weight

import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import app.repository.SettingsRepository
import app.weightmeasurements.SendWeightMeasurementsRepository

class WeightMeasurementsViewModel(
    sendWeightMeasurementsRepository: SendWeightMeasurementsRepository,
    settingsRepository: SettingsRepository
) : ViewModel() {
    private val isSaveDataSuccessEvent = LiveEvent<Any>()
    private val isSaveDataErrorEvent = LiveEvent<Any>()
    private val _weightMeasuredData = ArrayList<BodyBasculeData>()
}
