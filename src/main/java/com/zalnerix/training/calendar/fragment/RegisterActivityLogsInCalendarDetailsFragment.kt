/*
 * Shows a screen for logging a new activity, sport or machine serie in the calendar, or for
 * editing one that already exists, with one BraroVia (serieEdit) as the shared working copy.
 * Navigation args fill serieEdit, and bindExerciseData builds EditParameter rows on it that report
 * back through onSerieChanged and onSerieSaved. In create mode, nothing is sent until the add
 * button calls uploadLoggedActivity. In edit mode, each field change is saved at once through
 * saveSerie, and note edits are saved 1.5 s after typing stops. The binding must exist
 * (onCreateView) before onViewCreated runs, and the three observers added there are removed again
 * in onDestroyView.
 */
package com.zalnerix.training.calendar.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.BraroVia
import calendarargs.ActivityLogArgs
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.calendar.viewmodel.ObservationsInCalendarRegisterSuspendLambda
import app.databinding.AbstractBraroViaBinding
import dateutils.formatUtcTimestamp
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import app.dialog.ResultScreenFragment
import app.helpers.CommonHelpers
import app.brarovia.EditParameter
import app.brarovia.EditParameterType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.callbacks.SerieEditListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements SerieEditListener so that each EditParameter row built in bindActivityFields can
 * report changes and save presses back to this fragment.
 */
class RegisterActivityLogsInCalendarDetailsFragment : Fragment(), SerieEditListener {

    private val viewModel: RegisterActivityInCalendarViewModel by viewModel()
    private lateinit var binding: AbstractBraroViaBinding
    private val navArgs: ActivityLogArgs by navArgs()
    /**
     * Holds the pending note-save timer so that each new keystroke can cancel the previous one
     * before it fires.
     */
    private var searchTimer: Timer? = null
    /**
     * While true, a back press goes through onSerieCancel. It is set to false just before calling
     * activity.onBackPressed, so the next pass through backCallback disables itself and lets the
     * press through.
     */
    private val allowBackExit = AtomicBoolean(true)
    /**
     * Set on the timer thread when a note save starts in edit mode and cleared by saveObserver on
     * the main thread. Only the first result after a save hides loadingIndicator.
     */
    private val awaitingSaveResult = AtomicBoolean(false)

    /**
     * Starts with datePerformed set to the current instant, formatted as year-month-day, 'T',
     * hour:minute:second and a literal 'Z'. onViewCreated may replace it with navArgs.timeInMillis
     * or with the exercise's dateCompleted.
     */
    private val serieEdit = run {
        val format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.US
        )
        // The pattern writes a literal Z, so the formatter must also use UTC, or local time would
        // be labelled as UTC.
        format.timeZone = TimeZone.getTimeZone("UTC")
        BraroVia(datePerformed = format.format(Date()))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and attachToRoot false, so the root view that is returned stays
        // unattached for the fragment host to add.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_add_or_replace_sport_activity, null, false
        )
        with(binding) {
            setProgressValue(ContextCompat.getColor(requireContext(), R.color.corporate_color))
            setButtonColor(ContextCompat.getColor(requireContext(), R.color.corporate_color))

        }

        return binding.root
    }

    /**
     * Fed by viewModel.loading after an upload. True ends the host activity. False hides the
     * loading frame and offers a retry dialog.
     */
    private val exitObserver = Observer<Boolean> { isLoggedActivityUploaded ->
        if (isLoggedActivityUploaded) {
            activity?.finish()
        } else {
            binding.loadingFrame.isVisible = false
            CommonHelpers.showTryAgainDialog(requireContext(), childFragmentManager)
        }
    }
    /**
     * Puts the note text coming from errorMessage into the input. The watcher is detached during
     * setText so that this programmatic change does not schedule a note save.
     */
    private val noteObserver = Observer<String> { message ->
        binding.observerInput.removeTextChangedListener(noteWatcher)
        binding.observerInput.setText(message)
        binding.observerInput.addTextChangedListener(noteWatcher)
    }

    /**
     * The observers are fields, so the same instances that were registered in onViewCreated can be
     * removed here.
     */
    override fun onDestroyView() {
        viewModel.loading.removeObserver(exitObserver)
        viewModel.sportUpdated.removeObserver(saveObserver)
        viewModel.errorMessage.removeObserver(noteObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Only a positive timestamp replaces the default date. Zero or a negative value keeps the
        // current instant.
        navArgs.args.timeInMillis.takeIf { it > 0 }?.let {
            serieEdit.datePerformed = it.formatUtcTimestamp()
        }

        // subFilterId picks the heading: 13 gets txt_sport, 5 to 7 get txt_machine, and any other
        // value gets txt_activity.
        when (navArgs.args.subFilterId) {
            13 -> {
                binding.itemBraroVia.seriesNameText.text = getString(R.string.txt_sport)
            }
            in 5..7 -> {
                binding.itemBraroVia.seriesNameText.text = getString(R.string.txt_machine)
                // Platforms of integrated machine vendors
                when (navArgs.args.exercise?.platform) {
                    // Each listed platform code has its own drawable in the inner when. Any other
                    // platform hides the machine info block.
                    11, 17, 28, 14, 16, 15, 18 -> {
                        binding.machineInfoLayout.isVisible = true
                        // first() throws on an empty roomMachineInfo list, which is caught to show
                        // an empty name. A null list or null exercise gives a null name through
                        // the safe calls.
                        binding.machineNameText.text = try {
                            navArgs.args.exercise?.roomMachineInfo?.first()?.machineName
                        } catch (e: NoSuchElementException) {
                            ""
                        }
                        binding.machineIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                when (navArgs.args.exercise?.platform) {
                                    11 -> R.drawable.bodytone
                                    17 -> R.drawable.bh
                                    28 -> R.drawable.fittrack
                                    14 -> R.drawable.lifefitness
                                    16 -> R.drawable.matrix
                                    15 -> R.drawable.mywellness
                                    18 -> R.drawable.preva
                                    else -> R.drawable.circle_gray
                                }
                            )
                        )
                    }
                    else -> {
                        binding.machineInfoLayout.isVisible = false
                    }
                }

            }
            else -> {
                binding.itemBraroVia.seriesNameText.text = getString(R.string.txt_activity)
            }
        }
        // Edit mode copies the stored exercise values into serieEdit before bindExerciseData
        // passes serieEdit to the field rows. A null dateCompleted keeps the date already set.
        if (navArgs.args.isEdition) {
            navArgs.args.exercise?.run {
                dateCompleted?.let {
                    serieEdit.datePerformed = it
                }
                serieEdit.distance = distance
                serieEdit.duration = timeDuration
                serieEdit.load = weight
                serieEdit.rest = timeRestSeconds
                serieEdit.weight = weightKg
                serieEdit.numberRepetition = numberRepetition
                serieEdit.numberSeries = numberSerie
                // A null exercise name becomes an empty string, and the alternative image URL wins
                // when present.
                bindExerciseData(
                    exercise.orEmpty(),
                    urlExerciseImageAlternative ?: urlExercise
                )
            }
        } else {
            // Create mode takes its name and image from the sport arg for 13 and from the activity
            // arg otherwise, and labels the add button to match.
            if (navArgs.args.subFilterId == 13) {
                navArgs.args.sport?.also {
                    bindExerciseData(
                        sportName = it.name,
                        image = it.image.url
                    )
                }
                binding.addOrReplaceButton.text = getString(R.string.btn_txt_register_sport)
            } else {
                // Pre-fills the duration from the activity, or 0 when there is none, so
                // hasEditedData can count it.
                serieEdit.duration = navArgs.args.activity?.durationSeconds ?: 0
                navArgs.args.activity?.also {
                    bindExerciseData(
                        sportName = it.name,
                        image = it.photo
                    )
                }
                binding.addOrReplaceButton.text = getString(R.string.txt_log_activity)
            }
        }

        if (navArgs.args.isEdition) {
            binding.toolbar.title = getString(R.string.txt_details)
        } else {
            binding.toolbar.title = getString(R.string.txt_log_activity)
        }
        // Sends the original args, the edited serie and the current note text in one upload. The
        // result arrives through exitObserver.
        binding.addOrReplaceButton.setOnClickListener {
            viewModel.uploadLoggedActivity(
                navArgs.args,
                serieEdit,
                binding.observerInput.text.toString()
            )
        }
        // Registered after the UI is bound, so results only touch views that are already set up.
        viewModel.loading.observe(viewLifecycleOwner, exitObserver)
        viewModel.sportUpdated.observe(viewLifecycleOwner, saveObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, noteObserver)

        // Edit mode loads the stored observations for the exercise in the view model's scope.
        // Create mode shows or hides the add container from the current state: datePerformed is
        // non-empty here, so hasEditedData is true and the container, hidden in bindExerciseData,
        // slides in.
        if (navArgs.args.isEdition) {
            navArgs.args.exercise?.let {
                viewModel.viewModelScope.launch { ObservationsInCalendarRegisterSuspendLambda(viewModel, it).run() }
            }
        } else {
            updateAddButtonVisibility()
        }
    }

    /**
     * Handles the result of the update calls. In edit mode, a pending note save hides
     * loadingIndicator; on success it also shows secondaryLoadingIndicator. A failure shows a
     * toast in both modes.
     */
    private val saveObserver = Observer<Boolean> { success ->
        if (!success) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
            if (navArgs.args.isEdition) {
                if (awaitingSaveResult.get()) {
                    awaitingSaveResult.set(false)
                    binding.loadingIndicator.isVisible = false

                }
            }
        } else {
            if (navArgs.args.isEdition) {
                if (awaitingSaveResult.get()) {
                    awaitingSaveResult.set(false)
                    binding.loadingIndicator.isVisible = false
                    binding.secondaryLoadingIndicator.isVisible = true
                }
            }
        }
    }

    /**
     * Create mode with nothing entered and an empty note leaves at once. Create mode with data
     * asks for confirmation first. Edit mode always leaves directly, because changes are already
     * saved.
     */
    override fun onSerieCancel() {
        if (!navArgs.args.isEdition && !hasEditedData() && binding.observerInput.text.toString()
                .isEmpty()
        ) {
            // Clearing the flag first lets backCallback disable itself instead of calling
            // onSerieCancel again.
            allowBackExit.set(false)
            activity?.onBackPressed()
        } else if (!navArgs.args.isEdition) {

            // If the confirmation dialog cannot be shown and throws IllegalStateException, the
            // screen leaves without asking.
            try {
                CommonHelpers.showLeaveWithoutSavingDialog(
                    requireContext(),
                    childFragmentManager,
                    object : ResultScreenFragment.ActionCallback {
                        override fun run() {
                            allowBackExit.set(false)
                            activity?.onBackPressed()
                        }
                    }
                )
            } catch (e: IllegalStateException) {
                allowBackExit.set(false)
                activity?.onBackPressed()
            }

        } else {
            allowBackExit.set(false)
            activity?.onBackPressed()
        }

    }

    /**
     * Fills the header and sets up the back button. It then hides the serie delete button, the
     * second tab's custom view and the add container, and builds the field rows for the current
     * subFilterId.
     */
    private fun bindExerciseData(sportName: String?, image: String?) {
        Glide.with(binding.exerciseImage)
            .load(image)
            .thumbnail(Glide.with(binding.exerciseImage).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.exerciseImage)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            onSerieCancel()
        }

        binding.sportActivityTitleText.text = sportName
        // A logged activity has one serie, which is not deleted from here.
        binding.itemBraroVia.apply {
            deleteButton.isVisible = false
        }
        // The second tab (index 1) is made INVISIBLE, not gone, so its custom view keeps its place
        // in the layout.
        binding.tabLayout.also {
            val tabString = it.getTabAt(1)
            val tabStLay = tabString?.customView
            tabStLay?.visibility = View.INVISIBLE
        }
        // Starts hidden; updateAddButtonVisibility is what slides it in.
        binding.addOrReplaceContainer.isVisible = false
        val settingsTimeZoneRealm =
            viewModel.settingsRepository.getUnitsConfig()
        val timeZoneData = viewModel.settingsRepository.getTimeZone()
        // 5 and 7 get machineFields, 6 gets cardioFields, and both sets are read-only. 13 and all
        // other values are editable when creating; when editing, canMemberEditWorkout decides.
        when (navArgs.args.subFilterId) {
            5, 7 -> {
                bindActivityFields(
                    machineFields,
                    settingsTimeZoneRealm,
                    timeZoneData,

                    false
                )
            }
            6 -> {
                bindActivityFields(
                    cardioFields,
                    settingsTimeZoneRealm,
                    timeZoneData,
                    false
                )
            }
            13 -> {
                bindActivityFields(
                    sportFields,
                    settingsTimeZoneRealm,
                    timeZoneData,
                    if (navArgs.args.isEdition)
                        viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberEditWorkout
                    else true
                )
            }
            else -> {
                bindActivityFields(
                    activityFields,
                    settingsTimeZoneRealm,
                    timeZoneData,

                    if (navArgs.args.isEdition)
                        viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberEditWorkout
                    else true
                )
            }

        }

    }

    /**
     * Enabled from the start. Every back press goes through allowBackExit until a leave path
     * clears it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (allowBackExit.get()) {
                onSerieCancel()
            } else {
                // Disabling before calling activity.onBackPressed makes the dispatcher skip this
                // callback, so the press reaches the next handler instead of coming back here.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }


    /**
     * Animates only on a change of state: it slides up when there is data and the container is
     * gone, and slides down when there is none and the container is visible. Repeated calls in the
     * same state do nothing.
     */
    private fun updateAddButtonVisibility() {
        if (hasEditedData()) {
            binding.apply {
                if (addOrReplaceContainer.isGone) {
                    addOrReplaceContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            addOrReplaceContainer.context,
                            R.anim.anim_bottom_up
                        )
                    )
                    addOrReplaceContainer.isVisible = true
                }
            }
        } else if (binding.addOrReplaceContainer.isVisible) {
            binding.apply {
                addOrReplaceContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        addOrReplaceContainer.context,
                        R.anim.anim_bottom_down
                    )
                )
                addOrReplaceContainer.isGone = true
            }
        }
    }

    /**
     * True when there is any date text, a distance other than 0 or a duration other than 0. Load,
     * weight, rest and repetitions are not counted.
     */
    private fun hasEditedData() = with(serieEdit) {
        datePerformed.isNotEmpty() || distance != 0 || duration != 0
    }

    /**
     * Edit mode saves every change at once with the current note text. Create mode only updates
     * the add button.
     */
    override fun onSerieChanged(braroVia: BraroVia) {
        if (navArgs.args.isEdition) {
            saveSerie(braroVia, binding.observerInput.text.toString())
        } else updateAddButtonVisibility()
    }

    /**
     * Each list gives the rows that bindActivityFields builds, one EditParameter per entry, bound
     * in list order.
     */
    private val sportFields = listOf(
        EditParameterType.DATE,
        EditParameterType.HOUR,
        EditParameterType.DURATION,
        EditParameterType.DISTANCE
    )

    private val activityFields = listOf(
        EditParameterType.DATE,
        EditParameterType.HOUR,
        EditParameterType.DURATION
    )

    private val machineFields = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.WEIGHT,
        EditParameterType.LOAD,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    private val cardioFields = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.DISTANCE,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    /**
     * Only acts in edit mode without edit permission: it shows a notice with an empty title
     * instead of saving. In every other case it does nothing.
     */
    override fun onSerieSaved() {
        if (navArgs.args.isEdition) {
            if (!viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberEditWorkout) {
                val context = requireContext()
                val clearDialog = ConfirmationDialogFragment().apply {
                    data =
                        DialogObligationData(
                            title = "",
                            message = context.getString(
                                R.string.txt_not_edit_exercise
                            ),
                            acceptText = context.getString(R.string.txt_ok)
                        )
                    color = ContextCompat.getColor(context, R.color.corporate_color)
                }
                clearDialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
            }
        }
    }

    /**
     * Every row shares the same serieEdit instance, the same editable flag and this fragment as
     * listener, so any row's change is seen in the one working copy.
     */
    private fun bindActivityFields(
        fields: List<EditParameterType>,
        regionalConfigurationData: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        enabledItem: Boolean
    ) {
        fields.forEach { field ->
            EditParameter(
                braroVia = serieEdit,
                editable = enabledItem,
                regionalConfig = regionalConfigurationData,
                timeZoneData = timeZoneData,
                parameterType = field,
                listener = this,
                fragmentManager = childFragmentManager,
                tintColor = ContextCompat.getColor(requireContext(), R.color.corporate_color)
            ).bindView(
                context = requireContext(),
                root = binding.itemBraroVia.root
            )

        }
    }

    // Saves the note 1.5 s after the user stops typing
    private val noteWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Cancels on every change, so a save only fires after 1500 ms with no typing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchTimer?.cancel()
        }

        // Each edit replaces the timer with a new one, so only the last edit within a 1500 ms
        // window leads to a save.
        override fun afterTextChanged(s: Editable?) {
            searchTimer?.cancel()
            val timer = Timer()
            searchTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Ends the Timer's thread, which would otherwise outlive the last save.
                    timer.cancel()
                    // Closes the keyboard once typing has paused, but only while the fragment
                    // still has a view.
                    view?.let {
                        val imm =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                    // The flag is set on the timer thread before the save is started, so
                    // saveObserver knows a note save is in progress when the result arrives.
                    if (navArgs.args.isEdition) {

                        awaitingSaveResult.set(true)
                        // TimerTask.run executes on the timer's own thread, so the view change is
                        // posted to the main looper.
                        Handler(Looper.getMainLooper()).post {

                            binding.loadingIndicator.isVisible = true

                        }
                    }
                    // Saves the serie as it stands with the typed note. This is also called in
                    // create mode, where saveSerie does nothing when args.exercise is null.
                    saveSerie(serieEdit, s?.toString().orEmpty())

                }
            }, 1500)
        }
    }

    /**
     * Sends the save to the update method for the subFilterId: updateMachine for 5 to 7,
     * updateSport for 13, updateActivity otherwise. Nothing is sent when args.exercise is null.
     */
    private fun saveSerie(braroVia: BraroVia, observation: String) {
        when (navArgs.args.subFilterId) {
            in 5..7 -> {
                navArgs.args.exercise?.let {
                    viewModel.updateMachine(
                        it,
                        braroVia,
                        observation,
                    )
                }
            }

            13 -> {
                navArgs.args.exercise?.let {
                    viewModel.updateSport(
                        it,
                        braroVia,
                        observation,
                    )
                }
            }

            else -> {
                navArgs.args.exercise?.let {
                    viewModel.updateActivity(
                        it,
                        braroVia,
                        observation
                    )
                }
            }

        }
    }
}
