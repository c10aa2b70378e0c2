/*
 * Drives the induction survey screen from view-model LiveData. The form stream builds a paged
 * form, and the validity stream enables the continue button. The send-result stream either starts
 * an assistant coroutine or leaves the screen, and the onboarding task list either opens the
 * brave-van flow or leaves. Leaving means navigating to the home activity while the induction
 * destination is still current, then finishing the host activity. onViewCreated attaches the
 * observers, starts the form load and registers the view model's receiver; onDestroyView undoes
 * these, so the two must stay paired.
 */
package com.zalnerix.questionnaires.ui.fragments

import adapters.FormPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.form.InductionFormBindingBase
import app.fragments.BraveVanArgs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import receivers.ReceiverEffect
import questionnaires.induction.flows.InductionFormViewModel

class InductionFormFragment : Fragment() {

    /**
     * Assigned in onViewCreated before any observer or click listener is attached, since all of
     * them read it.
     */
    lateinit var navController: NavController
    /**
     * Created in onCreateView and read by every observer, which are attached only after this
     * assignment.
     */
    lateinit var binding: InductionFormBindingBase

    val viewModel: InductionFormViewModel by inject()

    /**
     * Enables the continue button from the form's validity stream.
     */
    private inner class ButtonEnabledObserver : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            binding.button.isEnabled = value
        }
    }

    private inner class FormObserver : Observer<FormMapper.CompleteForm?> {
        override fun onChanged(value: FormMapper.CompleteForm?) {
            // The spinner is hidden in both cases; a null form means there is nothing to show, so
            // the screen is left.
            binding.loadingLayout.visibility = View.GONE
            if (value != null) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                val adapter = FormPagerAdapter(value, true, primaryColor = binding.primaryColor)
                binding.pager.adapter = adapter
                // The mediator is attached only when pages exist, and its empty tab callback gives
                // the tabs no text or icon.
                if (value.pages.isNotEmpty()) {
                    TabLayoutMediator(
                            binding.pageIndicator,
                            binding.pager,
                            { _, _ -> }
                    ).attach()
                }
                // Each page is offset by its position times -(2 × dimen_28_dp + dimen_16_dp); with
                // pixel values of 28 and 16, a page at position 1 moves 72 px left and one at -1
                // moves 72 px right.
                binding.pager.setPageTransformer { view, position ->
                    val offset = position * -(2 * resources.getDimension(com.Zaltalin.TgApp.R.dimen.dimen_28_dp) + resources.getDimension(com.Zaltalin.TgApp.R.dimen.dimen_16_dp));
                    view.translationX = offset
                }

                // Each new form jumps back to the first page without animation.
                binding.pager.setCurrentItem(0, false)
            } else {
                // Navigation runs only while the induction destination is current, so a repeated
                // emission does not navigate twice; the activity is finished either way.
                if (navController.currentDestination?.id == R.id.inductionFragment) {
                    navController.navigate(R.id.homeActivity)
                }
                activity?.finish()
            }
        }
    }

    private inner class CreateAssistantObserver : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_InductionSurvey_CrearAsistente", null)
                // The coroutine runs in the view model's scope, so it outlives this fragment's
                // view.
                viewModel.viewModelScope.launch { viewModel.braveVanCoroutine() }
            } else {
                if (navController.currentDestination?.id == R.id.inductionFragment) {
                    navController.navigate(R.id.homeActivity)
                }
                activity?.finish()
            }
        }
    }

    private inner class TaskListObserver : Observer<OnBoardingTaskList?> {
        override fun onChanged(taskList: OnBoardingTaskList?) {
            if (taskList != null) {
                // This if-expression yields Unit, except when the list is empty and no activity is
                // attached, where activity?.finish() yields null.
                val handled = if (taskList.isEmpty()) {
                    if (navController.currentDestination?.id == R.id.inductionFragment) {
                        navController.navigate(R.id.homeActivity)
                    }
                    activity?.finish()
                } else {
                    // A non-empty list becomes the steps of the brave-van config, with the first
                    // flag set to true.
                    val braveVanConfigData = BraveVanConfigData(true, steps = taskList)
                    val action = BraveVanArgs(inductionConfigData = braveVanConfigData)
                    // The action is used only when the current destination defines it, so a late
                    // emission after leaving does nothing.
                    if (navController.currentDestination?.getAction(R.id.action_inductionFragment_to_braveVan) != null) {
                        navController.navigate(action)
                    }
                    Unit
                }
                // Without an activity to finish, fall through to the leaving path below
                if (handled != null) {
                    return
                }
            }
            // Reached for a null task list, or for an empty list with no attached activity.
            if (navController.currentDestination?.id == R.id.inductionFragment) {
                navController.navigate(R.id.homeActivity)
            }
            activity?.finish()
        }
    }

    /**
     * Each observer is kept in a field so that onDestroyView removes the same instance it
     * registered.
     */
    private val buttonEnabledObserver = ButtonEnabledObserver()
    private val formObserver = FormObserver()
    private val createAssistantObserver = CreateAssistantObserver()
    private val taskListObserver = TaskListObserver()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionSurvey", null)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InductionFormBindingBase.inflate(layoutInflater)
        // Theme colours from the settings repository are placed on the binding before the root is
        // returned.
        binding.primaryColor = viewModel.settingsRepository.colorInfo.primaryColor
        binding.secondaryColor = viewModel.settingsRepository.colorInfo.secondaryColor

        return binding.root
    }

    override
    fun onDestroyView() {
        // Unregisters the receiver that onViewCreated registered; if no activity is attached,
        // nothing is unregistered.
        activity?.unregisterReceiver(viewModel.receiver.value)
        viewModel.formResult.removeObserver(formObserver)
        viewModel.questionsValidity.removeObserver(buttonEnabledObserver)
        viewModel.sendResult.removeObserver(createAssistantObserver)
        viewModel.onBoardingTasks.removeObserver(taskListObserver)
        super.onDestroyView()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            navController.navigate(R.id.action_backstack_to_home_from_induction)
        }

        binding.header.headerTitleDoubleText.text = getString(com.Zaltalin.TgApp.R.string.txt_welcome)
        binding.header.headerSubtitleDoubleText.text = getString(com.Zaltalin.TgApp.R.string.txt_lets_start)
        binding.button.setOnClickListener {
            // The answers are saved through the view model before navigating to the create step.
            viewModel.saveInductionFormAnswers()
            navController.navigate(R.id.action_inductionFragment_to_createStep, null)
        }

        binding.subtitleText.setOnClickListener {
            navController.navigate(R.id.action_backstack_to_home_from_induction)
        }

        // Observers are attached after navController is set, because several of them navigate.
        viewModel.formResult.observe(viewLifecycleOwner, formObserver)
        viewModel.questionsValidity.observe(viewLifecycleOwner, buttonEnabledObserver)
        viewModel.sendResult.observe(viewLifecycleOwner, createAssistantObserver)
        viewModel.onBoardingTasks.observe(viewLifecycleOwner, taskListObserver)
        val braveVanPreferences = viewModel.braveVanPreferences
        // Writes false under the view model's brave-van preference key every time the view is
        // created; apply commits it asynchronously.
        braveVanPreferences.preferences.edit().putBoolean(braveVanPreferences.key, false).apply()
        viewModel.viewModelScope.launch { viewModel.inductionFormDataLoader() }
        // Registers the view model's receiver on the host activity using the shared ReceiverEffect
        // filter.
        activity?.registerReceiver(viewModel.receiver.value, ReceiverEffect.intentFilter)
    }
}
