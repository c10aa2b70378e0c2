/*
 * Shows two notification switches coloured with the center's primary colour. onViewCreated seeds
 * the poll and e-mail switches from stored settings, where an unset key means off, and then
 * attaches a change handler to each. Two LiveData messages from the view model end the loading
 * state, and the snackbar message is also shown as a short toast. Observers are added in
 * onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import settingsbinding.AbstractNotificationsBinding
import app.chat.listeners.ClickDispatcher
import settings.ui.handlers.NotificationNoticesLoadHandler
import settings.ui.handlers.NotificationNoticesToggleHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.NotificationNoticesSettingsViewModel

class NotificationNoticesSettingsFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    internal lateinit var binding: AbstractNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractNotificationsBinding.inflate(layoutInflater).apply {
            // The switches and the spinner take the center's colour.
            setToggleState(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Removal is by reference, so each observer must be the same instance that was passed to
        // observe.
        viewModel.errorMessage.removeObserver(loadObserver)
        viewModel.snackbarMessage.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(ClickDispatcher(25, this))

        // UI
        //  All notifications toggles
        val receivePollPreferences = viewModel.settingsRepository.settingsPreferences
        // Checked states are set before the listeners are attached, so seeding from preferences
        // cannot trigger the handlers.
        binding.receivePollSwitch.isChecked =
            receivePollPreferences.preferences.getBoolean(receivePollPreferences.wantPollsKey, false)
        val pushEmailPreferences = viewModel.settingsRepository.settingsPreferences
        binding.pushEmailSwitch.isChecked =
            pushEmailPreferences.preferences.getBoolean(pushEmailPreferences.notificationsKey, false)
        // The poll switch asks for polls, the e-mail switch for notices.
        binding.receivePollSwitch.setOnCheckedChangeListener(
            NotificationNoticesLoadHandler(this)
        )
        binding.pushEmailSwitch.setOnCheckedChangeListener(
            NotificationNoticesToggleHandler(this)
        )

        // Live Data
        viewModel.errorMessage.observe(this, loadObserver)
        viewModel.snackbarMessage.observe(this, errorObserver)
    }

    /**
     * Only hides the loading frame; the message value itself is ignored.
     */
    private val loadObserver = Observer<String> {
        binding.loadingFrame.visibility = View.GONE
    }

    /**
     * Hides the loading frame and shows the received message as a short toast.
     */
    private val errorObserver = Observer<String> {
        binding.loadingFrame.visibility = View.GONE
        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
    }
}
