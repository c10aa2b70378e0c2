/*
 * Routes a tapped center tab section to its destination: a feature activity, a URL in a tinted
 * browser tab, or a call into the center or session view model. Branches match fixed ordinals, so
 * each tab's destination depends on the enum's declaration order, and reordering the enum silently
 * remaps them. Unmatched ordinals do nothing. Only openCustomTab catches failures, so a failed
 * activity start in any other branch reaches the caller.
 */
package app.navigation2

import com.zalnerix.services.ui.activities.ServicesActivity
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.center.CenterViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.dalvotix.ui.activity.DalvoTixActivity
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import fee.getFeeUrl
import session.SessionViewModel
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.core.app.BundleCompat
import app.rewards.navigation.RewardsRoutes
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity

class TabSectionClickHandler(
    private val context: Context,
    private val viewModel: CenterViewModel,
    private val sectionsInteractor: SessionViewModel
) : (CenterTabSection) -> Unit {

    override fun invoke(section: CenterTabSection) {
        // Branches are keyed by the ordinal of CenterTabCustomizationType
        when (section.sectionType.ordinal) {
            2 -> {
                context.startActivity(Intent(context, DalvoTixActivity::class.java))
            }

            // The bookingActionData key is put explicitly with a null value.
            0 -> {
                context.startActivity(
                    Intent(context, BookingActivity::class.java).apply {
                        putExtras(
                            bundleOf("bookingActionData" to null)
                        )
                    }
                )
            }

            6 -> {
                context.startActivity(Intent(context, QuestionnairesActivity::class.java))
            }

            1 -> {
                context.startActivity(Intent(context, SelfAssignedWorkoutListActivity::class.java))
            }

            13 -> {
                // Opens a tab only when the secondary external booking URL is set.
                if (viewModel.customApp().urlSecondaryExternalBooking != null) {
                    val urlSecondaryExternalBooking =
                        viewModel.customApp().urlSecondaryExternalBooking
                    openCustomTab(context, urlSecondaryExternalBooking, viewModel.primaryColorInt())
                }
            }

            7 -> {
                // The URL is not checked here; if it is null, Uri.parse inside openCustomTab
                // throws and that method's catch shows the browser-not-found toast.
                val url = viewModel.settingsRepository.getCenterInfo().centerSetting.publicCapacityUrl
                openCustomTab(
                    context = context,
                    url = url,
                    toolbarColor = viewModel.primaryColorInt()
                )
            }

            23 -> {
                val targetUrl = section.targetUrl
                if (targetUrl != null) {
                    // Skipped when the section has no target URL; otherwise the view model opens
                    // it through a TargetUrlAction wrapping the context.
                    viewModel.openTargetUrl(TargetUrlAction(context), targetUrl)
                }
            }

            9 -> {
                context.startActivity(Intent(context, ServicesActivity::class.java))
            }

            11 -> {
                viewModel.customApp().urlExternalBooking?.let { urlBase ->
                    openCustomTab(
                        context = context,
                        url = urlBase,
                        toolbarColor = viewModel.primaryColorInt()
                    )
                }
            }

            3 -> {
                context.startActivity(
                    Intent(context, NotificationHistoryActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                // Opened from the tab rather than from a push, so idPush is -1 and
                                // message is null.
                                putInt("idPush", -1)
                                putString("message", null)
                            }
                        )
                    }
                )
            }

            12 -> {
                val type = viewModel.userTypeStore.get().orEmpty()
                // The stored role id is forced non-null and parsed as Int; a missing or
                // non-numeric value throws here, outside any catch.
                val idRole = viewModel.roleIdStore.get()!!.toInt()
                // The URL from getFeeUrl for this role and user type gets the redirect suffix
                // string resource appended.
                val url = idRole.getFeeUrl(context, type) +
                        context.getString(R.string.url_base_easy_query_redirect_fee)
                openCustomTab(context, url, viewModel.primaryColorInt())
            }

            4 -> {
                // The tutorial comes first when it is active and not yet done; otherwise rewards
                // opens directly on the referrals route.
                if (!viewModel.settingsRepository.getRewardsConfig().isTutorialDone &&
                    viewModel.settingsRepository.getRewardsConfig().isActiveTutorial
                ) {
                    context.startActivity(
                        Intent(context, RewardsTutorialActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putBoolean("openBeforeRewards", true)
                                }
                            )
                        }
                    )
                } else {
                    context.startActivity(
                        Intent(context, RewardsActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putString(
                                        "specificNavigation", RewardsRoutes.referralsRoute.routePattern
                                    )
                                }
                            )
                        }
                    )
                }
            }

            10 -> {
                // Hands off to the session view model, with a SessionAction wrapping the context.
                sectionsInteractor.launchSession(SessionAction(context))
            }

            8 -> {
                openCustomTab(
                    context = context,
                    url = section.targetUrl,
                    toolbarColor = viewModel.primaryColorInt()
                )
            }

            14 -> {
                val targetUrl = section.targetUrl
                openCustomTab(context, targetUrl, viewModel.primaryColorInt())
            }

            // These eight types share one path: the view model looks up the integration by section
            // id and opens it through an OpenUrlAction.
            15, 16, 17, 18, 19, 20, 21, 22 -> {
                val sectionId = section.sectionId
                val openUrlAction = OpenUrlAction(
                    context = context,
                    viewModel = viewModel
                )
                viewModel.openIntegration(sectionId, openUrlAction)
            }

            else -> Unit
        }
    }

    /**
     * Builds the same tab intent as ContactClickHandler, but url may be null and a failure only
     * shows a toast, with no further fallback.
     */
    private fun openCustomTab(
        context: Context,
        url: String?,
        toolbarColor: Int
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                putExtras(
                    Bundle().apply {
                        BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null)
                    }
                )
                putExtra(
                    "android.support.customtabs.extra.TOOLBAR_COLOR",
                    toolbarColor
                )
                putExtra(
                    "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                    true
                )
                data = Uri.parse(url)
            }
            ContextCompat.startActivity(context, intent, null)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                context.getString(R.string.txt_url_browser_not_found),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
