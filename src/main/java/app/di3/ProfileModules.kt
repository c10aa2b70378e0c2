/*
 * Packages ProfileModuleInit's definitions into profileModule, a single Koin Module value.
 */
package app.di3

import org.koin.dsl.module

val profileModule = module(moduleDeclaration = ProfileModuleInit)
