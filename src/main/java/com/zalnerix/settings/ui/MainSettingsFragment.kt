/*
 * Builds the settings screen. onCreateView inflates the layout. onViewCreated then reads center
 * permissions, stored preferences, the member's age and the Google Fit grant from the view model's
 * repositories, and uses them to attach click listeners to rows and show the optional ones. The
 * sign-off outcome arrives through signOffResult. On success the fragment broadcasts SIGN_OFF and
 * moves to a login destination; on failure it shows an error dialog. A broadcast receiver handles
 * the account-deletion action by clearing local session state, broadcasting SIGN_OFF and
 * navigating to login.
 */
package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.zalnerix.common.entities.api.acciona.CorporateDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import settingsbinding.AbstractSettingsBinding
import app.dialog.ResultScreenFragment
import handlers.SettingsClickListener
import handlers.SettingsDestinationListener
import handlers.SettingsRowListener
import handlers.SettingsSwitchListener
import app.holders.PrimaryClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import utils.DateUtils
import utils.GoogleFitManager
import settings.viewmodel.SettingsViewModel

class MainSettingsFragment : Fragment() {

    /**
     * The Koin delegate resolves lazily on first access, so the view model must not be read before
     * the fragment is attached.
     */
    internal val viewModel: SettingsViewModel by viewModel()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; the receiver and logoutObserver both read it, so neither may run
     * before the view exists.
     */
    internal lateinit var navController: NavController
    internal lateinit var binding: AbstractSettingsBinding
    /**
     * Reacts only to the DELETE_ACCOUNT action; every other intent is ignored. The order is: leave
     * the current screen, wipe local state, broadcast SIGN_OFF, navigate to login, then unregister
     * itself.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.DELETE_ACCOUNT") {
                activity?.onBackPressed()

                // Clear the stored session and the Google Fit link
                val sessionManager = viewModel.sessionManager
                sessionManager.clearSession()
                GoogleFitManager.disconnect(sessionManager.context)
                try {
                    // Wrapped on its own so an exception here does not skip the broadcast and
                    // navigation that follow.
                    SessionHolder.currentSession = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))

                val bundle = Bundle()
                // NavController.navigate throws IllegalArgumentException for an action the current
                // destination does not define, so the check turns that case into no navigation.
                if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                    navController.navigate(R.id.action_navigate_login, bundle)
                }

                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException; the catch keeps that from escaping onReceive.
                    requireActivity().unregisterReceiver(this)
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent, so the returned root is attached by the fragment machinery.
        binding = AbstractSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the observe call in onViewCreated, so a re-created view starts from a single
        // registration of logoutObserver.
        viewModel.signOffResult.removeObserver(logoutObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before anything that can navigate, because navController is lateinit.
        navController = view.findNavController()

        // Toolbar
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(SettingsClickListener(this, 0))

        // UI
        val versionPreferences = viewModel.versionPreferences
        // A missing stored version becomes an empty string, so the label still renders with an
        // empty placeholder.
        val version = getString(
            R.string.txt_settings_version,
            versionPreferences.preferences.getString(versionPreferences.key, "") ?: ""
        )
        binding.appVersionView.text = version
        // The int alone does not identify a row: 2 is passed to three different listener classes
        // here, and 3 to four.
        binding.authTwoFactorButton.setOnClickListener(SettingsSwitchListener(this, 2))
        binding.deleteAccountButton.setOnClickListener(SettingsDestinationListener(this, 2))
        binding.privacyPolicyButton.setOnClickListener(SettingsClickListener(this, 2))
        binding.termsOfUseButton.setOnClickListener(SettingsRowListener(this, 3))
        binding.changeLanguageButton.setOnClickListener(SettingsSwitchListener(this, 3))
        binding.usersInvitedButton.setOnClickListener(SettingsDestinationListener(this, 3))

        // Only the true case changes this row; when the permission is off it keeps the visibility
        // from the layout.
        if (viewModel.settingsRepository.getCenterInfo().centerPermission.isActiveMemberPassword) {
            binding.accessInfoButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(SettingsClickListener(this@MainSettingsFragment, 3))
            }
        }
        binding.notificationNoticeButton.setOnClickListener(SettingsRowListener(this, 4))
        binding.personalInfoButton.setOnClickListener(SettingsSwitchListener(this, 4))

        // Unlike the rows above, this row and the next are set GONE explicitly when their
        // permission is off.
        viewModel.settingsRepository.getCenterInfo().centerPermission.isActiveOnBoarding.also {
            binding.assistantConfigButton.apply {
                if (it) {
                    visibility = View.VISIBLE
                    setOnClickListener(SettingsRowListener(this@MainSettingsFragment, 0))
                } else {
                    visibility = View.GONE
                }
            }
        }

        viewModel.settingsRepository.getCenterInfo().centerPermission.isActiveFacialRecognition.also {
            binding.zenroNorButton.apply {
                if (it) {
                    visibility = View.VISIBLE
                    setOnClickListener(SettingsSwitchListener(this@MainSettingsFragment, 0))
                } else {
                    visibility = View.GONE
                }
            }
        }

        binding.frequentQuestionsButton.setOnClickListener(SettingsDestinationListener(this, 0))
        binding.signOffButton.setOnClickListener(SettingsClickListener(this, 1))

        val basculeSetting = viewModel.deviceRepository.basculeSetting
        // A missing key reads as false, so the row shows only after a stored true.
        if (basculeSetting.preferences.getBoolean(basculeSetting.key, false)) {
            binding.basculeConfigButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(SettingsRowListener(this@MainSettingsFragment, 1))
            }
        }

        // The public profile is only offered from the age of 16
        if (viewModel.settingsRepository.getCenterInfo().centerPermission.isVisiblePublicProfile &&
            DateUtils.getAge(viewModel.settingsRepository.getPersonalData().birthdate, "yyyy-MM-dd") >= 16
        ) {
            binding.publicProfileButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(SettingsSwitchListener(this@MainSettingsFragment, 1))
            }
        }

        val settingsPreferences = viewModel.settingsRepository.settingsPreferences
        // Gson returns null for an empty string, so the default DTO covers both a missing key and
        // a stored empty value.
        val corporateJson = settingsPreferences.preferences.getString(settingsPreferences.corporateDataKey, "")
        // No corporate data stored reads as a center without the corporate module.
        val corporateData: CorporateDataDto = Gson().fromJson(corporateJson ?: "", CorporateDataDto::class.java) ?: CorporateDataDto()
        // All three must be true for the invite row to show. When it is shown, the listener with 3
        // set earlier is replaced by one with 1.
        val corporateMember = viewModel.settingsRepository.getSettings().memberPermission.isCorporateMember
        if (corporateData.isModuleActive && corporateData.canInviteGuests && corporateMember) {
            binding.usersInvitedButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(SettingsDestinationListener(this@MainSettingsFragment, 1))
            }
        }

        GoogleFitManager()
        // With no signed-in Google account the first argument is null and hasPermissions reports
        // false, so the unlink row stays as laid out.
        if (GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(requireContext()),
                GoogleFitManager.fitnessOptions
            )
        ) {
            binding.unlinkGoogleFitButton.also {
                it.setOnClickListener(PrimaryClickListener(this, 9, binding))
                it.visibility = View.VISIBLE
            }
        }

        if (viewModel.settingsRepository.getCenterInfo().centerSetting.isActiveBiometricLOPD) {
            binding.biometryManagementButton.also {
                it.setOnClickListener(SettingsRowListener(this, 2))
                it.visibility = View.VISIBLE
            }
        }
        // Live Data
        viewModel.signOffResult.observe(viewLifecycleOwner, logoutObserver)
    }

    /**
     * Property initializers run at construction, so this observer exists before onViewCreated uses
     * it despite being declared after it. The loading frame is hidden for either outcome.
     */
    private val logoutObserver = Observer<Boolean> { result ->
        binding.loadingFrame.visibility = View.GONE
        if (result) {
            activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
            // The login route depends on the idTgCustom string resource. Each branch navigates
            // only if the current destination offers that action.
            if (getString(R.string.idTgCustom) == "3011") {
                val bundle = Bundle()
                if (navController.currentDestination?.getAction(R.id.action_navigate_acciona_login) != null) {
                    navController.navigate(R.id.action_navigate_acciona_login, bundle)
                }
            } else {
                val bundle = Bundle()
                if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                    navController.navigate(R.id.action_navigate_login, bundle)
                }
            }
        } else {
            // On false, the user sees an error result screen with two texts and one button, shown
            // under the tag RESULT_LOGOUT.
            val dialogResult = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = ""
                text2 = getString(R.string.txt_password_update_error_message_2)
                textButton1 = getString(R.string.btn_txt_try_again)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
            }
            ResultScreenFragment().also {
                it.resultData = dialogResult
            }.show(parentFragmentManager, "RESULT_LOGOUT")
        }
    }
}
