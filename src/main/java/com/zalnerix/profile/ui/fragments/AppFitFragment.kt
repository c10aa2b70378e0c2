/*
 * Takes the user through granting fitness data access, first the runtime permissions and then the
 * Google Fit scopes on the signed-in Google account. Tapping btnAllow requests the runtime
 * permissions, and onRequestPermissionsResult either asks Google sign-in for the missing scopes,
 * with the reply arriving in onActivityResult, or sets the ViewModel's permissionResult straight
 * to true. permissionObserver turns that LiveData value into grantedCallback or an error toast.
 * Both steps read viewModel.fragment, which onViewCreated sets. The observer is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.zalnerix.profile.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import databinding.FragmentAppFitBinding
import app.dialog.DialogConfirmationData as ConfirmationData
import app.dialog.ConfirmationDialog
import googlefit.PermissionSpec
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.customapp.CustomAppRepository
import app.profile.progress.FitPermissionViewModel

/**
 * Neither callback is assigned in this class, and a null callback makes its trigger do nothing.
 */
class AppFitFragment : Fragment() {

    lateinit var binding: FragmentAppFitBinding
    /**
     * The fragment passed here, or handed in again by a fragment made anew after a configuration
     * change (onViewCreated), is what viewModel.fragment returns, and it is used below for the
     * Google sign-in request and its context.
     */
    private val viewModel by viewModel<FitPermissionViewModel>(parameters = { parametersOf(this) })
    private val customAppRepository by inject<CustomAppRepository>()
    /**
     * Runs each time permissionResult becomes true while permissionObserver is attached.
     */
    var grantedCallback: (() -> Unit)? = null
    /**
     * Invoked only by a tap on btnAppFitResponsePositive, whatever the permission state.
     */
    var fallbackCallback: (() -> Unit)? = null

    /**
     * A false result, such as a failed or cancelled Google sign-in, shows a generic error toast
     * instead of calling a callback.
     */
    private val permissionObserver = Observer<Boolean> { permissionResult ->
        if (permissionResult) {
            grantedCallback?.invoke()
        } else {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppFitBinding.inflate(layoutInflater)
        binding.setPrimaryColor(customAppRepository.getPrimaryColorInt())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerNormal.headerDoubleTextBinding.tvTitleHeaderNormal.text =
            getString(R.string.txt_app_fit_header_title)
        binding.headerNormal.headerDoubleTextBinding.tvSubtitleHeaderNormal.text =
            getString(R.string.txt_app_fit_header_subtitle, "Google Fit")
        val policyPrivacy = getString(R.string.txt_sync_google_fit_policy_privacy)
        binding.tvPolicyPrivacy.text = policyPrivacy
        // Pads only the first TextView child of the button, with 8 pixels on top, because
        // setPadding takes pixels, and break stops the loop there.
        for (i in 0 until binding.btnAppFitResponsePositive.childCount) {
            val childView = binding.btnAppFitResponsePositive.getChildAt(i)
            if (childView is TextView) {
                childView.setPadding(0, 8, 0, 0)
                break
            }
        }

        binding.toolbar.toolbarBinding.ivClose.setOnClickListener {
            requireActivity().finish()
        }
        binding.btnAllow.setOnClickListener {
            // The platform answers through onRequestPermissionsResult with DEFAULT_REQUEST as the
            // request code.
            requestPermissions(PermissionSpec().permissions.toTypedArray(), DEFAULT_REQUEST)
        }
        binding.btnAppFitResponsePositive.setOnClickListener {
            fallbackCallback?.invoke()
        }
        // The fragment, not its view, is the lifecycle owner here, so onDestroyView removes the
        // observer by hand.
        viewModel.permissionResult.observe(this, permissionObserver)
        // Set after observing, and again on every view creation, so the sign-in steps use the
        // current fragment instance.
        viewModel.fragment = this
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            DEFAULT_REQUEST -> {
                // Kotlin's all returns true on an empty array, so an empty grantResults also takes
                // this branch.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    binding.btnAllow.visibility = View.VISIBLE
                    binding.btnAppFitResponsePositive.visibility = View.VISIBLE
                    val fragment = viewModel.fragment
                    val fitnessOptions = PermissionSpec.fitnessOptions
                    // Google sign-in is only requested when the account lacks the fitness scopes
                    if (!GoogleSignIn.hasPermissions(
                            GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                            fitnessOptions
                        )
                    ) {
                        // The return keeps permissionResult unset until onActivityResult receives
                        // REQUEST_CODE_GOOGLE_SIGN_IN.
                        GoogleSignIn.requestPermissions(
                            fragment,
                            REQUEST_CODE_GOOGLE_SIGN_IN,
                            GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                            fitnessOptions
                        )
                        return
                    }
                    // The account already has the scopes, so success is signalled at once and the
                    // observer runs grantedCallback.
                    viewModel.permissionResult.value = true
                } else {
                    context?.run {
                        // shouldShowRequestPermissionRationale is false when a permission was
                        // denied with "don't ask again". For example, if every permission in
                        // PermissionSpec returns false, the dialog shows the settings label, and
                        // accepting it opens this app's details page.
                        val showInExplanation =
                            PermissionSpec().permissions.any {
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(), it
                                )
                            }
                        val confirmationData = ConfirmationData(
                            title = getString(R.string.txt_information_label),
                            message = getString(R.string.txt_denied_permission_fit),
                            acceptText = getString(if (showInExplanation) R.string.txt_ok else R.string.btn_txt_settings),
                            acceptFun = { _ ->
                                if (showInExplanation.not()) {
                                    // The package URI, built from this app's package name, makes
                                    // the settings screen open on this app's own entry.
                                    this@AppFitFragment.startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", requireContext().packageName, null)
                                        )
                                    )
                                }
                            },
                            primaryColor = customAppRepository.getPrimaryColorInt()
                        )
                        ConfirmationDialog().apply {
                            data = confirmationData
                            // An empty tag is passed, so a later lookup by tag cannot find this
                            // dialog.
                            show(this@AppFitFragment.childFragmentManager, "")
                        }
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_GOOGLE_SIGN_IN -> {
                when (resultCode) {
                    // Any result code other than RESULT_OK, a cancel included, counts as failure:
                    // onSignInFailed runs first, and then false reaches the observer's toast.
                    Activity.RESULT_OK -> viewModel.permissionResult.value = true
                    else -> {
                        viewModel.fragment.context?.run {
                            PermissionSpec.onSignInFailed(this)
                        }
                        viewModel.permissionResult.value = false
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Detaches the observer that onViewCreated attached, so callbacks stop while the fragment
        // has no view.
        viewModel.permissionResult.removeObserver(permissionObserver)
        super.onDestroyView()
    }

    companion object {
        /**
         * The two request codes differ so that onRequestPermissionsResult and onActivityResult can
         * tell their own results apart from results meant for super.
         */
        const val DEFAULT_REQUEST = 12123
        const val REQUEST_CODE_GOOGLE_SIGN_IN = 12124
    }
}
