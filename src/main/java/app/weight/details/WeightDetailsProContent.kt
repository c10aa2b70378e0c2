/*
 * Composable that shows WeightDataScreen for a WeightDetailsProFragment, passing the WeightDataPro
 * from its navigation arguments. Back goes to the activity's back dispatcher when the host is a
 * ComponentActivity, settings and history navigate only from matching destinations, and the
 * success callback always finishes the activity.
 */
package app.weight.details

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.weight.ui.WeightDataScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.health.ui.fragments.WeightDetailsProFragment

@Composable
fun WeightDetailsProContent(fragment: WeightDetailsProFragment) {
    val args = fragment.navArgs<WeightDetailsProFragmentArgs>().value

    WeightDataScreen(
        weightData = args.weightData,
        onClickBack = {
            (fragment.activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        },
        onClickSettings = {
            fragment.navController?.apply {
                val action = R.id.nav_to_settings
                // Settings open only while the current destination is weight_details_pro; any
                // other destination ignores the tap.
                if (currentDestination?.id == R.id.weight_details_pro) {
                    navigate(action, null)
                }
            }
        },
        onNavSuccess = {
            fragment.navController?.apply {
                // This uses action_to_nav_to_weight_history_activity, a different action id from
                // the one used by WeightDetailsContent.
                val action = ActionOnlyNavDirections(R.id.action_to_nav_to_weight_history_activity)

                // Navigates only if the current destination defines this action; finish() below
                // runs regardless.
                if (currentDestination?.getAction(action.actionId) != null) {
                    navigate(action)
                }
            }

            fragment.activity?.finish()
        },
    )

}
