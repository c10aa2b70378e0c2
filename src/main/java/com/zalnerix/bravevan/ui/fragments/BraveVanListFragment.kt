/*
 * Shows a list of onboarding tasks and a progress snackbar. The tasks come either from the
 * navigation arguments or from a load started through BraveVanListViewModel. Two field observers
 * link the view model's LiveData to the binding: one fills the RecyclerView, the other updates the
 * snackbar. The binding colors are set in onCreateView, and navController is set in onViewCreated
 * before any task can be shown.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.extensions.gone

import ui.adapters.OnBoardingTaskAdapter
import databinding.FragmentInductionAssistantListBinding
import app.ui.navigation.BraveVanListFragmentArgs
import app.bravevan.viewmodel.BraveVanListViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class BraveVanListFragment : Fragment() {
    private val navArgs: BraveVanListFragmentArgs by navArgs()

    private lateinit var binding: FragmentInductionAssistantListBinding
    /**
     * Set in onViewCreated; showTasks passes it to the adapter, so it must be set before any tasks
     * are shown.
     */
    lateinit var navController: NavController

    private val viewModel: BraveVanListViewModel by viewModel()

    /**
     * A non-null list is converted to an array and shown, while null shows a generic error toast;
     * both outcomes then hide the progress bar.
     */
    private val tasksObserver = Observer<OnBoardingTaskList?> {
        it?.let {
            showTasks(it.toTypedArray())
        } ?: run {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
        binding.progressBar.visibility = View.GONE
        binding.layoutContent.gone()
    }

    /**
     * Acts only for values 1 to 99, so 0 and 100 leave the snackbar as it was; for example, 42
     * sets the label to "42%" and the bar to 42. Every value in range attaches the listeners again
     * and replays the slide-up animation.
     */
    private val progressObserver = Observer<Int> { progress ->
        if (progress in 1..99) {
            binding.snackbarBraveVan.buttonClose.setOnClickListener {
                binding.snackbarBraveVan.root.visibility = View.GONE
            }
            // Consumes clicks on the snackbar so they don't reach the views underneath
            binding.snackbarBraveVan.root.setOnClickListener { }
            binding.snackbarBraveVan.textProgress.text = "$progress%"
            binding.snackbarBraveVan.progressBar.progress = progress
            val slideUp =
                AnimationUtils.loadAnimation(binding.snackbarBraveVan.root.context, R.anim.anim_bottom_up)
            binding.snackbarBraveVan.root.startAnimation(slideUp)
            binding.snackbarBraveVan.root.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen-view event once for each fragment creation, not for each view
        // recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskList", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInductionAssistantListBinding.inflate(layoutInflater)
        // The colors come from the settings repository and are bound before the view is returned;
        // showTasks later reads mainColor back from the binding.
        binding.mainColor = viewModel.settingsRepository.appColors.mainColor
        binding.secondaryColor = viewModel.settingsRepository.appColors.secondaryColor
        return binding.root
    }

    override fun onDestroyView() {
        // The observers are fields, so the same instances are detached here and registered again
        // in onViewCreated if the view is recreated.
        viewModel.actionsLiveData.removeObserver(tasksObserver)
        viewModel.progressLiveData.removeObserver(progressObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the observers are attached, because showTasks hands navController to the
        // adapter.
        navController = Navigation.findNavController(view)
        binding.recyclerViewTasks.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewTasks.setHasFixedSize(true)
        binding.headerToolbar.setOnClickLeftListener { requireActivity().finish() }
        binding.buttonFinish.setOnClickListener { requireActivity().finish() }
        binding.buttonBack.setOnClickListener { navController.popBackStack() }
        // Both observers are tied to the view lifecycle and attached before the load starts, so
        // its results reach them.
        viewModel.actionsLiveData.observe(viewLifecycleOwner, tasksObserver)
        viewModel.progressLiveData.observe(viewLifecycleOwner, progressObserver)
        // Tasks passed as arguments are shown directly; otherwise they are loaded
        if(navArgs.onBoardingTaskList.isNullOrEmpty()) {
            viewModel.getOnboardingTasksAndProgressAsync()
        } else {
            // The argument is read again here, so the safe call keeps the null case out even after
            // the emptiness check.
            navArgs.onBoardingTaskList?.run {
                showTasks(this)
                binding.progressBar.visibility = View.GONE
                binding.layoutContent.gone()
            }
        }

    }

    /**
     * Replaces the adapter on every call, giving it the date format and time zone from the
     * settings repository.
     */
    private fun showTasks(tasks: Array<OnBoardingTask>) {
        binding.recyclerViewTasks.adapter =
            OnBoardingTaskAdapter(tasks, navController, viewModel.settingsRepository.getUnitsConfig().date, viewModel.settingsRepository.getTimeZone(), binding.mainColor)
    }
}
