package app.icebreaker.config

import app.icebreaker.viewmodel.IcebreakerBaseViewModel
import app.icebreaker.viewmodel.saveChanges

class SaveClickHandler(
    private val viewModel: IcebreakerBaseViewModel
) : () -> Unit {
    /**
     * The loading state is published before saving starts, and viewModelScope lets the save
     * outlive this composition.
     */
    override fun invoke() {
        viewModel.publishState(loadingConfig = true)
        viewModel.saveChanges()
    }
}
