/*
 * Turns a three-value submit into a two-value one, filling the third value with the selected
 * center id read at each call.
 */
package app.training.compose

import viewmodel.ViewModelHolder

fun tokenCenterInvoker(
    onSubmit: (String, String, Int?) -> Unit,
    repository: ViewModelHolder
): (String, String) -> Unit = { token, activeCenterId ->
    onSubmit(
        token,
        activeCenterId,
        repository.repository.memberSettings.selectedCenterId()
    )
}
