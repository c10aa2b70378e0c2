/*
 * Composable that renders WeightScreen for a WeightDetailsFragment, feeding it the optional scale
 * weight data from the fragment's navigation arguments and wiring its callbacks to navigation.
 * Back is forwarded to the activity's back dispatcher only when the host is a ComponentActivity;
 * otherwise the tap is ignored.
 */
package app.weight.details

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.weight.ui.WeightScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

@Composable
fun WeightDetailsContent(fragment: WeightDetailsFragment) {
    // Arguments are parsed through WeightDetailsFragmentArgs.fromBundle, so a missing argument key
    // throws here during composition.
    val args = fragment.navArgs<WeightDetailsFragmentArgs>().value

    WeightScreen(
        weightData = args.basculeWeightData,
        onClickSettings = {
            fragment.navController?.apply {
                val action = R.id.nav_to_settings
                // Settings open only while the current destination is weight_details; from any
                // other destination the tap does nothing.
                if (currentDestination?.id == R.id.weight_details) {
                    navigate(action, null)
                }
            }
        },
        onNavSuccess = {
            fragment.navController?.apply {
                val action = ActionOnlyNavDirections(R.id.action_nav_to_weight_history_activity)

                // The history action is used only if the current destination defines it; otherwise
                // navigation is skipped, but the activity is still finished below either way.
                if (currentDestination?.getAction(action.actionId) != null) {
                    navigate(action)
                }
            }

            fragment.activity?.finish()
        },
        onBackPressed = {
            (fragment.activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
    )
}
