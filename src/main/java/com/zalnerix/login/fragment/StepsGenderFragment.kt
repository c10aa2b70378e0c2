/*
 * Shows the gender step of sign-up. onCreateView inflates the binding with the primary and button
 * text colours, and onViewCreated sets the progress bar and step header. It then wires the gender
 * field, the next, back and continue buttons to listener objects, each given this fragment and an
 * integer code.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.customapp.CustomAppRepository
import app.register.navigation.GenderViewModel
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ViewClickHandler
import app.login.binding.FragmentStepsGenderBinding
import com.Zaltalin.TgApp.R
import org.koin.android.ext.android.inject
import ui.click.ClickListener
import app.chat.listeners.ClickDispatcher

class StepsGenderFragment : Fragment() {

    private lateinit var binding: FragmentStepsGenderBinding
    lateinit var navController: NavController
    /**
     * viewModel delegates to this public lazy field, so both read the same parsed navigation
     * arguments.
     */
    @JvmField val args = navArgs<GenderViewModel>()
    private val viewModel by args

    val sessionViewModel: CustomAppRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentStepsGenderBinding.inflate(layoutInflater, container, false)

        binding.selectedTab = sessionViewModel.getPrimaryColorInt()
        binding.buttonTextColor = sessionViewModel.getButtonTextColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // The step is 1 of 3 when complete_register is "true", giving progress 33; otherwise it is
        // 1 of 2, giving 50.
        val totalSteps = if (getString(R.string.complete_register).toBoolean()) 3 else 2
        val currentStep = 1

        //Set progress step and text
        val progressPercentage = (currentStep.toFloat() / totalSteps * 100).toInt()
        binding.progressBar.progress = progressPercentage
        binding.incStepInfo.headerDoubleTextBinding.title.text =
            getString(R.string.txt_steps_sign_up, currentStep, totalSteps)
        binding.incStepInfo.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_are_you_gender)

        binding.autoCompleteTextView.setOnClickListener(ActionClickListener(24, this))

        //listener for button navigation
        binding.nextButton.setOnClickListener(ClickDispatcher(20, this))

        //listener for top arrow navigation
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(ClickListener(20, this))

        binding.continueButton.setOnClickListener(ViewClickHandler(22, this))
    }
}
