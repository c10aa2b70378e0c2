/*
 * Sends each new tiktok string to the view model via applyConfig, passing only the tiktok
 * argument.
 */
package app.icebreaker.config

import app.icebreaker.viewmodel.IcebreakerBaseViewModel

class ThirdTextChangeHandler(
    private val viewModel: IcebreakerBaseViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.applyConfig(tiktok = it)
    }
}
