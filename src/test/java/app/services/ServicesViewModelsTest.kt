/*
 * Exercises the services view models against the stub server, with Ana logged in during setUp.
 * MainServicesViewModel and CategoryServicesViewModel load on construction, so each test only
 * waits with AppHost.settle before reading state. BookServiceViewModel is built for one service id
 * and loads that day's slots. The test then narrows them to one professional, books, books the
 * same slot again, reloads, cancels, and reloads again, with each step's outcome read from its
 * state values. Each view model gets its own ServicesV1Repository from repository().
 */
package app.services

import app.customapp.CustomAppRepository
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.services.viewmodel.BookServiceViewModel
import app.services.viewmodel.CategoryServicesViewModel
import app.services.viewmodel.MainServicesViewModel
import app.services.viewmodel.cancelBookedService
import app.services.viewmodel.updateSelectedProfessional
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import repository.services.ServicesV1Repository
import stubserver.StubServer

/**
 * The services job through its view models and the stub server: categories, a category's
 * services, a day's slots filtered by professional, booking a slot (then the same slot again, a
 * mistake the server refuses), a service that needs a subscription, and cancelling.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesViewModelsTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Resolves T from Koin's global context by its reified type; a missing definition throws at
     * the call.
     */
    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    private fun repository() = ServicesV1Repository(context, api())

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            // The cast throws if the login fails, so no test runs without a saved account.
            login.saveAccount((login.login("ana@example.com", "ana-pass-1") as Result.Success).value.first())
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun categoriesAndTheirServices() {
        // No load call is made: construction alone starts fetching the categories.
        val main = MainServicesViewModel(repository())
        AppHost.settle { main.uiStateFlow.value.categoriesServiceList != null }
        assertEquals(listOf("Physiotherapy", "Personal training"), main.uiStateFlow.value.categoriesServiceList!!.map { it.name })

        // The category id is passed as a string; its two services are expected in server order.
        val category = CategoryServicesViewModel("1", repository())
        AppHost.settle { category.uiState.value.servicesList != null }
        assertEquals(listOf("Sports massage", "Injury assessment"), category.uiState.value.servicesList!!.map { it.name })
    }

    @Test
    fun bookASlotOnceThenCancelIt() {
        val settings = SettingsRepository(context, api(), SettingsPreferences(context), CustomAppRepository(context, api()))
        val centers = CentersRepository(context, CenterPreferences(context), LoginPreferences(context))
        // Built by hand to pass as the service being booked; its id 21 matches the view model's
        // service id.
        val massage = ServiceIntoCategoryDto(name = "Sports massage", description = "45 minutes of sports massage", id = 21)
        val vm = BookServiceViewModel("21", settings, repository(), centers)
        AppHost.settle { vm.detailState.value.slotAndProfessionals != null }
        // All professionals' slots for the day: six before any filter.
        assertEquals(6, vm.detailState.value.slotAndProfessionals!!.slotsInTime.size)

        // Only Marc's slots once he is picked.
        runBlocking { vm.updateSelectedProfessional(false, "2") }
        val slots = vm.detailState.value.slotAndProfessionals!!.slotsInTime
        assertEquals(listOf("2", "2", "2"), slots.map { it.idStaff })
        // first throws NoSuchElementException if that time is not among the filtered slots.
        val eleven = slots.first { it.timeSlot == "11:00 - 11:45" }

        vm.bookService(eleven, massage, false)
        AppHost.settle { vm.eventState.value.bookedSuccess.first }
        // The pair's first value flags success and the second carries the calendar entry. Its
        // times follow from "11:00 - 11:45", giving start hour 11 and end minute 45.
        val calendar = vm.eventState.value.bookedSuccess.second!!
        assertEquals(11, calendar.startHour)
        assertEquals(45, calendar.endMinute)
        assertEquals(11, calendar.idCenter)

        // The same slot again: the server refuses and the screen is told there is no way.
        vm.bookService(eleven, massage, false)
        AppHost.settle { vm.eventState.value.showNoWay }
        assertEquals("That slot has just been taken.", vm.eventState.value.responseErrorMessage)

        // The member now holds that slot; cancelling frees it.
        vm.initUI(null)
        AppHost.settle { vm.detailState.value.slotAndProfessionals!!.slotsInTime.any { it.action == 2 } }
        val held = vm.detailState.value.slotAndProfessionals!!.slotsInTime.first { it.action == 2 }
        vm.cancelBookedService(held)
        AppHost.settle { vm.eventState.value.cancelSuccess }
        vm.initUI(null)
        // A second reload after the cancel; settle only waits, so the assertion below is what
        // fails the test if the held slot stays.
        AppHost.settle { vm.detailState.value.slotAndProfessionals!!.slotsInTime.none { it.action == 2 } }
        assertTrue(vm.detailState.value.slotAndProfessionals!!.slotsInTime.none { it.action == 2 })
    }

    @Test
    fun serviceThatNeedsASubscription() {
        val settings = SettingsRepository(context, api(), SettingsPreferences(context), CustomAppRepository(context, api()))
        val centers = CentersRepository(context, CenterPreferences(context), LoginPreferences(context))
        val vm = BookServiceViewModel("23", settings, repository(), centers)
        AppHost.settle { vm.detailState.value.slotAndProfessionals != null }
        // Any slot does: for this service the booking is refused whichever slot is chosen.
        val slot = vm.detailState.value.slotAndProfessionals!!.slotsInTime.first()
        vm.bookService(slot, ServiceIntoCategoryDto(name = "Personal session", id = 23), false)
        AppHost.settle { vm.eventState.value.showSubscription.first }
        // The pair carries the service id the subscription is required for.
        assertEquals("23", vm.eventState.value.showSubscription.second)
    }
}
