package di.module

import org.koin.core.definition.Definition
import torviren.repository.BookingRepository

/**
 * Module Definition returning a object of type [BookingRepository]
 * whenever an instance of this object we are obtaining with get() function of its injected
 * Context, TokenListPreferences and AuthApi parameters
 */
internal val RepositoryDefinition: Definition<BookingRepository> = {
    BookingRepository(
        context = get(),
        tokenListPreferences = get(),
        authApi = get()
    )
}
