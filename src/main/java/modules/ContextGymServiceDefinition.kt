/*
 * Koin definition building a FavoriteActivitiesRepository from two dependencies resolved by type.
 */
package modules

import app.booking.repository.FavoriteActivitiesRepository
import org.koin.core.definition.Definition

val contextGymServiceDefinition: Definition<FavoriteActivitiesRepository> = {
    FavoriteActivitiesRepository(get(), get())
}
