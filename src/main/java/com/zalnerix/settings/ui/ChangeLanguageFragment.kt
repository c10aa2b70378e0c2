/*
 * Shows a list of languages, lets the user pick one and submits the choice through
 * ChangeLanguageViewModel. onViewCreated registers four LiveData observers, wires the back and
 * continue buttons, and starts loadLanguages while a progress bar is shown. The list observer
 * builds the RecyclerView adapter, and the loading observer toggles the continue button and
 * redraws that adapter. The sign-off observer either ends the session and leaves the screen or
 * shows an error dialog.
 */
package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.adapter.ChangeLanguageAdapter
import settings.databinding.ChangeLanguageBinding
import settings.viewmodel.ChangeLanguageViewModel

class ChangeLanguageFragment : Fragment() {

    lateinit var binding: ChangeLanguageBinding
    val viewModel by viewModel<ChangeLanguageViewModel>()
    private var adapter: ChangeLanguageAdapter? = null
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ChangeLanguageBinding.inflate(layoutInflater).apply {
            titles = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
            subtitles = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The observers are fields that outlive the view, so they are detached here before a later
        // onViewCreated registers them again.
        viewModel.errorMessage.removeObserver(errorObserver)
        viewModel.languages.removeObserver(listObserver)
        viewModel.isLoading.removeObserver(loadingObserver)
        viewModel.signOffState.removeObserver(signOffObserver)
        super.onDestroyView()
    }

    private val errorObserver = Observer<String> {
        Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each emitted list replaces the layout manager and adapter outright; the adapter receives the
     * list, the view model and the settings repository.
     */
    private val listObserver = Observer<ArrayList<Any>> {
        binding.progressBar.visibility = View.GONE
        binding.languageList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireActivity())
        binding.languageList.layoutManager = layoutManager
        // Kept in a field so loadingObserver can refresh it; it stays null until the first list
        // arrives, hence the safe call there.
        adapter = ChangeLanguageAdapter(it, viewModel, viewModel.settingsRepository)
        binding.languageList.adapter = adapter
    }

    private val loadingObserver = Observer<Boolean> {
        binding.continueButton.isEnabled = it
        adapter?.notifyDataSetChanged()
    }

    private val signOffObserver = Observer<Boolean> {
        // The spinner is hidden for both outcomes, since a value here means the request has
        // finished.
        binding.progressBar.visibility = View.GONE
        if (it) {
            // On success the sign-off broadcast goes out first, then navigation to home is issued,
            // and finally the hosting activity is finished.
            activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
            navController.navigate(R.id.action_navigate_home, Bundle())
            activity?.finish()
        } else {
            // On failure an error-level result screen with two text lines and a retry button label
            // is shown as a dialog tagged ChangeLanguageError.
            val notCorrectLoginResult = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = getString(R.string.msg_remember_connection_status)
                textButton1 = getString(R.string.btn_txt_try_again)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
            }
            val dialogNotCorrectLogin = ResultScreenFragment()
            dialogNotCorrectLogin.resultData = notCorrectLoginResult
            dialogNotCorrectLogin.show(parentFragmentManager, "ChangeLanguageError")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_settings, Bundle())
        }

        binding.continueButton.setOnClickListener {
            sendLanguageChange()
        }

        // navController is assigned only below; this order works because LiveData delivers to
        // these observers once the view lifecycle is started, which happens after onViewCreated
        // returns.
        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
        viewModel.languages.observe(viewLifecycleOwner, listObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.signOffState.observe(viewLifecycleOwner, signOffObserver)

        navController = view.findNavController()

        binding.progressBar.visibility = View.VISIBLE
        // The load runs in the view model's scope, so it keeps going even if this view is
        // destroyed in the meantime.
        viewModel.viewModelScope.launch {
            viewModel.loadLanguages()
        }
    }

    private fun sendLanguageChange() {
        viewModel.sendChangeLanguage()
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
