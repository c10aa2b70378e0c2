/*
 * Shows a booked video call taken from the navigation arguments and chooses what the action button
 * does based on how close the booking is to now. onViewCreated and onResume both call bindData and
 * setupListeners. bindData either re-arms a one-shot 30-second Timer whose task runs bindData
 * again on the UI thread, or cancels that timer. The button asks the view model to cancel the
 * booking or to request access. Two observers then react to the view model's callEnded and
 * accessData values, either closing the activity or navigating to the call screen.
 */
package com.zalnerix.chat.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import databinding.FragmentScheduledVideoCallBinding
import dates.getDeviceLocales
import dates.isWithinMinutes
import dates.nowIn
import extensions.formatLocalizedDate
import extensions.formatTime
import extensions.parseDateWithFormat
import navigation.ScheduledVideoCallFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.VideoCallViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class ScheduledVideoCallFragment : Fragment() {

    private lateinit var binding: FragmentScheduledVideoCallBinding
    private lateinit var navController: NavController
    /**
     * Replaced on every scheduleRefresh call and cancelled in onPause, onDestroyView and
     * onDestroy; a cancelled Timer cannot be rescheduled, so a new instance is created each time.
     */
    private var timer: Timer? = null

    private val viewModel: VideoCallViewModel by viewModel()
    private val navArgs: ScheduledVideoCallFragmentArgs by navArgs()

    /**
     * Kept as fields so the same instances registered in setupListeners can be removed in
     * onDestroy.
     */
    private val callEndedObserver = CallEndedObserver()
    private val accessDataObserver = AccessDataObserver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduledVideoCallBinding.inflate(layoutInflater)
        binding.setPrimaryColor(viewModel.configuration.colors.primaryColor())

        return binding.root
    }

    override fun onDestroy() {
        viewModel.callEnded.removeObserver(callEndedObserver)
        viewModel.accessData.removeObserver(accessDataObserver)
        timer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        timer?.cancel()
        super.onPause()
    }

    /**
     * Rebinds after a pause, but only restarts the timer if bindData lands in the 10-minute
     * branch, because onPause cancelled it.
     */
    override fun onResume() {
        bindData()
        setupListeners()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        bindData()
        setupListeners()
        // Runs after bindData, so the first refresh is armed 30 seconds after view creation even
        // when bindData took the branch that cancels the timer.
        scheduleRefresh()
    }

    private fun bindData() {
        val videoCallDate = navArgs.videoCall.date
        // The 'Z' is quoted, so it is matched as literal text rather than read as a zone; both the
        // booking date and the current time go through this same pattern.
        val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val bookingDateUTC = if (videoCallDate != null) SimpleDateFormat(
            format,
            Locale.getDefault()
        ).parse(videoCallDate) else null
        val timeZoneUTC = TimeZone.getTimeZone("UTC")
        val currentDateUTC = nowIn(timeZoneUTC).parseDateWithFormat(format)
        // Only the booking time is shown, formatted in the center's IANA zone with an "%s:%s"
        // layout.
        val formattedTime = navArgs.videoCall.date?.formatTime(
            "%s:%s",
            viewModel.configuration.getCenter().zoneIana
        )

        binding.loadingView.isVisible = false
        // Clearing this here ends a swipe-to-refresh, since the swipe listener simply calls
        // bindData again.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.headerView.headerDoubleTextBinding.subtitle.text = getString(R.string.txt_videocall_scheduled_for)
        binding.headerView.headerDoubleTextBinding.title.text = navArgs.videoCall.name

        // Description is optional: when it is null, the whole container is hidden rather than left
        // showing an empty text.
        navArgs.videoCall.description?.let {
            binding.descriptionContainer.isVisible = true
            binding.textDescription.text = it
        } ?: run {
            binding.descriptionContainer.isVisible = false
        }

        val bookingConfirmationMessage = getString(
            R.string.txt_booking_asigned_msg,
            navArgs.videoCall.date?.let {
                it.formatLocalizedDate(
                    getString(R.string.txt_format_date_2),
                    viewModel.configuration.getCenter().zoneIana,
                    requireContext().getDeviceLocales()
                )
            }
        )

        binding.textBookingMessage.text = bookingConfirmationMessage
        binding.textTime.text = formattedTime
        binding.textStaff.text = navArgs.videoCall.staff
        binding.textModality.text = getString(R.string.txt_videocall_online)
        binding.textStaffName.text = navArgs.videoCall.staff
        binding.textDuration.text = getString(R.string.txt_time_minutes, navArgs.videoCall.duration.toString())
        // The "10" shown to the user matches the 10-minute window passed to isWithinMinutes below.
        binding.textAccessInstructions.text = getString(
            R.string.txt_videocall_access_instructions_msg,
            "10", formattedTime
        )

        // If isWithinMinutes reports that the booking and the current time are within 10 minutes,
        // the button becomes a cancel action; otherwise it becomes the access action.
        if (isWithinMinutes(bookingDateUTC!!, currentDateUTC, 10)) {
            binding.buttonAction.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.background_booking_button_cancel)
            )
            binding.buttonAction.text = getString(R.string.txt_btn_cancel_reservation)
            binding.buttonAction.setTextColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            )

            binding.buttonAction.setOnClickListener {
                viewModel.cancelVideoCallBooking(navArgs.videoCall.idTask)
            }

            // While in this branch, each bindData pass re-arms another 30-second refresh, so the
            // check repeats until the other branch is reached.
            scheduleRefresh()
        } else {
            // Outside the window, automatic polling stops; only a swipe, a resume or a new view
            // brings the screen back to bindData.
            timer?.cancel()
            binding.buttonAction.backgroundTintList = ColorStateList.valueOf(viewModel.configuration.colors.primaryColor())
            binding.buttonAction.setTextColor(ColorStateList.valueOf(viewModel.configuration.colors.primaryTextColor()))
            binding.buttonAction.text = getString(R.string.btn_txt_videocall_access)

            binding.buttonAction.setOnClickListener {
                viewModel.accessVideoCall(navArgs.videoCall.idTask)
            }
        }
    }

    private fun setupListeners() {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener { activity?.finish() }
        // Swipe listener re-runs bindData directly.
        binding.swipeRefreshLayout.setOnRefreshListener { bindData() }

        viewModel.callEnded.observe(viewLifecycleOwner, callEndedObserver)
        viewModel.accessData.observe(viewLifecycleOwner, accessDataObserver)

        binding.swipeRefreshLayout.setColorSchemeColors(
            viewModel.configuration.colors.primaryColor()
        )
    }

    private fun scheduleRefresh() {
        timer?.cancel()
        // Schedules a single run after 30000 ms, not a repeating task; any repetition comes from
        // bindData calling this again.
        timer = Timer().apply { schedule(RefreshTask(), 30000) }
    }

    // Re-evaluates the booking state once the delay has passed.
    private inner class RefreshTask : TimerTask() {
        override fun run() {
            // TimerTask runs on the Timer's own thread, so view updates are posted to the UI
            // thread; if the fragment is detached and activity is null, nothing runs.
            activity?.runOnUiThread { bindData() }
        }
    }

    /**
     * Reacts to a successful access request by opening the video call with the returned token and
     * identity.
     */
    private inner class AccessDataObserver : Observer<ScheduledVideoCallDataAccessDto?> {
        override fun onChanged(accessData: ScheduledVideoCallDataAccessDto?) {
            accessData?.let { data ->
                val accessToken: String = data.accessToken
                val identity: String = data.identity
                navController.apply {
                    // Navigation happens only while the current destination still owns this
                    // action, so an emission after the user has already left this screen is
                    // ignored.
                    currentDestination?.getAction(
                        R.id.action_scheduled_video_call_fragment_to_video_call_activity
                    )?.let {
                        navigate(
                            R.id.action_scheduled_video_call_fragment_to_video_call_activity,
                            Bundle().apply {
                                putBoolean("isOneToOne", false)
                                putString("roomToken", accessToken)
                                putString("roomId", identity)
                            }
                        )
                    }
                }
            }
        }
    }

    private inner class CallEndedObserver : Observer<Boolean> {
        /**
         * A true value closes the hosting activity; a false value shows a generic error toast and
         * leaves the screen open.
         */
        override fun onChanged(callEnded: Boolean) {
            if (callEnded) activity?.finish()
            else Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }
}
