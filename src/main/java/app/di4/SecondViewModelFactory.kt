/*
 * Koin definition that builds SecondViewModel from one dependency resolved out of the scope p1.
 */
package app.di4

import app.viewmodel.SecondViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecondViewModelFactory: Function2<Scope, ParametersHolder, SecondViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SecondViewModel(p1.get())
}
