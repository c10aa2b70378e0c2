package handlers

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import com.Zaltalin.TgApp.R
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
import com.zalnerix.settings.ui.MainSettingsFragment

/** Navigates by [action] only when the current destination has it (the hub's rule). */
private fun NavController.navigateIfPresent(action: Int) {
    if (currentDestination?.getAction(action) != null) navigate(action)
}

/** The hub's toolbar and account rows: 0 back, 1 sign off, 2 privacy policy, 3 access data. */
class SettingsClickListener(private val fragment: MainSettingsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                fragment.binding.loadingFrame.visibility = View.VISIBLE
                fragment.viewModel.signOff()
            }
            2 -> fragment.navController.navigateIfPresent(R.id.action_settings_to_privacy_policy)
            else -> fragment.navController.navigateIfPresent(R.id.action_settings_to_data_access)
        }
    }
}

/**
 * The hub's rows that open another screen: 0 face recognition, 1 public profile,
 * 2 two-factor settings, 3 language, 4 personal data.
 */
class SettingsSwitchListener(private val fragment: MainSettingsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        when (index) {
            0 -> context.startActivity(Intent(context, com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity::class.java))
            1 -> fragment.navController.navigateIfPresent(R.id.action_settings_to_public_profile)
            2 -> context.startActivity(Intent(context, ConfigAuthentication2faActivity::class.java))
            3 -> fragment.navController.navigateIfPresent(R.id.action_settings_to_change_language)
            else -> fragment.navController.navigateIfPresent(R.id.action_settings_to_personal_information)
        }
    }
}

/** 0 frequent questions, 1 invite guests, 2 delete the account, 3 invited users. */
class SettingsDestinationListener(private val fragment: MainSettingsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.navController.navigateIfPresent(R.id.action_settings_to_frequent_questions)
            2 -> fragment.navController.navigateIfPresent(R.id.action_settings_to_delete_account)
            else -> fragment.navController.navigateIfPresent(R.id.action_settings_to_users_invited)
        }
    }
}

/** 0 assistant, 1 smart scale, 2 biometric data, 3 terms of use, 4 notifications and notices. */
class SettingsRowListener(private val fragment: MainSettingsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navController.navigateIfPresent(
            when (index) {
                0 -> R.id.action_settings_to_assistant_config
                1 -> R.id.action_settings_to_bascule_config
                2 -> R.id.action_settings_to_biometric_data
                3 -> R.id.action_settings_to_terms_of_use
                else -> R.id.action_settings_to_notification_notices
            }
        )
    }
}
