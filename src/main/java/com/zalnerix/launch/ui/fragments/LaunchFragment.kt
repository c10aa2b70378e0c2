/*
 * Runs the launch screen: it makes one of three views visible according to string resources, hides
 * the status bar while its view exists, and hands the app's start to the login flow in
 * LoginViewModel. On resume it reads a deep link from the activity's intent once and starts a
 * token login, a magic-link login or a plain launch. The ViewModel's LiveData events then drive
 * navigation, toasts and a two-factor dialog. Observation starts in onViewCreated, after the
 * notification-permission request on Android 13 and up, and navController must be set before any
 * event arrives. onDestroyView removes the two field observers and shows the status bar again.
 */
package com.zalnerix.launch.ui.fragments

import account.AccountFragment
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.IconButtonBinding
import cache.SessionCache
import com.Zaltalin.TgApp.R
import com.google.android.material.imageview.ShapeableImageView
import events.LoginScreenEvent
import kotlinx.coroutines.launch
import okhttp3.Cache
import login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LaunchFragment : Fragment() {

    /**
     * Assigned in onViewCreated ahead of observeViewModel, which keeps it initialized for every
     * observer that reads it.
     */
    private lateinit var navController: NavController

    /**
     * Created lazily through Koin, with the idTgCustom string passed as the ViewModel definition's
     * parameter; it is first touched by whichever of onViewCreated or onResume uses it first.
     */
    private val viewModel: LoginViewModel by viewModel { parametersOf(getString(R.string.idTgCustom)) }

    private lateinit var binding: IconButtonBinding
    /**
     * Requested only on API 33 and up, where POST_NOTIFICATIONS is a runtime permission.
     */
    private val permissions by lazy { arrayOf(Manifest.permission.POST_NOTIFICATIONS) }

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. The result map is not read: observation starts once the
     * dialog returns, whether or not the permission was granted.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionMap ->
            this.observeViewModel()
        }

    /** True once the launching link was taken, so a later resume doesn't launch the app while its login runs. */
    private var linkTaken = false

    /**
     * Example: a first resume with a magiclink link carrying token abc clears the intent's data,
     * sets linkTaken, empties the cache, resets the session and starts loginWithMagicLink("abc").
     * The next resume finds no data with linkTaken set and returns at once. With no link at all,
     * each resume clears the cache and calls launchApp.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // This runs on every resume, so the link is taken from the launching intent and then
        // cleared, and a later resume neither handles it again nor launches the app over its login.
        val data: Uri? = activity?.intent?.data
        if (data != null) {
            activity?.intent?.data = null
            linkTaken = true
        } else if (linkTaken) return
        // Clear the HTTP cache
        Cache(context.cacheDir, 5242880L).delete()
        data?.let {
            val token = data.getQueryParameter("token")
            val appKey = data.getQueryParameter("appKey")
            val sessionManager = viewModel.sessionManager
            // Both token and appKey must be non-empty here. A parameters link missing either one
            // also fails the later host checks and ends in handleInvalidLink.
            if (data.host == "parameters" && !token.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
                // Clearing runs synchronously before the coroutine is launched, so loginWithToken
                // starts with an empty session and a reset SessionCache.
                sessionManager.clearSession()
                SessionCache.reset(sessionManager.context)
                // Launched in the ViewModel's scope rather than the view's, so the login is
                // cancelled only when the ViewModel is cleared.
                viewModel.viewModelScope.launch { viewModel.loginWithToken(token, appKey) }
            } else if (data.host == "magiclink" && !token.isNullOrEmpty()) {
                sessionManager.clearSession()
                SessionCache.reset(sessionManager.context)
                viewModel.viewModelScope.launch { viewModel.loginWithMagicLink(token) }
            } else if (data.host == "app") {
                viewModel.launchApp()
            } else {
                viewModel.handleInvalidLink()
            }
        } ?: viewModel.launchApp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent. Each required child is looked up by ID, and a missing one
        // throws NullPointerException naming the resource.
        val view = layoutInflater.inflate(R.layout.fragment_launch, null, false)
        val launcherBackground =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.launcher_background)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.launcher_background))
        val launcherCustomIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.launcher_custom_icon)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.launcher_custom_icon))
        val launcherIcon =
            ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.launcher_icon)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.launcher_icon))
        // 4 selects the launch layout variant of the shared binding
        binding = IconButtonBinding(view as FrameLayout, launcherBackground, launcherCustomIcon, launcherIcon, 4)

        // Hide the status bar while the launch screen is shown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up the window's insets controller hides the bar, while older versions
            // use the fullscreen flag; onDestroyView undoes whichever was applied.
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // parseBoolean gives true only for "true" in any letter case, so any other resource text
        // counts as false. A true app_zalnerix shows frame; otherwise custom_resource picks
        // primaryView when true and secondaryView when false, so only one view is made visible
        // here.
        if (java.lang.Boolean.parseBoolean(getString(R.string.app_zalnerix))) {
            binding.frame.visibility = View.VISIBLE
        } else {
            if (java.lang.Boolean.parseBoolean(getString(R.string.custom_resource))) {
                binding.primaryView.visibility = View.VISIBLE
            } else {
                binding.secondaryView.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    // Show the status bar again and stop observing navigation and messages
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Only the two field observers need removing by reference. The lambda observers from
        // observeViewModel are bound to viewLifecycleOwner, and LiveData drops them when that
        // owner is destroyed.
        viewModel.screenEvent.removeObserver(navigationObserver)
        viewModel.messageEvent.removeObserver(messageObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data: Uri? = activity?.intent?.data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeViewModel, because LiveData can deliver its latest value once
        // the view lifecycle starts, and the observers navigate through navController.
        navController = view.findNavController()
        // On API 33 and up, observation waits for the permission dialog's result through
        // permissionLauncher; older versions observe at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(permissions)
        } else {
            this.observeViewModel()
        }
    }

    private fun observeViewModel() {
        // Runs once per view, either from onViewCreated or from the permission callback, and every
        // observer here is tied to viewLifecycleOwner.
        viewModel.screenEvent.observe(viewLifecycleOwner, navigationObserver)
        viewModel.messageEvent.observe(viewLifecycleOwner, messageObserver)
        viewModel.errorEvent.observe(viewLifecycleOwner) { message ->
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }

        // Each two-factor event opens AccountFragment as a dialog tagged VALIDATE_ACCESS_DIALOG,
        // and its callback hands the validated account back to loginWithAccount.
        viewModel.twoFactorAccountEvent.observe(viewLifecycleOwner) { account ->
            AccountFragment.newInstance(account) { accountValidated ->
                viewModel.loginWithAccount(accountValidated)
            }
                .show(parentFragmentManager, "VALIDATE_ACCESS_DIALOG")
        }
    }

    /**
     * Any message both shows a long toast and, when the action is available, moves to the login
     * destination.
     */
    private val messageObserver = Observer<String> { message ->
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        // Like the screen events, this navigates only if the current destination still owns the
        // action.
        if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_login) != null) {
            navController.navigate(R.id.action_launchFragment_to_login, Bundle())
        }
    }

    /**
     * The NAV_TO_HOME broadcast goes out for every event before the when, including events with no
     * branch. The getAction checks matter because navigate throws IllegalArgumentException for an
     * action the current destination doesn't know, which a repeated or late event would otherwise
     * reach.
     */
    private val navigationObserver = Observer<LoginScreenEvent> { action ->
        activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_HOME"))
        when (action) {
            LoginScreenEvent.LOGIN -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_login) != null) {
                    navController.navigate(R.id.action_launchFragment_to_login,
                        Bundle())
                }
            }

            LoginScreenEvent.REGION_SELECTION -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_acciona_login) != null) {
                    navController.navigate(R.id.action_launchFragment_to_acciona_login,
                        Bundle())
                }
            }

            LoginScreenEvent.ACCOUNT_SELECTION -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_select_acounts_graph) != null) {
                    navController.navigate(R.id.action_launchFragment_to_select_acounts_graph,
                        Bundle())
                }
            }

            LoginScreenEvent.CHANGE_PASSWORD -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_create_new_password_graph) != null) {
                    navController.navigate(
                        R.id.action_launchFragment_to_create_new_password_graph,
                        Bundle())
                }
            }

            LoginScreenEvent.TERMS_AND_CONDITIONS -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_terms_conditions_graph) != null) {
                    navController.navigate(
                        R.id.action_launchFragment_to_terms_conditions_graph,
                        Bundle())
                }
            }

            LoginScreenEvent.CONFIG_2FA -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_config_2fa_graph) != null) {
                    navController.navigate(R.id.action_launchFragment_to_config_2fa_graph,
                        Bundle())
                }
            }

            LoginScreenEvent.INDUCTION -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_induction_graph) != null) {
                    navController.navigate(R.id.action_launchFragment_to_induction_graph,
                        Bundle())
                }
            }

            LoginScreenEvent.REGISTER -> {
                if (navController.currentDestination?.getAction(R.id.action_to_sign_up_verify_email) != null) {
                    navController.navigate(R.id.action_to_sign_up_verify_email, Bundle())
                }
            }

            LoginScreenEvent.HOME -> {
                if (navController.currentDestination?.getAction(R.id.action_launchFragment_to_homeActivity) != null) {
                    navController.navigate(R.id.action_launchFragment_to_homeActivity, Bundle())
                }
                // finish() runs whether or not the navigation above happened, so a HOME event
                // always closes the hosting activity.
                activity?.finish()
            }

            else -> {}
        }
    }
}
