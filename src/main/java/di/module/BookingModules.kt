package di.module

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Public object holding a reference to the internal module declaration.
 * Including [module] gives access to all internal definitions
 * (e.g. [ModuleDefinition], [RepositoryDefinition]).
 */
object BookingModules {
    val module: Module = module {
        // Registers every internal definition; without this call the module is empty.
        ModuleDefinition(this)
    }
}
