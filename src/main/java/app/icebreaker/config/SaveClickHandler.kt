package app.icebreaker.config

import app.icebreaker.viewmodel.IcebreakerBaseViewModel
import app.icebreaker.viewmodel.SaveChangesCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveClickHandler(
    private val viewModel: IcebreakerBaseViewModel
) : () -> Unit {
    /**
     * The redirect state is published before saving starts, and viewModelScope lets the save
     * outlive this composition.
     */
    override fun invoke() {
        viewModel.publishState(redirect = true)
        viewModel.viewModelScope.launch(block = SaveChangesCoroutine(viewModel))
    }
}
