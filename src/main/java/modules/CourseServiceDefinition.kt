/*
 * Koin definition building an AssignFavoriteActivitiesRepository from two dependencies resolved by
 * type.
 */
package modules

import app.booking.repository.AssignFavoriteActivitiesRepository
import org.koin.core.definition.Definition

val courseServiceDefinition: Definition<AssignFavoriteActivitiesRepository> = {
    AssignFavoriteActivitiesRepository(get(), get())
}
