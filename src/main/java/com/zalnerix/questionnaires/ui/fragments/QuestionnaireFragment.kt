/*
 * Shows one questionnaire, chosen through navigation arguments, as a paged form and saves its
 * answers. onViewCreated fills the header, wires the buttons, attaches three observers to the view
 * model's LiveData, starts the form request and registers a receiver; onDestroyView undoes the
 * receiver and the observers. The loaded form reaches formObserver through formState, which builds
 * the pager and tabs. loadingState drives the action button on the last page, and saveState
 * carries the save result to errorObserver, which either leaves the screen or restores the form.
 * onCreateView must run first, because every listener and observer reads the lateinit binding.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.fragments.QuestionnaireFragmentArgs
import app.fragments.NextPageClickListener
import questionnaires.induction.flows.QuestionnaireViewModel
import app.form.FormButtonsBindingBase
import adapters.FormPagerAdapter
import receivers.ReceiverEffect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireFragment : Fragment() {

    val viewModel: QuestionnaireViewModel by viewModel()

    /**
     * Set only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormButtonsBindingBase

    private val navArgs by navArgs<QuestionnaireFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormButtonsBindingBase.inflate(layoutInflater)
        // Both colours come from the view model's settings repository, so the theme follows stored
        // settings rather than fixed resources.
        binding.setPrimaryColor(viewModel.settingsRepository.colorInfo.primaryColor)
        binding.setSecondaryColor(viewModel.settingsRepository.colorInfo.secondaryColor)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the registerReceiver call at the end of onViewCreated and must pass the same
        // adapter value, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        activity?.unregisterReceiver(viewModel.adapter.value)
        // Detaches the three observers attached in onViewCreated before the view goes away.
        viewModel.formState.removeObserver(formObserver)
        viewModel.loadingState.removeObserver(nextEnabledObserver)
        viewModel.saveState.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.formContent.nameText.text = navArgs.questionnaireSelected.name
        // The description is shown only when it is present and non-empty: null takes the run
        // branch, and "" takes the let branch but still gets GONE.
        navArgs.questionnaireSelected.description?.let {
            binding.formContent.descriptionText.text = it
            binding.formContent.descriptionText.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
        } ?: run {
            binding.formContent.descriptionText.visibility = View.GONE
        }
        binding.actionButton.setOnClickListener(backClickListener)
        // A step of -1 moves back one page.
        binding.leftButton.setOnClickListener(NextPageClickListener(this, -1))
        // The toolbar's back and close buttons both act like the system back button.
        binding.formContent.toolbar.toolbarBinding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.formContent.toolbar.toolbarBinding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        viewModel.formState.observe(viewLifecycleOwner, formObserver)
        viewModel.loadingState.observe(viewLifecycleOwner, nextEnabledObserver)
        viewModel.saveState.observe(viewLifecycleOwner, errorObserver)
        val idQuestionnaire = navArgs.questionnaireSelected.idQuestionnaire
        // Only a non-null, non-empty completion date counts: null or "" gives false.
        val formAvailable = !navArgs.questionnaireSelected.completedOn.isNullOrEmpty()
        // The request runs in the view model's scope, so it is not cancelled when this view is
        // destroyed; its result arrives through formState.
        viewModel.viewModelScope.launch {
            viewModel.requestQuestionnaire(formAvailable, idQuestionnaire)
        }

        // Registered after the observers are attached, and undone in onDestroyView.
        activity?.registerReceiver(viewModel.adapter.value, ReceiverEffect.intentFilter)
    }

    /**
     * Saves the answers: the content and buttons give way to the spinner until errorObserver
     * hears back.
     */
    val backClickListener = View.OnClickListener {
        binding.formContent.progressBar.visibility = View.VISIBLE
        binding.formContent.frameContent.visibility = View.GONE
        binding.buttonsLayout.visibility = View.GONE
        viewModel.saveQuestionnaire()
    }

    /**
     * Hides the spinner in both cases; a null form only raises a generic error toast and leaves
     * the pager without an adapter.
     */
    private val formObserver = Observer<FormMapper.CompleteForm?> { form ->
        binding.formContent.progressBar.visibility = View.GONE
        form?.let {
            binding.buttonsLayout.startAnimation(
                AnimationUtils.loadAnimation(binding.buttonsLayout.context, R.anim.anim_bottom_up)
            )
            binding.buttonsLayout.visibility = View.VISIBLE
            val adapter = FormPagerAdapter(
                form = form,
                formOption = viewModel.formOption,
                primaryColor = viewModel.settingsRepository.colorInfo.primaryColor,
            )
            binding.formContent.pager.adapter = adapter
            // The callback gets this fragment and the current form, so it sees the page list of
            // this emission.
            binding.formContent.pager.registerOnPageChangeCallback(QuestionnairePageCallback(this, form))

            // Tabs are attached only when the form has pages; the empty configure lambda leaves
            // each tab without text or icon.
            if (form.pages.isNotEmpty()) {
                TabLayoutMediator(
                    binding.formContent.tabLayout,
                    binding.formContent.pager
                ) { _, _ -> }.attach()
            }
            AppHelpers.slideIn(binding.formContent.frameContent)
        }
            ?: Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * true means the save went through and the screen is left; false brings back the content and
     * buttons hidden by backClickListener and shows a toast.
     */
    private val errorObserver = Observer<Boolean> { update ->
        binding.formContent.progressBar.visibility = View.GONE
        if (update) {
            activity?.onBackPressed()
        } else {
            binding.formContent.frameContent.visibility = View.VISIBLE
            binding.buttonsLayout.startAnimation(
                AnimationUtils.loadAnimation(binding.buttonsLayout.context, R.anim.anim_bottom_up)
            )
            binding.buttonsLayout.visibility = View.VISIBLE
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The loading flag is applied only on the last page: with 3 pages, only currentItem 2 changes
     * the action button, and other pages leave it as it was.
     */
    private val nextEnabledObserver = Observer<Boolean> {
        viewModel.formState.value?.let { form ->
            if (binding.formContent.pager.currentItem == form.pages.size - 1) {
                binding.actionButton.isEnabled = it
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
