/*
 * Lists the available questionnaires and hands navigation to the list adapter. onViewCreated
 * stores the nav controller, wires the header, prepares the list, attaches questionnaireObserver
 * and starts requestQuestionnaires. Each emitted StateQuestionnaire replaces the list adapter with
 * a new one built from that state, the nav controller and the tint colour. onResume redraws any
 * existing adapter.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.QuestionnaireListAdapter
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import questionnaires.induction.flows.SelectQuestionnairesViewModel
import app.form.AssistantListBindingBase
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectQuestionnairesFragment : Fragment() {

    private val viewModel: SelectQuestionnairesViewModel by viewModel()

    private lateinit var binding: AssistantListBindingBase

    private lateinit var navController: NavController
    /**
     * Null until the first state arrives.
     */
    private var adapter: QuestionnaireListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AssistantListBindingBase.inflate(layoutInflater)
        // The colour stored here is read back as binding.tintColor when each adapter is built.
        binding.setTintColor(viewModel.settingsRepository.colorInfo.primaryColor)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.stateList.removeObserver(questionnaireObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Redraws rows when the user returns to this screen; before the first state arrives,
        // nothing happens.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before the observer is attached, because questionnaireObserver passes
        // navController to each new adapter.
        navController = view.findNavController()
        binding.header.setOnClickLeftListener {
            activity?.onBackPressed()
        }
        binding.header.setOnClickRightListener {
            activity?.onBackPressed()
        }
        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            // Tells the RecyclerView that changes in the adapter's content do not change its own
            // size.
            setHasFixedSize(true)
        }
        with(viewModel) {
            stateList.observe(viewLifecycleOwner, questionnaireObserver)
            // Runs in the view model's scope; results come back through stateList.
            viewModelScope.launch {
                requestQuestionnaires()
            }
        }
    }

    /**
     * Builds a new adapter for each emission instead of updating the old one, then hides the
     * spinner and slides the list in.
     */
    private val questionnaireObserver = Observer<StateQuestionnaire> {
        adapter = QuestionnaireListAdapter(it, navController, binding.tintColor).also { adapter ->
            binding.list.adapter = adapter
        }
        binding.progressBar.visibility = View.GONE
        AppHelpers.slideIn(binding.list)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
