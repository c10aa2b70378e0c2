/*
 * Packages SessionModuleInit's ad definitions into adsModule, a single Koin Module value.
 */
package app.di3

import org.koin.dsl.module

val adsModule = module(moduleDeclaration = SessionModuleInit)
