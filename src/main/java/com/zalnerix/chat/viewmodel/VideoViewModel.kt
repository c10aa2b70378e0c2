package com.zalnerix.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

/** The call screen's state: the center's colours and the end of the room. */
class VideoViewModel(settingsRepository: SettingsRepository) : ViewModel() {

    val theme = Theme(Colors { settingsRepository.customAppRepository.getPrimaryColorInt() })

    /** Set when the room has ended for the member. */
    val roomEnded: LiveData<Boolean> = MutableLiveData()

    class Theme(val colors: Colors)

    /** The colours as ARGB ints, for the call screen's views. */
    class Colors(private val primaryColor: () -> Int) {
        fun primary(): Int = primaryColor()
    }
}
