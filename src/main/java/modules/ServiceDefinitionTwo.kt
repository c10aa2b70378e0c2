package modules

import app.booking.repository.MapsAndPlacesBookingRepository
import org.koin.core.definition.Definition

/**
 * Both constructor arguments are resolved from Koin by their declared types.
 */
val serviceDefinitionTwo: Definition<MapsAndPlacesBookingRepository> = {
    MapsAndPlacesBookingRepository(get(),get())
}
