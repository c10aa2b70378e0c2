/*
 * Koin module whose declarations all come from HealthTestModuleInit.Instance.
 */
package di.healthtest

import org.koin.dsl.module
import org.koin.core.module.Module

val healthTestModule: Module = module(moduleDeclaration = HealthTestModuleInit.Instance)
