package viewmodel

import androidx.lifecycle.ViewModel
import app.polls.repo.PollsRepository

/** The class and attention poll dialog's view model: the poll rewards it shows come from its repository. */
class PollsLegacyViewModel(val pollsRepository: PollsRepository) : ViewModel()
