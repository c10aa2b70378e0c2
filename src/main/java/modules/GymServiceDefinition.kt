/*
 * Koin definition building a DeleteFavoriteActivitiesRepository from two dependencies resolved by
 * type.
 */
package modules

import app.booking.repository.DeleteFavoriteActivitiesRepository
import org.koin.core.definition.Definition

val gymServiceDefinition: Definition<DeleteFavoriteActivitiesRepository> = {
    DeleteFavoriteActivitiesRepository(get(), get())
}
