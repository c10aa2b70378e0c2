/*
 * Wraps BookingModuleDefinition in a Koin module whose definitions are not created eagerly.
 */
package app.di6

import org.koin.dsl.module

val bookingModule = module(createdAtStart = false, moduleDeclaration = BookingModuleDefinition)
