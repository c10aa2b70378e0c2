/*
 * Shows a member's workout resume and session list, and reloads it on each resume and on
 * swipe-to-refresh. onViewCreated sets up the list and observes the view model's resume LiveData,
 * and onResume shows the loading frame and asks the view model to update. Each emission hides
 * loading, builds a fresh adapter and may show a progress tip once per day. Taps on a session
 * reach eventsHandler, which looks the position up in the view model's sessionsResume and
 * navigates to the training list with a bundle.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.DelayedAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.addreplace.adapters.WorkoutResumeAdapter
import app.adapter.RefreshListener
import app.databinding.SessionListBinding
import app.view.ScrollRunnable
import app.workout.viewmodel.SessionsViewModel
import app.workout.callbacks.ProgressTracker
import com.Zaltalin.TgApp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class SessionsTrainingFragment : Fragment() {

    private lateinit var binding: SessionListBinding
    private val viewModel: SessionsViewModel by viewModel()
    private lateinit var navController: NavController
    /**
     * Replaced with a new adapter on every non-null emission.
     */
    private var adapter: WorkoutResumeAdapter? = null

    /**
     * Kept as a field so onDestroyView can remove this same instance.
     */
    private val resumeObserver = object : Observer<SessionResume?> {
        override fun onChanged(resume: SessionResume?) {
            // Loading and refresh indicators are cleared whether the result is null or not.
            binding.frameLoading.visibility = View.GONE
            binding.swipeRefreshSessions.isRefreshing = false
            resume?.let {
                val memberWorkoutResume = resume.memberWorkoutResume
                adapter = WorkoutResumeAdapter(
                    memberWorkoutResume,
                    resume.memberWorkoutSessions,
                    eventsHandler,
                    viewModel.memberInfo.getDateInfo().date,
                    viewModel.memberInfo.colors.getSecondaryColor()
                )
                binding.recyclerTrainingSessions.adapter = adapter
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedAction(11, this@SessionsTrainingFragment),
                    500
                )
                initTipIfNeeded(memberWorkoutResume)
                AppHelpers.slideIn(binding.recyclerTrainingSessions)
            } ?: run {
                Toast.makeText(
                    requireContext(),
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Runs at most once per day: stores today's date and shows the progress tip
    private fun initTipIfNeeded(memberWorkoutResume: MemberWorkoutResume) {
        // Any exception, for example a stored date that SimpleDateFormat cannot parse, is
        // swallowed and the tip is skipped.
        try {
            val lastDate = viewModel.infoPreferences.sharedPreferences.getString(
                viewModel.infoPreferences.lastDateKey,
                ""
            ) ?: ""
            // An empty value means no date has been stored yet, so the tip is allowed.
            if (lastDate.isNotEmpty()) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Today is formatted and parsed back, so both sides drop the time of day; a stored
                // value equal to today's string gives equal times and returns before anything is
                // written.
                if (dateFormat.parse(lastDate).time == dateFormat.parse(
                        dateFormat.format(Calendar.getInstance().time)
                    ).time
                ) {
                    return
                }
            }

            val currentDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Calendar.getInstance().time)
            // The date is stored before the percentage is checked, so a day with zero progress
            // still counts as the day's tip.
            viewModel.infoPreferences.sharedPreferences.edit().putString(
                viewModel.infoPreferences.lastDateKey,
                currentDate
            ).apply()

            // For example, 3 validated of 12 total sessions gives 3 / 12 * 100 = 25.
            val percentage = (memberWorkoutResume.countValidatedSessions.toFloat() /
                    memberWorkoutResume.countTotalSessions * 100).roundToInt()
            // A zero percentage shows no tip.
            if (percentage <= 0) return
            Handler(Looper.getMainLooper()).postDelayed(
                ScrollRunnable(percentage, 2, this),
                300
            )
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SessionListBinding.inflate(layoutInflater)
        // The loading indicator uses the member's primary color.
        binding.loadingColor = viewModel.memberInfo.colors.getPrimaryColor()
        return binding.root
    }

    override fun onDestroyView() {
        // Removed before super so no emission reaches the observer after the view is torn down.
        viewModel.resumeLiveData.removeObserver(resumeObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from screens navigated to here, so the list
        // is reloaded each time.
        binding.recyclerTrainingSessions.visibility = View.GONE
        binding.frameLoading.visibility = View.VISIBLE
        viewModel.updateSessions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        binding.recyclerTrainingSessions.setHasFixedSize(true)
        binding.recyclerTrainingSessions.layoutManager = LinearLayoutManager(requireContext())
        // Observing with viewLifecycleOwner ties delivery to the view, not the fragment.
        viewModel.resumeLiveData.observe(viewLifecycleOwner, resumeObserver)
        binding.swipeRefreshSessions.setOnRefreshListener(RefreshListener(5, this))
        // The refresh spinner takes its colors from the binding's refreshColor.
        binding.swipeRefreshSessions.setColorSchemeColors(binding.refreshColor)
    }

    /**
     * This is declared after resumeObserver, but it is read only inside onChanged, which runs
     * after construction, so it is already initialized.
     */
    private val eventsHandler = object : ProgressTracker {
        override fun onProgress(position: Int) {
            val sessionResume = viewModel.sessionsResume.memberWorkoutResume
            // The lookup runs outside the try, so an index missing from the view model's list
            // throws instead of being recorded.
            val session = viewModel.sessionsResume.memberWorkoutSessions[position]
            try {
                //Parameters
                val title = getString(
                    R.string.txt_sessions_enumerator,
                    session.numberSession
                )
                val subtitle = getString(R.string.txt_my_routine)
                val goal = sessionResume.goal
                val numberWeek = session.numberSessionWeek
                val numberDay = session.numberSessionDay
                val image = sessionResume.urlImageGoal
                //Navigate
                if (navController.currentDestination?.getAction(R.id.navigate_to_training_list) != null) {
                    // The destination reads these keys; the goal goes under "objective" and the
                    // goal image URL under "urlWorkout".
                    val bundle = Bundle().apply {
                        putString("title", title)
                        putString("subtitle", subtitle)
                        putString("objective", goal)
                        putString("urlWorkout", image)
                        putInt("numberWeek", numberWeek)
                        putInt("numberDay", numberDay)
                    }
                    navController.navigate(R.id.navigate_to_training_list, bundle)
                }
            } catch (ex: Exception) {
                // Failures while building or navigating are reported to Crashlytics instead of
                // crashing the screen.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        override fun onReset() {
            // Finishes the host activity; when the fragment is detached, activity is null and
            // nothing happens.
            activity?.finish()
        }
    }
}
