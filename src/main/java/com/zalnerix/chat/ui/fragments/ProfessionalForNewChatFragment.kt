/*
 * Shows a list of staff taken from the navigation arguments' category, using a view model that is
 * created with that same list. The view model's staffList LiveData feeds the adapter through
 * staffObserver, while its error and close events go to ErrorObserver and CloseObserver. The
 * adapter calls back through CombinedCallback: onSizeChanged shows the loading frame, stores both
 * ids and asks the view model for a new series by the first id. onResult passes a result string to
 * the view model, and onEmpty goes back. showErrorDialog hides the loading frame and offers a
 * retry that repeats onSizeChanged with the stored ids.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.CombinedCallback
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.binding2.LoadingListBinding
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch
import newchat.CloseObserver
import newchat.ErrorObserver
import app.chat.args.ProfessionalForNewChatActivityArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.ProfessionalsForNewChatAdapter
import chat.viewmodel.ProfessionalChatViewModel

class ProfessionalForNewChatFragment : Fragment(), CombinedCallback {

    /**
     * Set in onCreateView; every later binding!! access needs onCreateView to have run first.
     */
    private var binding: LoadingListBinding? = null
    private val navArgs: ProfessionalForNewChatActivityArgs by navArgs()
    private val viewModel: ProfessionalChatViewModel by viewModel {
        // If the arguments have no category or the category has no staff, the view model starts
        // with an empty list.
        parametersOf(navArgs.category?.staff ?: ArrayList<ProfessionalForNewChat>())
    }
    private var navController: NavController? = null
    // Replaces the adapter's items with the latest staff list
    private val staffObserver: Observer<List<ProfessionalForNewChat>> = Observer { list ->
        adapter?.let {
            // Clearing before adding makes the adapter show exactly the latest list; if the
            // adapter is still null, the update is dropped.
            it.items.clear()
            it.items.addAll(list)
            it.notifyDataSetChanged()
        }
    }
    private var adapter: ProfessionalsForNewChatAdapter? = null
    /**
     * Both stay null until onSizeChanged runs once, and they let the retry in showErrorDialog
     * repeat the last request.
     */
    private var firstId: Int? = null
    private var secondId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingListBinding.inflate(inflater, container, false)
        binding?.setColor(viewModel.settingsRepository.colorInfo.primaryColor)
        return binding!!.root
    }

    override fun onDestroyView() {
        viewModel.staffList.removeObserver(staffObserver)
        super.onDestroyView()
    }

    override fun onResult(result: String) {
        // Launched in the view model's scope, so the work is not tied to this view's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.handleResponseResult(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        val localNavArgs = navArgs
        val color = viewModel.settingsRepository.colorInfo.primaryColor
        adapter = ProfessionalsForNewChatAdapter(
            category = localNavArgs.category,
            delegate = this,
            tintColor = color,
        )
        binding!!.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner ties these subscriptions to the view's lifecycle
        // rather than to the fragment's.
        viewModel.staffList.observe(viewLifecycleOwner, staffObserver)
        viewModel.errorEvents.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.closeEvents.observe(viewLifecycleOwner, CloseObserver(this))
    }

    override fun onEmpty() {
        activity?.onBackPressed()
    }

    override fun onSizeChanged(firstId: Int, secondId: Int) {
        // The loading frame stays visible until showErrorDialog hides it; secondId is only stored
        // here for the retry.
        binding!!.loadingFrame.visibility = View.VISIBLE
        this.firstId = firstId
        this.secondId = secondId
        viewModel.viewModelScope.launch {
            viewModel.getNewSuperSerie(firstId)
        }
    }

    fun showErrorDialog() {
        binding!!.loadingFrame.visibility = View.GONE
        val dataResultScreen = ResultData(
            getString(R.string.txt_ops),
            getString(R.string.txt_something_didnt_go_well),
            getString(R.string.txt_msg_modal_error_try_again),
            null,
            null,
            getString(R.string.btn_txt_try_again),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            TypeResultScreen.DOUBLE_TEXT,
            LevelResultScreen.ERROR,
        )
        dataResultScreen.listener1 = object : ResultScreenFragment.ActionCallback {
            override fun run() {
                // A retry happens only when both ids were recorded. With ids 7 and 3, tapping the
                // button calls onSizeChanged(7, 3), which shows the loading frame again and
                // requests series 7.
                if (firstId != null && secondId != null) {
                    onSizeChanged(firstId!!, secondId!!)
                }
            }
        }
        dataResultScreen.closeAction = object : ResultScreenFragment.ActionCallback {
            override fun run() {
                // Closing the dialog without retrying leaves this screen through back navigation.
                activity?.onBackPressed()
            }
        }

        val resultDialog = ResultScreenFragment()
        resultDialog.resultData = dataResultScreen
        resultDialog.show(parentFragmentManager, "TRY_AGAIN_DIALOG")
    }
}
