/*
 * Loads the self-training templates through TrainingViewModel and shows them in a recycler, and
 * the adapter reports clicks, refreshes and filter changes back through ObsaLinCallback.
 * onViewCreated registers two observers and then starts the load. loadingObserver builds the
 * adapter from the full model, and listObserver later swaps filtered items into that same adapter.
 * A template click navigates to its session list and broadcasts the routine-close action.
 */
package com.zalnerix.training.obsalin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.obsalin.TemplateHeader
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.Zaltalin.TgApp.R
import app.training.adapter.ObsaLinAdapter
import app.training.adapter.ObsaLinCallback
import app.databinding.AbstractRecyclerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.viewmodel.TrainingViewModel
import java.util.ArrayList

class ObsaLinFragment : Fragment(), ObsaLinCallback {

    private val trainingViewModel: TrainingViewModel by viewModel()
    private lateinit var binding: AbstractRecyclerBinding
    private lateinit var navController: NavController
    /**
     * Stays null until loadingObserver creates it, so listObserver drops any filtered results that
     * arrive before the model.
     */
    private var adapter: ObsaLinAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractRecyclerBinding.inflate(layoutInflater)
        binding.progressValue = trainingViewModel.state.themeConfig.primaryColor
        return binding.root
    }

    override fun onDestroyView() {
        trainingViewModel.viewStateLiveData.removeObserver(loadingObserver)
        trainingViewModel.activeSelfTemplate.removeObserver(listObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.recyclerView.setHasFixedSize(true)

        trainingViewModel.viewStateLiveData.observe(viewLifecycleOwner, loadingObserver)

        trainingViewModel.activeSelfTemplate.observe(viewLifecycleOwner, listObserver)

        trainingViewModel.getSelftTrainingList()
    }

    /**
     * Attach data to the recycler view
     */
    private val loadingObserver = Observer<ObsaLinModel?> { response ->
        binding.loadingFrame.visibility = View.GONE
        // A null model shows the generic error toast instead; the loading frame is hidden in
        // either case.
        response?.let {
            adapter =
                context?.let {
                    ObsaLinAdapter(
                        it,
                        response,
                        childFragmentManager,
                        this,
                        trainingViewModel.state.themeConfig.primaryColor
                    )
                }
            binding.recyclerView.adapter = adapter
            AppHelpers.slideIn(binding.recyclerView)
        } ?: run {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Replaces the adapter's items, keeping the item at position 0
     */
    private val listObserver = Observer<ArrayList<Pair<Template, Objective>>> { response ->
        adapter?.let {
            // The removal is announced before the list changes, so itemCount still counts the old
            // items. For example, with itemCount 6 the removal covers positions 1 to 5, and the
            // insert after the refill uses the new count.
            it.notifyItemRangeRemoved(1, it.itemCount - 1)
            it.filterActive = true
            it.filterList.clear()
            it.filterList.addAll(response)
            it.notifyItemRangeInserted(1, it.itemCount - 1)
        }
    }

    /**
     * Let's navigate to detail list
     */
    override fun onTemplateClicked(template: Template) {
        navController.run {
            val id = template.id
            // The guard keeps navigate from throwing when the current destination has no such
            // action; the broadcast below is sent whether or not navigation happened.
            if (currentDestination?.getAction(
                    R.id.action_to_self_training_list_sessions
                ) != null
            ) {
                val bundle = Bundle()
                bundle.putInt("idWorkoutHeader", id)
                navigate(R.id.action_to_self_training_list_sessions, bundle)
            }
        }
        activity?.sendBroadcast(
            Intent(
                "com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"
            )
        )
    }

    /**
     * Runs the refresh on the main thread after a short delay
     */
    override fun onRefresh() = onRefresh(DEFAULT_VALUE, trainingViewModel.state.language)

    /**
     * Passes the objective id and search text straight to the view model without touching the
     * adapter here.
     */
    override fun onFilterChanged(objectiveId: Int, search: String) = trainingViewModel.filterTemplates(objectiveId, search)

    /**
     * Calls getSelfIdCategoryName with both values 200 ms later on the main looper; the
     * parameterless onRefresh supplies DEFAULT_VALUE, 0, as measurementUnit, together with the
     * state's language.
     */
    fun onRefresh(measurementUnit: Int, language: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            trainingViewModel.getSelfIdCategoryName(measurementUnit, language)
        }, 200)
    }

    /**
     * Delegates to the host activity's back handling; once the fragment is detached, activity is
     * null and nothing happens.
     */
    fun onBackPressed() {
        activity?.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
