/*
 * Forwards each new nickname string to the view model through applyConfig, passing only the
 * nickname argument.
 */
package app.icebreaker.config

import app.icebreaker.viewmodel.IcebreakerBaseViewModel

class FirstTextChangeHandler(
    private val viewModel: IcebreakerBaseViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.applyConfig(nickname = it)
    }
}
