package app.diary.legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.polls.repo.PollsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/**
 * The old diary's polls: the member's first pending poll, and the server's answer to sending or
 * skipping one (true when it took it).
 */
class ProfileAccountViewModel(
    val settingsRepository: SettingsRepository,
    val pollsRepository: PollsRepository
) : ViewModel() {

    /** The first poll the server holds pending, or null when there is none (or it can't be had). */
    val pollLiveData = LiveEvent<PollDataItem?>()
    /** Sending an answer: whether the server took it. */
    val errorLiveDataD = LiveEvent<Boolean>()
    /** Skipping a poll: whether the server took it. */
    val errorLiveDataE = LiveEvent<Boolean>()

    /** Closing a poll and reloading the diary: the old feed observes them; nothing in this version posts them. */
    val errorLiveDataF = LiveEvent<Boolean>()
    val reloadLiveData = LiveEvent<Boolean>()

    fun loadPolls() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { pollsRepository.searchPollActive() }
            pollLiveData.value = (result as? Result.Success)?.data?.firstOrNull()
        }
    }

    fun sendPollAnswer(params: ParamsAnswerPoll) {
        viewModelScope.launch {
            errorLiveDataD.value = withContext(Dispatchers.IO) { pollsRepository.answerPoll(params) } is Result.Success
        }
    }

    fun skipPoll(idPoll: String) {
        viewModelScope.launch {
            errorLiveDataE.value = withContext(Dispatchers.IO) { pollsRepository.skipPoll(idPoll) } is Result.Success
        }
    }
}
