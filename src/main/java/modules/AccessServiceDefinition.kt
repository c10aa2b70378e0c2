/*
 * Koin definition that builds a ValidateAccessRepository from three dependencies resolved by type.
 */
package modules

import app.booking.repository.ValidateAccessRepository
import org.koin.core.definition.Definition

val accessServiceDefinition: Definition<ValidateAccessRepository> = {

    ValidateAccessRepository(get(), get(), get())

}
