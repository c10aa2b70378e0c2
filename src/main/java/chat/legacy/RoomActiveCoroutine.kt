/*
 * Fetches the active room once and sets roomActive to the room, or to null when the request fails.
 */
package chat.legacy

import androidx.lifecycle.viewModelScope

import data.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LegacyTimerGetVideoCallViewModel.getRoomActive() {
    viewModelScope.launch {
        // The request runs on the IO dispatcher, and the LiveData is then set back in
        // viewModelScope's main context.
        val result = withContext(Dispatchers.IO) { videoCallRepository.fetchRoomActive() }
        if (result is Result.Success) {
            roomActive.value = result
                .data
        } else {
            roomActive.value = null
        }
    }
}
