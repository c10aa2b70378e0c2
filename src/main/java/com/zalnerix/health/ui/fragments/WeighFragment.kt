/*
 * Runs a weighing session with a Bluetooth scale by chaining checks before any scan starts:
 * runtime permissions, a configured scale profile with a supported age and height, GPS location,
 * then Bluetooth. Each failed check leads either to a system request through one of three activity
 * result launchers or to a confirmation dialog. Each launcher result re-enters startScan or
 * startMeasurement, so the remaining checks run again. Two view models report (LoadState, data)
 * pairs through LiveData. Their observers open the matching details screen on success and show a
 * retry dialog on error, and an IDLE state in one flow resets or disconnects the other.
 * onDestroyView removes the observers and tears both flows down.
 */
package com.zalnerix.health.ui.fragments

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.helpers.ScaleUserInfo
import ax.SdkLogger
import com.Zaltalin.TgApp.R
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import app.dialog.DialogConfirmationData as ConfirmationData
import app.dialog.ConfirmationDialog
import app.dialog.DialogActionListener
import e7.ScaleManager
import utils.DateUtils
import ij.HeightRanges
import constants.BasculeLimits
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.BleSdk
import pl.FragmentWeighBinding
import app.weight.details.ActionToWeightDetails
import app.weight.details.ActionWeightDetailsPro
import y6.EbelterSdkManager
import app.options.LoadState
import app.weight.MeasurementTimeoutTimer
import app.weight.WeightViewModel
import app.weight.WeightViewModel2
import java.util.concurrent.atomic.AtomicBoolean

class WeighFragment : Fragment() {

    /**
     * Drives the scale-manager flow and holds the user repository and the timeout timer; its
     * results arrive through measurementEvents.
     */
    private val weightViewModel: WeightViewModel2 by viewModel()
    /**
     * Owns the measurer that is bound to the BLE service; its results arrive through weightEvents
     * and feed the pro details screen.
     */
    private val basculeViewModel: WeightViewModel by viewModel()
    /**
     * Counts redirects to the scale configuration screen. The first missing configuration
     * navigates there directly, and every later one shows a dialog instead. This class only ever
     * increments it.
     */
    private var configAttempts = 0
    lateinit var navController: NavController
    lateinit var binding: FragmentWeighBinding
    /**
     * The same list is used both to check grants in startScan and to request them. Fine location
     * is always included, and on Android 12 (S) and above the two Bluetooth runtime permissions
     * are added.
     */
    private val permissions = arrayListOf("android.permission.ACCESS_FINE_LOCATION").apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add("android.permission.BLUETOOTH_CONNECT")
            add("android.permission.BLUETOOTH_SCAN")
        }
    }
    /**
     * Set just before the user is sent to the app settings screen. onResume consumes it once, so
     * the checks rerun when the user comes back.
     */
    val enabledScan: AtomicBoolean = AtomicBoolean(false)
    /**
     * Resolved on first use through requireContext, so that first use must happen while the
     * fragment is attached.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = this.requireContext().getSystemService(
            Context.BLUETOOTH_SERVICE
        ) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * Holds the current error dialog. showErrorDialog shows a dialog only while this is null, and
     * startScan clears it before a new attempt.
     */
    private var infoDialog: ConfirmationDialog? = null
    /**
     * Read once from the config's theme provider, then used for the binding and for every dialog
     * this class builds.
     */
    private val dialogTheme: Int by lazy {
        weightViewModel.config.themeProvider.theme()
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the created state. The result maps each requested permission to whether it
     * was granted. For example, with location granted and BLUETOOTH_SCAN denied,
     * permissionsRejected holds a single entry.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { mapResults: Map<String, Boolean> ->
            val permissionsRejected = mapResults.filter { !it.value }
            if (permissionsRejected.isNotEmpty()) {
                val fragmentActivity = requireActivity()
                // The rationale dialog is used only when every rejected permission still allows a
                // rationale. If any of them no longer does, the settings branch is taken, because
                // the system will not show the request again.
                val shouldShowRationale = permissionsRejected.keys.all {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        fragmentActivity,
                        it
                    )
                }
                // Accepting the rationale re-launches the same request, so the user can go round
                // this loop as often as they keep denying.
                if (shouldShowRationale) {
                    val confirmationData = ConfirmationData(
                        getString(R.string.txt_information_label),
                        getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                R.string.txt_permission_scale_android_s
                            } else {
                                R.string.txt_permission_scale_android
                            }
                        ),
                        getString(R.string.txt_ok),
                        object : DialogActionListener {
                            override fun onAccept() {
                                infoDialog?.dismiss()
                                locationPermissionLauncher.launch(
                                    permissions.toTypedArray()
                                )
                            }

                            override fun onCancel() {}
                        },
                        dialogTheme
                    )
                    ConfirmationDialog().apply {
                        data = confirmationData
                    }.show(
                        parentFragmentManager,
                        INFO_PERMISSION_DIALOG
                    )
                } else {
                    // The third text is the cancel button, the fourth the accept button
                    val confirmationData = ConfirmationData(
                        getString(R.string.txt_information_label),
                        getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                R.string.txt_force_permission_scale_android_s
                            } else {
                                R.string.txt_force_permission_scale_android
                            }
                        ),
                        getString(R.string.btn_txt_cancel),
                        getString(R.string.btn_txt_settings),
                        object : DialogActionListener {
                            // The flag is set before leaving for settings, so onResume restarts
                            // the scan after the user returns.
                            override fun onAccept() {
                                enabledScan.set(true)
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireContext().packageName, null)
                                    )
                                )
                                infoDialog?.dismiss()
                            }

                            override fun onCancel() {
                                infoDialog?.dismiss()
                            }
                        },
                        dialogTheme
                    )
                    ConfirmationDialog().apply {
                        data = confirmationData
                    }.show(
                        parentFragmentManager,
                        INFO_FORCE_PERMISSION_DIALOG
                    )
                }
            } else {
                // Every permission was granted, so the permission check in startScan is skipped
                // and the configuration check runs next.
                startMeasurement()
            }
        }

    /**
     * The result code is ignored and the adapter state is read directly, so Bluetooth counts as
     * enabled however the user turned it on. On success, startScan reruns the whole chain,
     * permissions included.
     */
    private val enableBluetoothLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts
                .StartActivityForResult()
        ) { result: ActivityResult ->
            if (bluetoothAdapter.isEnabled) {
                startScan()
            } else {
                val confirmationData = ConfirmationData(
                    getString(R.string.txt_information_label),
                    getString(R.string.txt_bascule_bluetooth_message),
                    getString(R.string.txt_ok),
                    object : DialogActionListener {
                        override fun onAccept() {
                            infoDialog?.dismiss()
                        }

                        override fun onCancel() {}
                    },
                    dialogTheme
                )
                ConfirmationDialog().apply {
                    data = confirmationData
                }.also {
                    it.show(parentFragmentManager, INFO_PERMISSION_DIALOG)
                }
            }
        }

    /**
     * Only the GPS provider counts. If the fragment has no activity when the result arrives,
     * location is treated as disabled.
     */
    private val enableLocationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts
                .StartActivityForResult()
        ) { result: ActivityResult ->
            val isLocationEnabled = activity?.let { activity ->
                val locationManager: LocationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // isProviderEnabled checks only whether the provider is switched on, not whether a
                // fix is available.
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } ?: false

            if (isLocationEnabled) {
                startScan()
            } else {
                val confirmationData = ConfirmationData(
                    getString(R.string.txt_information_label),
                    getString(R.string.txt_bascule_location_active_message),
                    getString(R.string.txt_ok),
                    object : DialogActionListener {
                        override fun onAccept() {
                            infoDialog?.dismiss()
                        }

                        override fun onCancel() {}
                    },
                    dialogTheme
                )
                ConfirmationDialog().apply {
                    data = confirmationData
                }.also {
                    it.show(parentFragmentManager, INFO_PERMISSION_DIALOG)
                }
            }
        }

    companion object {
        private const val INFO_PERMISSION_DIALOG = "INFO_PERMISSION_DIALOG"
        private const val INFO_FORCE_PERMISSION_DIALOG = "INFO_FORCE_PERMISSION_DIALOG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the fragment's own layoutInflater rather than the inflater
        // parameter, and no container is given.
        binding = FragmentWeighBinding.inflate(layoutInflater)
        // The bound theme is the same value the dialogs use.
        binding.theme = dialogTheme
        return binding.root
    }

    /**
     * Both flows are stopped here. weightViewModel is reset, and basculeViewModel.disconnect
     * receives the application, which is the context the BLE service was bound with in
     * startMeasurement.
     */
    override fun onDestroyView() {
        weightViewModel.measurementEvents.removeObserver(weightObserver)
        basculeViewModel.weightEvents.removeObserver(proWeightObserver)
        weightViewModel.reset()
        basculeViewModel.disconnect(requireActivity().application)
        super.onDestroyView()
    }

    /**
     * Runs on every resume, including the return from the app settings screen opened by the
     * forced-permission dialog.
     */
    override fun onResume() {
        super.onResume()
        // Reading and clearing the flag consumes it, so a single trip to settings triggers at most
        // one extra startScan.
        if (enabledScan.get()) {
            enabledScan.set(false)
            startScan()
        }
        // Re-attach the measurer as callback of the bound BLE service
        val measurer = basculeViewModel.measurer
        val bleServer = measurer.bleServer
        // Skipped while the measurer has no bleServer. Otherwise the measurer is reassigned to
        // both T and L on every resume.
        if (bleServer != null) {
            bleServer.T = measurer
            bleServer.L = measurer
        }
    }

    /**
     * Called each time the view is recreated, for example on returning from the back stack. Each
     * call registers the observers again and starts a new scan attempt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        binding.toolbarContainer.toolbarBinding.backButton.setOnClickListener {
            navController.popBackStack()
        }
        binding.headerDoubleTextContainer.headerDoubleTextBinding.title.text =
            getString(R.string.txt_intructions_bascule_title)

        binding.headerDoubleTextContainer.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_intructions_bascule_subtitle)

        // Both observers are tied to viewLifecycleOwner, so they stop receiving events when the
        // view is destroyed.
        weightViewModel.measurementEvents.observe(viewLifecycleOwner, weightObserver)
        basculeViewModel.weightEvents.observe(viewLifecycleOwner, proWeightObserver)

        // The scan starts only after both observers are registered, so no state change from either
        // view model is missed.
        startScan()
    }

    /**
     * Handles the scale-manager flow. An IDLE state disconnects the bascule flow, an ERROR or a
     * SUCCESS without data shows the error dialog, and LOADING changes nothing.
     */
    private val weightObserver = Observer<Pair<LoadState, WeightData?>> {
        when (it.first) {
            LoadState.IDLE -> {
                basculeViewModel.disconnect(requireActivity().application)
            }

            LoadState.LOADING -> {

            }

            LoadState.ERROR -> {
                // Show error
                showWeighError()
            }

            LoadState.SUCCESS -> {
                it.second?.let { weight ->
                    weightViewModel.reset()
                    val directions = ActionToWeightDetails(weight, WeightDetailsType.BASCULE)
                    // The action is looked up on the current destination before navigating. A
                    // repeated SUCCESS while another screen is shown is then ignored, because
                    // navigating with an action that is not there throws.
                    if (navController.currentDestination?.getAction(R.id.action_to_weight_details) != null) {
                        navController.navigate(directions)
                    }
                } ?: run {
                    showWeighError()
                }
            }

            else -> {}
        }
    }

    /**
     * Mirrors weightObserver for the bascule flow. An IDLE state here resets weightViewModel, and
     * a SUCCESS opens the pro details screen with the WeightDataPro.
     */
    private val proWeightObserver =
        Observer<Pair<LoadState, WeightDataPro?>> {
            when (it.first) {
                LoadState.IDLE -> {
                    weightViewModel.reset()
                }

                LoadState.LOADING -> {

                }

                LoadState.ERROR -> {
                    showWeighError()
                }

                LoadState.SUCCESS -> {
                    // Even on a bascule success it is weightViewModel that gets reset before
                    // navigating.
                    it.second?.let { weight ->
                        weightViewModel.reset()
                        val directions = ActionWeightDetailsPro(weight)
                        if (navController.currentDestination?.getAction(R.id.action_weight_details_pro) != null) {
                            navController.navigate(directions)
                        }
                    } ?: run {
                        showWeighError()
                    }
                }

                else -> {}
            }
        }

    /**
     * Hides the loader and disconnects the bascule flow before the dialog appears. While an error
     * dialog is already stored in infoDialog, no second dialog is added.
     */
    private fun showWeighError() {
        binding.loader.visibility = View.INVISIBLE
        basculeViewModel.disconnect(requireActivity().application)
        showErrorDialog(R.string.txt_weigh_error_message)
    }

    /**
     * Entry point for every attempt, called from onViewCreated, onResume, the launcher results and
     * the retry button. Clearing infoDialog first lets an error in this attempt show a fresh
     * dialog.
     */
    fun startScan() {
        infoDialog = null
        val currentContext = context
        // When the fragment has no context, the condition is true for each permission, so
        // canStartScan is true and startMeasurement runs.
        val canStartScan = permissions.toTypedArray().all {
            currentContext == null ||
                ContextCompat
                    .checkSelfPermission(
                        currentContext,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
        }
        if (canStartScan) {
            startMeasurement()
        } else {
            locationPermissionLauncher.launch(
                permissions.toTypedArray()
            )
        }
    }

    /**
     * Runs the remaining checks in a fixed order: scale configuration, then GPS, then Bluetooth.
     * Only when all pass does it start the scale manager scan and bind the BLE service.
     */
    private fun startMeasurement() {
        val userRepository = weightViewModel.userRepository
        val height = userRepository.currentUser().height
        // The birthdate is parsed with the yyyy-MM-dd pattern, and the resulting age is checked
        // against BasculeLimits.MIN_AGE below.
        val age = DateUtils.getAge(userRepository.currentUser().birthdate, "yyyy-MM-dd")
        val scalePreference = userRepository.scalePreference

        // The scale needs personal values, a minimum age and a supported height
        val isConfigured =
            scalePreference.sharedPreferences.getBoolean(scalePreference.key, false) &&
                age >= BasculeLimits.MIN_AGE &&
                height in HeightRanges.personalFatHeightRange

        // Not configured. The first time, the user goes straight to the configuration screen.
        // After that, a dialog offers the screen again and finishes the activity on cancel.
        if (!isConfigured) {
            try {
                if (configAttempts == 0) {
                    val args = Bundle()
                    // Skipped when the current destination has no such action. configAttempts is
                    // still incremented, so the next attempt shows the dialog.
                    if (navController.currentDestination?.getAction(R.id.action_to_bascule_config) != null) {
                        navController.navigate(R.id.action_to_bascule_config, args)
                    }
                    configAttempts++
                } else {
                    val confirmationData = ConfirmationData(
                        getString(R.string.txt_information_label),
                        getString(R.string.txt_bascule_config_message),
                        getString(R.string.txt_ok),
                        object : DialogActionListener {
                            override fun onAccept() {
                                val directions = ActionOnlyNavDirections(R.id.action_to_bascule_config)
                                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                                    navController.navigate(directions)
                                }
                            }

                            override fun onCancel() {
                                activity?.finish()
                            }
                        },
                        dialogTheme
                    )
                    ConfirmationDialog().apply {
                        data = confirmationData
                    }.also {
                        it.show(parentFragmentManager, INFO_PERMISSION_DIALOG)
                    }
                }
            } catch (e: IllegalArgumentException) {
                showErrorDialog(R.string.txt_config_bascule_error_message)
            }
        } else {
            // Same GPS-only check as enableLocationLauncher, and a detached fragment again counts
            // as location disabled.
            val isLocationEnabled = activity?.let { activity ->
                val locationManager: LocationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } ?: false
            if (isLocationEnabled) {
                if (bluetoothAdapter.isEnabled) {
                    // The loader stays visible until showWeighError hides it or the view is left.
                    binding.loader.visibility = View.VISIBLE
                    activity?.let { mActivity ->
                        // Scale SDK setup
                        val sdkManager = EbelterSdkManager.getInstance()
                        sdkManager.context = mActivity.applicationContext
                        BluetoothAdapter.getDefaultAdapter()
                        sdkManager.devices = ArrayList()
                        Log.i("EbelterSdkManager", "ScaleSdk-2019080211-V1.1.6")
                        SdkLogger.enabled = true

                        val viewModel = weightViewModel
                        // A new timeout timer is started for every run and stored on the view
                        // model, which replaces the previous reference.
                        viewModel.timeoutTimer = MeasurementTimeoutTimer(viewModel).start()

                        // User data sent to the scale
                        val userInfo = ScaleUserInfo.getInstance()
                        val repository = viewModel.userRepository
                        var userAge = DateUtils.getAge(repository.currentUser().birthdate, "yyyy-MM-dd")
                        userInfo.userId = "0123456789abcd"
                        userInfo.height = repository.currentUser().height
                        val activityLevel = repository.currentUser().activityLevel
                        // athleteMode is 1 only for activity level 3 or 4, because until excludes
                        // 5. Level 5 gives 0.
                        userInfo.athleteMode = if (activityLevel in 3 until 5) 1 else 0
                        // The age sent to the scale is clamped to 19..80. For example, 16 becomes
                        // 19, 85 becomes 80, and 40 is sent unchanged.
                        if (userAge <= 18) {
                            userAge = 19
                        } else if (userAge > 80) {
                            userAge = 80
                        }
                        userInfo.age = userAge
                        userInfo.gender = repository.currentUser().gender
                        // The weight is sent as zero, so the user profile carries no weight value.
                        userInfo.weight = 0.0f

                        // Each run creates and initializes a new ScaleManager and stores it on the
                        // view model. The local reference is then read back from the view model's
                        // property.
                        val newScaleManager = ScaleManager(viewModel.context)
                        viewModel.scaleManager = newScaleManager
                        newScaleManager.init()

                        val scaleManager = viewModel.scaleManager
                        if (scaleManager != null) {
                            val connector = scaleManager.connector
                            connector?.dataParser?.enabled = true
                            // User info is pushed right away only when the connector's device is
                            // already connected.
                            if (connector?.bleDevice?.isConnected() == true) {
                                scaleManager.connector?.sendUserInfo(userInfo)
                            }
                            // Scale data and status go to the view model's listeners, which are
                            // what weightObserver ends up reacting to.
                            scaleManager.dataListener = viewModel.scaleDataListener
                            scaleManager.statusListener = viewModel.scaleStatusListener

                            if (TextUtils.isEmpty(null)) {
                                Log.d("ScaleManager", "Enter mustConnectBlueAddress as an empty error.Setup failed")
                            } else if (!BluetoothAdapter.checkBluetoothAddress(null)) {
                                Log.d("ScaleManager", "The address string entered is not a bluetooth address")
                            } else {
                                if (scaleManager.connector?.bleDevice?.isConnected() == true) {
                                    val bleDevice = scaleManager.connector?.bleDevice
                                    val connectedAddress =
                                        if (bleDevice != null && bleDevice.device != null && bleDevice.isConnected()) {
                                            bleDevice.device.address
                                        } else {
                                            null
                                        }
                                    if (!TextUtils.equals(connectedAddress, null)) {
                                        scaleManager.connector?.disconnect()
                                    }
                                }
                                scaleManager.mustConnectAddress = null
                            }

                            // isWorking keeps a second call from starting another scan while one
                            // is running.
                            if (scaleManager.isWorking) {
                                Log.d("ScaleManager", "ScaleManager\u5df2\u7ecf\u5728\u5de5\u4f5c\u4e86")
                            } else {
                                scaleManager.isWorking = true
                                scaleManager.startScan()
                                // Any pending message 2 is removed before a new one is scheduled
                                // 7000 ms ahead, so at most one is queued from here.
                                scaleManager.handler?.removeMessages(2)
                                scaleManager.sendMessageDelayed(2, 7000L)
                            }
                        }

                        // Binds the BLE service used by the bascule measurer
                        val application: Context = mActivity.application
                        // The instruction subtitle is stored on the measurer only when the service
                        // is bound in this run.
                        val message = application.getString(R.string.txt_intructions_bascule_subtitle)
                        val measurer = basculeViewModel.measurer
                        // serviceIntent also marks the service as bound: it is bound once until
                        // WeightViewModel.disconnect unbinds it, however often startMeasurement runs.
                        if (measurer.serviceIntent == null) {
                            measurer.message = message
                            val bleSdk = BleSdk.getInstance()
                            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                                application.packageName
                                bleSdk.initialized = true
                            } else {
                                bleSdk.initialized = true
                            }
                            // The binding uses the application context with BIND_AUTO_CREATE, so
                            // the service is created if it is not running. The binding is not tied
                            // to this view and lasts until disconnect.
                            val serviceIntent = Intent(application, ELinkBleServer::class.java)
                            measurer.serviceIntent = serviceIntent
                            application.bindService(serviceIntent, measurer.serviceConnection, Context.BIND_AUTO_CREATE)
                        }
                    }
                } else {
                    // The outcome is handled by enableBluetoothLauncher, which restarts the chain
                    // from startScan.
                    val enableBL = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    enableBluetoothLauncher.launch(enableBL)
                }
            } else {
                // The user returns through enableLocationLauncher, which rechecks GPS before
                // scanning.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                enableLocationLauncher.launch(intent)
            }
        }
    }

    /**
     * Shows the error dialog only when no dialog is held in infoDialog. Retry runs startScan,
     * which clears the field, and cancel finishes the activity.
     */
    private fun showErrorDialog(@StringRes errorMessage: Int) {
        if (infoDialog == null) {
            val confirmationData = ConfirmationData(
                getString(R.string.txt_weigh_error_title),
                getString(errorMessage),
                getString(R.string.btn_txt_retry),
                object : DialogActionListener {
                    override fun onAccept() {
                        startScan()
                    }

                    override fun onCancel() {
                        activity?.finish()
                    }
                },
                dialogTheme
            )
            val dialog = ConfirmationDialog().apply {
                data = confirmationData
            }
            // The dialog is stored before it is shown, so errors arriving in the meantime do not
            // stack a second dialog.
            infoDialog = dialog
            dialog.show(parentFragmentManager, "")
        }
    }
}
