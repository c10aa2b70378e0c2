/*
 * A view model holding a single private Unit-valued LiveEvent.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import livedata.LiveEvent

class LegacyDiaryViewModel : ViewModel() {
    private val isPPTLiveData = LiveEvent<Unit>()
}
