/*
 * Shows a member's diet for the day picked in a week calendar, with two tabs for the two diet
 * variants, a list of intakes and a calorie and nutrient summary. onViewCreated sets up the
 * calendar and tabs and subscribes observers to the view model's LiveData. It then either
 * processes the dietDay passed in the navigation args or requests today's diet. Loaded data comes
 * back through dietDataObserver, which builds a DietAdapter. The adapter calls back through the
 * DietView methods, and their results return through intakeKcalsObserver and intakeResultObserver,
 * which share the adapter, selectedIntakeIds and progressBar fields.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake

import app.diet.DietFragmentBinding
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import app.chat.listeners.ActionListener
import app.diet.viewmodel.DietViewModel
import diet.ui.navigation.DietFragmentArgs
import diet.ui.navigation.DietTabSelectedListener

import diet.ui.DietAdapter
import diet.ui.DietView

import utils.dayLetters
import utils.getCurrentDate
import utils.getMonthNames

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

class DietFragment : Fragment(), DietView {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DietFragmentBinding
    private lateinit var navController: NavController
    /**
     * Null while a new day is loading or before the first load; intakeKcalsObserver shows the
     * error toast when it finds it null.
     */
    private var adapter: DietAdapter? = null
    val viewModel: DietViewModel by viewModel()

    /**
     * The same list instance is handed to every new DietAdapter and cleared just before each
     * rebuild, so a newly loaded diet starts with no selected intakes.
     */
    private val selectedIntakeIds = arrayListOf<Int>()
    private val tabSelectedListener by lazy { DietTabSelectedListener(this) }
    /**
     * Holds the last ProgressBar handed in by syncWithServer, so intakeResultObserver can hide it
     * when validation fails.
     */
    private var progressBar: ProgressBar? = null

    private val args: DietFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both events are logged every time onCreate runs, including when the fragment is
        // recreated.
        FirebaseAnalytics.getInstance(requireActivity())
            .logEvent("View_Diet_HomeScreen", null)

        FirebaseAnalytics.getInstance(requireActivity())
            .logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Margins from the session's app config are applied to the root binding and the summary
        // before the root view is returned.
        binding = DietFragmentBinding.inflate(layoutInflater)
            .also { binding ->
                binding.setHorizontalMargin(viewModel.sessionBridge.appConfig.getHorizontalMargin())
                binding.setVerticalMargin(viewModel.sessionBridge.appConfig.getVerticalMargin())
                binding.summary.setHorizontalMargin(viewModel.sessionBridge.appConfig.getHorizontalMargin())
            }
        return binding.root
    }

    override fun showInfo(title: String, message: String?) {
        showInfoDialog(title, message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)

        // The calendar setup runs only while a context is attached; without one the week selector
        // gets no listener, labels or week.
        val date = Calendar.getInstance().time
        context?.let { context ->

            val weekDay = if (viewModel.sessionBridge.getCompanyParameter().firstWeekDay == 7) {
                2
            } else 1

            val letterDays = arrayListOf<String>()
            letterDays.addAll(dayLetters(context))

            val monthNames = arrayListOf<String>()
            monthNames.addAll(getMonthNames(context))

            binding.calendar.setCalendarWeekSelectorListener(calendarListener)
            binding.calendar.setArrayLetterDays(letterDays)
            binding.calendar.setArrayMonthsName(monthNames)
            binding.calendar.showWeekOf(date, weekDay)
        }

        binding.toolbar.toolbarBinding.actionButton.setOnClickListener {
            viewModel.showInfo()
        }

        // Tab order matters: index 0 is the training-day tab and index 1 the break-day tab. Code
        // elsewhere treats selectedTabPosition == 0 and dietPosition == 0 as the workout diet.
        binding.tabLayout.newTab().also { tabSub ->
            tabSub.text = getString(R.string.txt_training_day)
        }.also { tab ->
            binding.tabLayout.addTab(tab)
        }

        binding.tabLayout.newTab().also { tabSub ->
            tabSub.text = getString(R.string.txt_break_day)
        }.also { tab ->
            binding.tabLayout.addTab(tab)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even before
        // onDestroyView removes them.
        viewModel.onLOPDSigned.observe(viewLifecycleOwner, lopdObserver)
        viewModel.onMemberDietNewDay.observe(viewLifecycleOwner, dayChangeObserver)
        viewModel.onMemberDietLoaded.observe(viewLifecycleOwner, dietDataObserver)
        viewModel.onValidateIntakeSuccess.observe(viewLifecycleOwner, intakeResultObserver)
        viewModel.onIntakeResult.observe(viewLifecycleOwner, intakeKcalsObserver)
        viewModel.onDietPositionChanged.observe(viewLifecycleOwner, dietPositionObserver)

        // A dietDay from the args that already carries a menuDiet is processed directly. A missing
        // dietDay, or one without a menuDiet, triggers a fetch for today's date in yyyy-MM-dd
        // form.
        args.dietDay?.let { dietDay ->
            if (dietDay.menuDiet != null) {
                viewModel.processDietViewData(dietDay)
            } else viewModel.getMemberDiet(getCurrentDate(pattern = "yyyy-MM-dd"))

        } ?: viewModel.getMemberDiet(getCurrentDate(pattern = "yyyy-MM-dd"))
    }

    private val lopdObserver = Observer<Boolean> {
        // The emitted value is ignored. Navigation happens only if the current destination still
        // defines this action, so a repeated emission after leaving this screen does nothing.
        navController.currentDestination
            ?.getAction(R.id.action_dietFragment_to_diet_lopd_fragment)
            ?.let {
                val args = Bundle()
                args.putBoolean("generateDiet", false)
                navController.navigate(R.id.action_dietFragment_to_diet_lopd_fragment, args)
            }
    }

    private val dayChangeObserver = Observer<Boolean> {
        // On true, reloads the diet for the calendar's selected day; if the calendar reports no
        // selected day, nothing is requested.
        if (it) {
            binding.calendar.getDaySelectedString()?.also { day ->
                viewModel.getMemberDiet(day)
            }
        }
    }

    private val calendarListener = ActionListener {
        // Dropping the adapter and hiding the list keeps stale rows from showing, and keeps them
        // from being updated, until dietDataObserver builds a new adapter for the chosen day.
        adapter = null
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        viewModel.getMemberDiet(it)
    }

    /**
     * A null payload only shows the error toast. A payload without menuDiet leaves the list hidden
     * but still selects the tab and attaches the tab listener.
     */
    private val dietDataObserver = Observer<DietViewData?> { dietViewData ->
        binding.loadingView.visibility = View.GONE
        dietViewData?.also { data ->
            data.menuDiet?.also { menuDiet ->
                val selectedDiet =
                    if (data.dietPosition == 0) menuDiet.workoutDiet else menuDiet.restDiet

                // INVISIBLE keeps the button's layout space when there is no observation. The
                // click listener is set either way and shows the observation as the dialog
                // message.
                menuDiet.observation.also { observation ->
                    if (observation.isNullOrEmpty()) binding.observationButton.visibility =
                        View.INVISIBLE
                    else {
                        binding.observationButton.visibility = View.VISIBLE
                        binding.observationButton.isEnabled = true
                    }

                    binding.observationButton.setOnClickListener {
                        showInfoDialog("", observation)
                    }
                }

                selectedDiet.also { diet ->
                    selectedIntakeIds.clear()
                    adapter = DietAdapter(
                        diet.intakes,
                        isInTime(menuDiet.date),
                        this@DietFragment,
                        selectedIntakeIds,
                        viewModel.sessionBridge.appConfig.getHorizontalMargin(),
                        viewModel.sessionBridge.appConfig.getVerticalMargin()
                    ).also {
                        binding.recyclerView.adapter = it
                    }
                    bindDietSummary(diet)
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }

            // The tab is selected while any listener from a previous load is still attached.
            // Removing the listener before adding it keeps a single registration across repeated
            // loads.
            binding.tabLayout.also { tab ->
                tab.selectTab(tab.getTabAt(data.dietPosition), true)
            }
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            binding.tabLayout.addOnTabSelectedListener(
                tabSelectedListener
            )
        } ?: run {
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The pair is (success, intakeId). On success the view model updates that intake for the
     * selected day and current tab. On failure the pending progress bar is hidden and all rows are
     * redrawn.
     */
    private val intakeResultObserver = Observer<Pair<Boolean, Int>> {
        if (it.first) {
            binding.calendar.getDaySelectedString()?.also { day ->
                viewModel.updateIntakeState(
                    it.second,
                    day,
                    binding.tabLayout.selectedTabPosition
                )
            }
        } else {
            progressBar?.visibility = View.GONE
            adapter?.notifyDataSetChanged()

            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The pair is (position, intake). The fetched intake replaces the row at that position but
     * keeps the kcals the list already had. For example, first = 2 overwrites intakes[2] and
     * redraws only row 2. A null pair with an adapter present does nothing.
     */
    private val intakeKcalsObserver = Observer<Pair<Int, Intake>?> {
        adapter?.let { adapter ->
            it?.let { intakeResult ->
                adapter.intakes.also { intakes ->
                    intakeResult.second.also { intake ->
                        intake.kcals = intakes[intakeResult.first].kcals
                        intakes[intakeResult.first] = intake

                        adapter.notifyItemChanged(intakeResult.first)
                    }
                }
            }
        } ?: run {
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Fires when the view model switches diets, so only the summary is refreshed here; the list is
     * left as it is.
     */
    private val dietPositionObserver = Observer<Diet> {
        bindDietSummary(it)
    }

    override fun onDestroyView() {
        viewModel.onLOPDSigned.removeObserver(lopdObserver)
        viewModel.onMemberDietNewDay.removeObserver(dayChangeObserver)
        viewModel.onMemberDietLoaded.removeObserver(dietDataObserver)
        viewModel.onValidateIntakeSuccess.removeObserver(intakeResultObserver)
        viewModel.onIntakeResult.removeObserver(intakeKcalsObserver)
        viewModel.onDietPositionChanged.removeObserver(dietPositionObserver)
        super.onDestroyView()
    }

    /**
     * The boolean tells the view model whether the first, training-day tab is the active one.
     */
    override fun loadIntake(intakeId: Int) {
        viewModel.getIntake(
            intakeId,
            binding.tabLayout.selectedTabPosition == 0
        )
    }

    /**
     * Keeps the row's ProgressBar before validation starts, so the failure path can hide it later.
     */
    override fun syncWithServer(
        intakeId: Int,
        isGourmetIntake: Boolean,
        progressBarSync: ProgressBar
    ) {
        progressBar = progressBarSync
        viewModel.validateIntake(
            intakeId,
            isGourmetIntake,
            binding.tabLayout.selectedTabPosition == 0
        )
    }

    /**
     * Percentages are rounded to whole numbers before formatting. Progress is ceil(completed /
     * objective * 100); for example, 1250 of 2000 gives 62.5, which becomes 63. A zero objective
     * yields Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    private fun bindDietSummary(diet: Diet) {
        binding.summary.apply {
            proteinText.text =
                getString(R.string.txt_percentage_label_android, diet.proteinPercentage.roundToInt().toString())

            hydratesText.text =
                getString(R.string.txt_percentage_label_android, diet.hydratesPercentage.roundToInt().toString())

            fatText.text =
                getString(R.string.txt_percentage_label_android, diet.fatPercentage.roundToInt().toString())

            kcalsText.text =
                getString(R.string.txt_count_kcal, diet.kcalsCompleted.roundToInt())

            kcalsScoreText.text =
                getString(R.string.txt_kcal_score, diet.kcalsObjetive.roundToInt())

            (ceil(diet.kcalsCompleted / diet.kcalsObjetive * 100).toInt()).also {
                progressCircle.progress = it
            }
        }
    }

    /**
     * Both dates are parsed with the same day-only pattern, so the time of day drops out. Equal
     * millisecond values mean the same calendar day in the default time zone. An unparseable
     * dateString makes parse throw ParseException.
     */
    private fun isInTime(dateString: String): Boolean {
        val dateNew = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
        val dateNowFormat: String =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
        val dateNow = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateNowFormat)
        return dateNew.time == dateNow.time
    }

    private fun showInfoDialog(title: String, message: String?) {
        ConfirmationDialogFragment().apply {
            // A null message becomes an empty string. The dialog is shown on the parent fragment
            // manager under a fixed tag.
            data = DialogObligationData(title, message.orEmpty(), acceptText = this@DietFragment.getString(R.string.txt_ok))
        }.also { it.show(parentFragmentManager, "INFO_PERMISSION_DIALOG") }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
