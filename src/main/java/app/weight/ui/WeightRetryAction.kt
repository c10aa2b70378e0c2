/*
 * Click handler object that asks the weight view model to save the weighing.
 */
package app.weight.ui

import app.weight.WeightClassicDetailViewModel

class WeightRetryAction(private val viewModel: WeightClassicDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.saveWeighing()
    }
}
