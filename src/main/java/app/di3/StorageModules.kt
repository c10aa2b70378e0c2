/*
 * Packages StorageModuleInit's definitions into storageModule, a single Koin Module value.
 */
package app.di3

import org.koin.dsl.module

val storageModule = module(moduleDeclaration = StorageModuleInit)
