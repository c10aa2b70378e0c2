/*
 * Hosts the booking flow's three Compose navigation destinations: a resume screen, a booking
 * details screen and an other-assistants profile screen. The resume screen opens details by
 * filling the details route with a date, a ScheduleDto and BookingPermissions. Details reads those
 * back from its back-stack arguments, falls back to the caller's scheduleData, and passes them to
 * BookingDetailsViewModel through Koin parameters. Details can then fill the other-assistants
 * route with OtherAssistantsData. Links leave the graph as activity starts: the in-app
 * WebViewActivity, a plain view intent for Zoom links, or a Custom Tab.
 */
package booking.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.customapp.CustomAppRepository
import app.navigation3.NavRoute
import app.navigation3.composable
import app.repository.SettingsRepository
import booking.details.BookingDetailsRoute
import booking.details.MainBookingDetailsScreen
import booking.details.ProfileScreen
import booking.viewmodel.ControlOtherAssistantsViewModel
import booking.viewmodel.BookingDetailsViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.workout.activities.BookingWorkoutActivity
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.utils.getParcelableCompat

/**
 * Callers that pass scheduleData skip the resume screen and start on details. The defaults take
 * the context and nav controller from the composition and the repositories from Koin.
 */
@Composable
fun BookingNavHost(
    onBackPressed: () -> Unit,
    scheduleData: ScheduleData?,
    context: Context = LocalContext.current,
    navController: NavHostController = rememberNavController(),
    startRoute: NavRoute = when (scheduleData) {
        null -> BookingRoutes.bookingResumeRoute
        else -> BookingRoutes.detailsBookingRoute
    },
    settingsRepository: SettingsRepository = get(),
    customAppRepository: CustomAppRepository = settingsRepository.customAppRepository
) {
    // The start destination is the bare route pattern, so a details start has no filled arguments
    // (they are optional, see NavRoute) and relies on scheduleData.
    NavHost(
        navController = navController,
        startDestination = startRoute.routePattern
    ) {
        // Entry screen when no scheduleData was given. Picking an activity pushes details with all
        // three values in the filled route, in the same order as detailsBookingRoute's navArgs.
        composable(BookingRoutes.bookingResumeRoute) {
            BookingDetailsRoute(
                onBackPressed = onBackPressed,
                onClickActivity = { currentDate, scheduleDto, permissions ->
                    navController.navigate(
                        BookingRoutes.detailsBookingRoute.fillRoute(
                            currentDate,
                            scheduleDto,
                            permissions
                        )
                    )
                }
            )
        }
        // Argument keys here must equal the NavArgument names in
        // BookingRoutes.detailsBookingRoute. A wrong key makes the lookup return null, so the
        // value quietly comes from scheduleData instead.
        composable(BookingRoutes.detailsBookingRoute) { navBackStackEntry ->
            val currentDateDetails = navBackStackEntry.arguments?.getString("currentDateDetails")
                ?: scheduleData?.currentDate
            // Each of the three values falls back on its own, so a partly filled bundle can mix
            // route arguments with scheduleData fields. When both sources are absent, the view
            // model receives null.
            val scheduleDetails =
                navBackStackEntry.arguments
                    ?.let { it.getParcelableCompat("scheduleDetails", ScheduleDto::class.java) }
                    ?: scheduleData?.scheduleDto
            val bookingPermission =
                navBackStackEntry.arguments
                    ?.let { it.getParcelableCompat("bookingPermission", BookingPermissions::class.java) }
                    ?: scheduleData?.permission

            // The view model gets its three values by position through parametersOf. Koin uses
            // them only when it first creates the view model for this back-stack entry, so later
            // recompositions with other values do not reach it.
            MainBookingDetailsScreen(
                onBackClick = onBackPressed,
                onNavFeeOrGetCredits = { urlWeb ->
                    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                        // The streaming and assistant branches use the same extra pair: the URL,
                        // and the app's primary color as an int.
                        putExtra("URL_CUSTOM", urlWeb)
                        putExtra("CUSTOM_COLOR", customAppRepository.getPrimaryColorInt())
                    })
                },
                onNavStreaming = { url ->
                    if (url.contains("embed/live_stream?channel=")) {
                        // Live-stream embed links stay inside the app in WebViewActivity. Every
                        // other streaming link opens outside it.
                        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                            putExtra("URL_CUSTOM", url)
                            putExtra("CUSTOM_COLOR", customAppRepository.getPrimaryColorInt())
                        })
                    } else {
                        when {
                            url.contains("https://zoom.us") || url.contains("https://us02web.zoom.us") -> {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url.split(" ")[0]))
                                )
                            }

                            else -> {
                                // Opens the link in a Custom Tab tinted with the app's primary color
                                val colorInt = customAppRepository.getPrimaryColorInt()
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    val extras = Bundle()
                                    // A Custom Tabs browser recognises the intent by the presence
                                    // of this session extra, so the extra is added even though the
                                    // binder is null.
                                    BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
                                    intent.putExtras(extras)
                                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt)
                                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                                    intent.data = Uri.parse(url)
                                    ContextCompat.startActivity(context, intent, null)
                                } catch (e: Exception) {
                                    // Reached when starting the activity throws, for example
                                    // ActivityNotFoundException when no installed app can handle
                                    // the URL.
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.txt_url_browser_not_found),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                },
                onNavBookingWorkout = { accessToWorkout ->
                    context.startActivity(
                        Intent(
                            context,
                            BookingWorkoutActivity::class.java
                        ).apply {
                            putExtra(
                                "accessToWorkout",
                                accessToWorkout
                            )
                        }
                    )
                },
                onNavOtherAssistants = { otherAssistantsData ->
                    navController.navigate(
                        BookingRoutes.otherAssistantsRoute.fillRoute(otherAssistantsData)
                    )
                },

                viewModel = getViewModel<BookingDetailsViewModel>(
                    parameters = {
                        parametersOf(
                            currentDateDetails,
                            scheduleDetails,
                            bookingPermission
                        )
                    }
                )
            )
        }
        // Unlike details, this destination has no fallback. If the otherAssistantData argument is
        // missing, ControlOtherAssistantsViewModel is created with null.
        composable(BookingRoutes.otherAssistantsRoute) { navBackStackEntry ->
            val otherAssistantsData =
                navBackStackEntry.arguments
                    ?.let { it.getParcelableCompat("otherAssistantData", OtherAssistantsData::class.java) }

            ProfileScreen(
                onClickClose = onBackPressed,
                onClickInUrl = { assistantLinkOrEmail ->
                    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                        // The value goes to WebViewActivity unchanged, whether it holds a link or
                        // an email address.
                        putExtra("URL_CUSTOM", assistantLinkOrEmail)
                        putExtra("CUSTOM_COLOR", customAppRepository.getPrimaryColorInt())
                    })
                },
                assistantsViewModel = getViewModel<ControlOtherAssistantsViewModel>(
                    parameters = { parametersOf(otherAssistantsData) }
                )
            )
        }
    }
}
