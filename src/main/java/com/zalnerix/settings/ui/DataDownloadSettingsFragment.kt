/*
 * Lets the user request a download of their data. Tapping the download button asks the view model
 * to run the request and shows a loading overlay. The view model's requestResult LiveData then
 * reports a Boolean, and resultObserver hides the overlay and opens a ResultScreenFragment with
 * either a success or an error message. The observer is registered against the view lifecycle in
 * onViewCreated and removed in onDestroyView, so binding is always set while it can fire.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import settingsbinding.AbstractDataDownloadBinding
import app.dialog.ResultScreenFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.DataDownloadSettingsViewModel

@Suppress("DEPRECATION")
class DataDownloadSettingsFragment : Fragment() {

    /**
     * Koin supplies this fragment-scoped view model. It also exposes the settings repository that
     * provides the button colors.
     */
    val viewModel: DataDownloadSettingsViewModel by viewModel()
    /**
     * Kept in a field so that onDestroyView removes the same instance that onViewCreated
     * registered. It writes to binding, so it must only run while the view exists.
     */
    private val resultObserver = Observer<Boolean> { isOperationSuccess ->
        binding.loading.visibility = View.GONE
        if (isOperationSuccess) {
            // The success screen shows two lines of text. It hands one DataDownloadFinishHandler
            // to both the first button and the close action, so either way of leaving behaves the
            // same.
            val data = ResultData().apply {
                title = getString(R.string.txt_congratulations)
                subtitle = getString(R.string.txt_your_wish_is_my_command)
                type = TypeResultScreen.DOUBLE_TEXT
                text1 = getString(R.string.txt_wishes_body)
                text2 = getString(R.string.txt_wishes_email_send)
                level = LevelResultScreen.SUCCESS
                // The same handler serves the button and the close action
                val finishHandler = DataDownloadFinishHandler(this@DataDownloadSettingsFragment)
                listener1 = finishHandler
                closeAction = finishHandler
            }
            ResultScreenFragment().apply {
                this.resultData = data
            }.show(parentFragmentManager, "")
        } else {
            // The error screen carries a retry label. Unlike the success screen, it sets no
            // listener or close action here.
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = getString(R.string.txt_not_sync_data_weight)
                text2 = getString(R.string.txt_not_sync_data_weight_msg)
                textButton1 = getString(R.string.btn_txt_try_again)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
            }
            ResultScreenFragment().apply {
                this.resultData = data
            }.show(parentFragmentManager, "")
        }
    }
    lateinit var binding: AbstractDataDownloadBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractDataDownloadBinding.inflate(layoutInflater)
        binding.apply {
            // Both values are color ints from the custom app repository: the primary color for the
            // button state and the button text color for its label.
            buttonState = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
            buttonLabel = viewModel.settingsRepository.customAppRepository.getButtonTextColorInt()
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.requestResult.removeObserver(resultObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Using viewLifecycleOwner ties delivery to the view. A result that arrives after the view
        // is destroyed never reaches the observer.
        viewModel.requestResult.observe(viewLifecycleOwner, resultObserver)
        binding.apply {
            downloadButton.setOnClickListener {
                // The overlay appears right after the request starts. Only resultObserver hides
                // it, so it stays up until requestResult emits.
                viewModel.callRequest()
                loading.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val requestCode = 0
    }
}
