/*
 * Passes the switch's new checked value to the view model as showMyPublicProfile through
 * applyConfig.
 */
package app.icebreaker.config

import app.icebreaker.viewmodel.IcebreakerBaseViewModel

class VisibilityToggleHandler(
    private val viewModel: IcebreakerBaseViewModel
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        viewModel.applyConfig(showMyPublicProfile = booleanValue)
    }
}
