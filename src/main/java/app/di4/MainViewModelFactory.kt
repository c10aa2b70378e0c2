/*
 * Koin definition that builds MainViewModel, resolving its one constructor argument from the scope
 * by type.
 */
package app.di4

import main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelFactory: Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(scope.get())
}
