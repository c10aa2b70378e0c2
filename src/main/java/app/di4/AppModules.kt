/*
 * Builds the Koin module that registers the notification preferences and repository as factories
 * and MainViewModel as a view model.
 */
package app.di4

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * module() runs invoke on the new Module to collect these definitions.
     */
    private object AppModuleDefinition: Function1<Module, Unit> {
        override fun invoke(module: Module) {
            with (receiver = module) {
                // A factory builds a new instance on every request.
                factory(definition = ContextFactory)
                factory(definition = RepositoryFactory)
                viewModel(definition = MainViewModelFactory)
            }
        }
    }
    val appModule = module(moduleDeclaration = AppModuleDefinition)
}
