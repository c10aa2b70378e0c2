/*
 * Opens one health test screen, picked from the navigation arguments, inside a navigation host and
 * shows an info snackbar for some test types. onCreate inflates the layout, logs an analytics
 * event and moves the nav controller to that test's destination with a title from getTestName. It
 * then loads the snackbar's stored visibility from preferences into the view model's LiveData,
 * which snackVisibilityObserver watches. The observer fills in and slides in the snackbar, and
 * hideSnackbar slides it out. A sign-off broadcast finishes the activity, and onDestroy removes
 * both the observer and the receiver.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs

import healthtest.HealthTestActivityArgs

import ui.base.ScaledAppCompatActivity

import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

import databinding.ActivityHealthTestBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodel.HealthTestViewModel

class HealthTestActivity : ScaledAppCompatActivity() {
    /**
     * Assigned first thing in onCreate, before the observer is registered; the snackbar observer
     * and hideSnackbar both use it, so neither may run before onCreate.
     */
    lateinit var binding: ActivityHealthTestBinding
    /**
     * Taken from the NavHostFragment in the layout; each navigate call in onCreate goes through
     * it.
     */
    lateinit var navController: NavController

    private val healthTestViewModel: HealthTestViewModel by viewModel()
    /**
     * Read lazily from the launching intent's extras; typeHealthTest picks the branch in onCreate,
     * in the observer and in getTestName.
     */
    val testData: HealthTestActivityArgs by navArgs()

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it only receives while
     * this activity exists.
     */
    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // Other actions and a null intent are ignored; only this action closes the screen.
                if (it.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                    finish()
                }
            }
        }
    }

    /**
     * Only a true value does anything; a false value returns at once, so hiding happens only
     * through hideSnackbar, not by this observer.
     */
    private val snackVisibilityObserver = Observer<Boolean> { isSnackVisible ->
        if (!isSnackVisible) return@Observer

        // The selected and secondary indexes are copied from the view model's current state each
        // time the snackbar is shown.
        val currentIndexes = healthTestViewModel.state.indexes
        binding.snackbarHealthTest.selectedIndex = currentIndexes.selectedIndex
        binding.snackbarHealthTest.secondaryIndex = currentIndexes.secondaryIndex
        // Icon, close button and title text all dismiss the snackbar the same way.
        binding.snackbarHealthTest.icon.setOnClickListener { hideSnackbar() }
        binding.snackbarHealthTest.closeButton.setOnClickListener { hideSnackbar() }
        binding.snackbarHealthTest.snackTitleText.setOnClickListener { hideSnackbar() }

        // A non-null description from the arguments replaces the default explanation text; types
        // with no branch here keep whatever title and message the snackbar already holds.
        when (testData.healthTestArguments.typeHealthTest) {
            ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_blood_pressure_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_blood_pressure_test)
            }

            ProfileTabCustomizationType.ONE_RM_TEST -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_strength_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_strength_test)
            }

            ProfileTabCustomizationType.VO2_MAX_TEST -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_vo2_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_vo2_test)
            }

            ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_flexibility_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_flexibility_test)
            }

            ProfileTabCustomizationType.ROCKPORT_TEST -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_rockport_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_rockport_test)
            }

            ProfileTabCustomizationType.COOPER_TEST -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_cooper_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_cooper_test)
            }

            ProfileTabCustomizationType.MEASUREMENTS -> {
                binding.snackbarHealthTest.titleText.text = getString(R.string.txt_measurements_snack_title)
                binding.snackbarHealthTest.messageText.text = testData.healthTestArguments.description ?: getString(R.string.txt_explanation_measurements_test)
            }

            else -> {}
        }

        // Starts the bottom-up slide and makes the view visible in the same step.
        with(binding.snackbarHealthTest.root) {
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_bottom_up)
            startAnimation(anim)
            isVisible = true
        }
    }

    /**
     * Super writes its state first, then the bundle is emptied, so nothing saved here reaches a
     * recreated activity and onCreate rebuilds from the navigation arguments again.
     */
    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        oldInstanceState.clear()
    }

    /**
     * Order matters: layout and nav controller first, then the observer, then navigation, then the
     * snackbar value, and the receiver last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if fragmentNavHost is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        // Tied to this activity's lifecycle, so a value set later in onCreate reaches the observer
        // once the activity is started.
        healthTestViewModel.snackVisibility.observe(this, snackVisibilityObserver)
        // Each handled type logs its own event, builds the title with getTestName and passes it
        // under the "title" key; any other type calls finish().
        when (testData.healthTestArguments.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                val title = getTestName()
                // Navigation only happens when the current destination has this action, because
                // navigate throws for an unknown action; without it nothing moves. The same guard
                // is repeated in each branch below.
                navController.currentDestination?.getAction(R.id.nav_to_weiging_history)?.let {
                    navController.navigate(R.id.nav_to_weiging_history, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.PAR_Q -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Parq", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_parq_test)?.let {
                    navController.navigate(R.id.nav_to_parq_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.FOLLOW_UP -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_tracing_test)?.let {
                    navController.navigate(R.id.nav_to_tracing_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_nutritional_analysis_test)?.let {
                    navController.navigate(R.id.nav_to_nutritional_analysis_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.MICROFIT_BATTERY -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_microfit_test)?.let {
                    navController.navigate(R.id.nav_to_microfit_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_measurement", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_measurements_test)?.let {
                    navController.navigate(R.id.nav_to_measurements_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_rockport_test)?.let {
                    navController.navigate(R.id.nav_to_rockport_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_cooper_test)?.let {
                    navController.navigate(R.id.nav_to_cooper_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_flexibility_test)?.let {
                    navController.navigate(R.id.nav_to_flexibility_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.VO2_MAX_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_vO2_test)?.let {
                    navController.navigate(R.id.nav_to_vO2_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.ONE_RM_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Strength", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_strength_test)?.let {
                    navController.navigate(R.id.nav_to_strength_test, Bundle().apply { putString("title", title) })
                }
            }

            ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                val title = getTestName()
                navController.currentDestination?.getAction(R.id.nav_to_blood_pressure_test)?.let {
                    navController.navigate(R.id.nav_to_blood_pressure_test, Bundle().apply { putString("title", title) })
                }
            }

            else -> finish()
        }

        // Restores the stored visibility of the info snackbar for the selected test type
        val viewModel = healthTestViewModel
        // A null type gives a null ordinal, which matches no branch, so snackVisibility is not set
        // here.
        val type = testData.healthTestArguments.typeHealthTest
        val repository = viewModel.repository
        val snackVisibility = viewModel.snackVisibility
        // The enum ordinal picks which stored preference key to read; ordinals without a branch
        // leave snackVisibility untouched and the snackbar hidden.
        when (type?.ordinal) {
            4 -> {
                val preferences = repository.infoMessagePreferences
                // A missing key reads as true, so the snackbar shows until something stores false.
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType4, true)
            }

            2 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType2, true)
            }

            0 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType0, true)
            }

            3 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType3, true)
            }

            10 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType10, true)
            }

            1 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType1, true)
            }

            6 -> {
                val preferences = repository.infoMessagePreferences
                snackVisibility.value = preferences.sharedPreferences.getBoolean(preferences.snackKeyType6, true)
            }
        }

        val intentFilter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // Registered as not exported, so only broadcasts sent from inside the app can match the
        // filter.
        ContextCompat.registerReceiver(this, signOffReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Removing the observer and unregistering come before super.onDestroy(); unregisterReceiver
     * throws if the receiver was never registered, which onCreate prevents by always registering.
     */
    override fun onDestroy() {
        healthTestViewModel.snackVisibility.removeObserver(snackVisibilityObserver)
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    /**
     * Slides the snackbar down and hides it; it changes neither snackVisibility nor the stored
     * preference, so the next onCreate reads the same stored value.
     */
    fun hideSnackbar() =
        with(binding.snackbarHealthTest.root) {
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_bottom_down)
            startAnimation(anim)
            isVisible = false
        }

    /**
     * A non-null nameTest from the arguments always wins; otherwise the type picks a string
     * resource, and types without a branch fall to the else branch.
     */
    fun getTestName(): String =
        testData.healthTestArguments.nameTest ?: when (testData.healthTestArguments.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)

            ProfileTabCustomizationType.PAR_Q -> getString(R.string.txt_parq_test_title)

            ProfileTabCustomizationType.FOLLOW_UP -> getString(R.string.txt_tracing_test_title)

            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)

            ProfileTabCustomizationType.MICROFIT_BATTERY -> getString(R.string.txt_microfit_title)

            ProfileTabCustomizationType.MEASUREMENTS -> getString(R.string.txt_measurements_title)

            ProfileTabCustomizationType.ROCKPORT_TEST -> getString(R.string.txt_rockport_title)

            ProfileTabCustomizationType.COOPER_TEST -> getString(R.string.txt_cooper_title)

            ProfileTabCustomizationType.FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)

            ProfileTabCustomizationType.VO2_MAX_TEST -> getString(R.string.txt_vO2_title)

            ProfileTabCustomizationType.ONE_RM_TEST -> getString(R.string.txt_strength_title)

            ProfileTabCustomizationType.BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)

            else -> ""
        }
}
