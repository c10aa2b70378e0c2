/*
 * Shows a form that collects gender, birthdate, height, weight, activity level, fitness goal and
 * workout schedule, prefills it from stored personal data and the last recorded weight, and asks
 * the view model to generate a diet. onViewCreated fills each field and attaches listeners. Every
 * text change or dropdown pick runs validateFields, which checks the fields in a fixed order,
 * stores the parsed height and weight in member fields, and enables the generate button only when
 * every check passes. generateDiet then builds a GenerateDiet from those fields, and
 * statusObserver reacts to the resulting state by navigating to the diet screen or showing an
 * error dialog.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.utils.KeysBundle
import app.diet.DietGenerateBindingBase
import app.dialog.ResultScreenFragment
import inputs.BindingAdapters
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import validation.Ranges
import diet.ui.navigation.GenerateDietCallback
import app.diet.viewmodel.GenerateDietViewModel
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GenerateDietFragment : Fragment() {

    private lateinit var binding: DietGenerateBindingBase
    private val viewModel: GenerateDietViewModel by viewModel()
    private lateinit var navController: NavController

    /**
     * Selections hold zero-based dropdown indices. The value -1 means nothing is chosen yet, and
     * validateFields keeps the generate button disabled while any selection is outside its range.
     */
    private var gender: Int = -1
    private var activityLevel: Int = -1
    private var fitnessGoal: Int = -1
    private var workoutSchedule: Int = -1
    /**
     * Height and weight are written only by validateFields, after parsing and range checks. They
     * stay 0 until then, and generateDiet sends whatever the last run of validateFields left here.
     */
    private var height: Int = 0
    private var weight: Double = 0.0

    /**
     * On success it navigates to the diet screen. On failure it hides the progress indicator and
     * shows a result dialog whose second text is the message carried by the state.
     */
    private val statusObserver =
        Observer<StateGenerationDiet> { diet ->
            if (diet.success) {
                val navBuilder = navController
                // Navigation happens only when the current destination declares
                // action_to_dietFragment. A success state delivered after the screen has already
                // moved on therefore skips navigate and does not request an action the current
                // node lacks.
                navBuilder.currentDestination?.let { node ->
                    if (node.getAction(R.id.action_to_dietFragment) != null) {
                        // The diet fragment is opened without a preselected day
                        val bundle = Bundle()
                        // Chooses putParcelable or putSerializable depending on which interface
                        // DietViewData implements. Both store null under dietDay, and if
                        // DietViewData implements neither, the bundle is sent empty.
                        val parcelable = Parcelable::class.java.isAssignableFrom(DietViewData::class.java)
                        when {
                            parcelable -> bundle.putParcelable("dietDay", null)
                            Serializable::class.java.isAssignableFrom(DietViewData::class.java) -> bundle.putSerializable(
                                "dietDay",
                                null
                            )
                        }
                        navBuilder.navigate(R.id.action_to_dietFragment, bundle)
                    }
                }
            } else {
                binding.progressDietGenerate.visibility = View.GONE
                val errorData = ResultData().apply {
                    title = getString(R.string.txt_ops)
                    subtitle =
                        getString(R.string.txt_something_didnt_go_well)
                    type = TypeResultScreen.DOUBLE_TEXT
                    text1 =
                        getString(R.string.msg_impossible_to_perform_the_action)
                    text2 = diet.message
                    textButton1 = getString(R.string.btn_txt_try_again)
                    level = LevelResultScreen.ERROR
                    // The single button pairs the try-again label with a GenerateDietCallback
                    // built from this fragment.
                    listener1 = GenerateDietCallback(this@GenerateDietFragment)
                }
                // The dialog is shown through the parent fragment manager with an empty tag.
                ResultScreenFragment().apply {
                    resultData = errorData
                }.show(parentFragmentManager, "")
            }
        }

    /**
     * Both branches hide the progress indicator shown before requestLastWeight. With data, the
     * weight field gets the value formatted to one decimal. With null, the field stays empty and
     * its hint gets the unit text from the settings.
     */
    private val weightObserver =
        Observer<CurrentWeightData?> { data ->
            binding.progressDietGenerate.visibility = View.GONE
            data?.let { weightData ->
                binding.etDietGenerateWeight.setText(AppHelpers.formatDecimals(weightData.weight, 1))
            }
                ?: run {
                    binding.tilDietGenerateWeight.hint = String.format(
                            "%s %s",
                            getString(R.string.txt_weight),
                            viewModel.settingsRepository.getUnitsConfig().kilogramsText
                        )
                }
        }

    // region [ LifeCycleFragment ]
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DietGenerateBindingBase.inflate(layoutInflater)
        // Text color comes from the settings' primary color, and the accent is fixed to white.
        binding.setTextColor(viewModel.settingsRepository.colorInfo.primaryColor)
        binding.setAccentColor(android.graphics.Color.WHITE)

        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are removed before the view is destroyed, so neither touches this view's
        // binding afterwards.
        viewModel.generationState.removeObserver(statusObserver)
        viewModel.currentWeight.removeObserver(weightObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is assigned before the observers are registered, because statusObserver
        // reads it.
        navController = view.findNavController()
        binding.headerDietGenerate.headerDoubleTextBinding.title.text =
            getString(R.string.txt_starts_label)
        binding.headerDietGenerate.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_configure_your_diet)
        binding.toolbarDietGenerate.toolbarBinding.backButton.setOnClickListener {
            view.findNavController().popBackStack()
        }

        // LiveData delivers values only once the view lifecycle is started, which is after this
        // method returns. By then the weight text watcher added further down is attached, so
        // weight text set by weightObserver also runs validateFields.
        viewModel.generationState.observe(viewLifecycleOwner, statusObserver)
        viewModel.currentWeight.observe(viewLifecycleOwner, weightObserver)
        // The indicator stays visible until weightObserver receives the result of
        // requestLastWeight.
        binding.progressDietGenerate.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            viewModel.requestLastWeight()
        }
        // region [ GENDER ]
        val genderArray = arrayListOf(
            getString(R.string.txt_male_gender),
            getString(R.string.txt_female_gender)
        )
        // Gender is stored zero-based and used directly as the dropdown index: 0 is the first
        // entry and 1 the second. Any other value leaves the field blank, and validateFields then
        // disables the button.
        gender = viewModel.settingsRepository.getPersonalData().gender

        if (gender in 0..1) {
            binding.actvDietGenerateGender.setText(genderArray[gender])
        }
        val genderAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            genderArray
        )
        binding.actvDietGenerateGender.setAdapter(genderAdapter)
        binding.actvDietGenerateGender.setOnItemClickListener { _, _, position, _ ->
            gender = position
            validateFields()
        }
        // endregion [ GENDER ]

        // region [ BIRTHDATE ]
        val birthdate =
            viewModel.settingsRepository.getPersonalData().birthdate
        val birthdateFormat =
            viewModel.settingsRepository.getUnitsConfig().date
        val inputFormat = SimpleDateFormat(
            "yyyy-MM-dd"
        )
        val outputFormat = SimpleDateFormat(
            birthdateFormat
        )
        // The stored birthdate is parsed as yyyy-MM-dd and reformatted with the user's date
        // pattern. For example, 1990-05-14 becomes 14/05/1990 with the pattern dd/MM/yyyy.
        val oldDate = outputFormat.format(inputFormat.parse(birthdate))
        binding.etDietGenerateBirthdate.setText(oldDate)

        // The displayed text is parsed back with the same pattern. Today's date is formatted and
        // reparsed, which drops the time of day, so selectedDate >= todayDate flags a birthdate of
        // today or later.
        val dateCompare = binding.etDietGenerateBirthdate.text.toString()
        val dateFormat =
            viewModel.settingsRepository.getUnitsConfig().date
        val sdf = SimpleDateFormat(
            dateFormat,
            Locale.getDefault()
        )
        val selectedDate = sdf.parse(dateCompare).time
        val todayDate =
            sdf.parse(sdf.format(Calendar.getInstance().time)).time

        if (selectedDate >= todayDate) {
            binding.tilDietGenerateBirthdate.error =
                getString(R.string.txt_date_of_birthday_question_right)
        } else {
            binding.tilDietGenerateBirthdate.error = null
            binding.tilDietGenerateBirthdate.isErrorEnabled = false
        }

        // The watcher is attached after the initial setText, so prefilling the birthdate does not
        // run validateFields.
        binding.etDietGenerateBirthdate.addTextChangedListener(textWatcher)
        binding.etDietGenerateBirthdate.setOnClickListener {
            // The picker receives the stored yyyy-MM-dd string, not the reformatted text shown in
            // the field.
            view.findNavController().navigate(
                R.id.datePickerDialogFragment,
                bundleOf(KeysBundle.CALENDAR_TEXTVIEW to birthdate)
            )
        }
        // endregion [ BIRTHDATE ]

        // region [ HEIGHT ]
        val useCM =
            viewModel.settingsRepository.getUnitsConfig().centimetersText != "cm"
        val personalData = viewModel.settingsRepository.getPersonalData()
        // The feet-and-inches layout is used when the configured centimeters text is anything
        // other than "cm". In both branches the watchers are attached before the fields are
        // prefilled, so the prefill runs validateFields.
        if (useCM) {
            binding.layoutDietGenerateHeightImperial.visibility = View.VISIBLE
            binding.tilDietGenerateHeightInternacional.visibility = View.GONE
            binding.etDietGenerateHeightFeetInformation.addTextChangedListener(textWatcher)
            binding.etDietGenerateHeightInchesInformation.addTextChangedListener(textWatcher)

            // The stored height is converted to feet, formatted to two decimals, and trailing
            // zeros are trimmed.
            val decimalSeparated =
                AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(AppHelpers.centimetersToFeet(personalData.height), 2))

            // Either decimal separator is accepted, since the formatted string may use a dot or a
            // comma.
            val separator = when {
                decimalSeparated.contains(".") -> "."
                decimalSeparated.contains(",") -> ","
                else -> ""
            }

            // The whole-number part goes into the feet field, and the digits after the separator
            // go into the inches field as an integer. With no separator, both fields stay empty.
            if (separator.isNotEmpty()) {
                val separatedHeight = decimalSeparated.split(separator)
                binding.etDietGenerateHeightFeetInformation.setText(separatedHeight[0].toInt().toString())
                try {
                    // If the part after the separator is missing or is not a number, the exception
                    // is swallowed and the inches field stays empty.
                    binding.etDietGenerateHeightInchesInformation.setText(separatedHeight[1].toInt().toString())
                } catch (_: Exception) {
                }
            }
        } else {
            binding.tilDietGenerateHeightInternacional.hint = String.format(
                    "%s %s",
                    getString(R.string.txt_height),
                    viewModel.settingsRepository.getUnitsConfig().centimetersText
                )
            binding.tilDietGenerateHeightInternacional.visibility = View.VISIBLE
            binding.layoutDietGenerateHeightImperial.visibility = View.GONE
            binding.etDietGenerateHeightInternacionalInformation.addTextChangedListener(textWatcher)

            // A stored height of zero or less leaves the field blank.
            if (personalData.height > 0) {
                binding.etDietGenerateHeightInternacionalInformation.setText(
                    AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(personalData.height, 2))
                )
            }
        }
        // endregion [ HEIGHT ]

        // region [ DIET ACTIVITY LEVEL ]
        val dietActivityLevelArray = arrayListOf(
            getString(R.string.txt_answers_training_frecuency_1),
            getString(R.string.txt_answers_training_frecuency_2),
            getString(R.string.txt_answers_training_frecuency_3),
            getString(R.string.txt_answers_training_frecuency_4)
        )
        // Activity level is stored one-based, so it is shifted to an index. A stored 3 selects the
        // third entry, index 2, and generateDiet adds 1 back before sending.
        activityLevel = viewModel.settingsRepository.getPersonalData().activityLevel - 1

        if (activityLevel in dietActivityLevelArray.indices) {
            binding.actvDietGenerateActivityLevel.setText(dietActivityLevelArray[activityLevel])
        }
        val dietActivityLevelAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            dietActivityLevelArray
        )
        binding.actvDietGenerateActivityLevel.setAdapter(dietActivityLevelAdapter)
        // The clicked position is the zero-based index, matching the shifted value read from the
        // settings.
        binding.actvDietGenerateActivityLevel.setOnItemClickListener { _, _, position, _ ->
            activityLevel = position
            validateFields()
        }
        // endregion [ DIET ACTIVITY LEVEL ]

        // region [ DIET FITNESS GOAL ]
        val dietFitnessGoalArray = arrayListOf(
            getString(R.string.txt_lose_fat),
            getString(R.string.txt_gain_muscle)
        )
        // Shifted from one-based to zero-based, the same way as the activity level.
        fitnessGoal = viewModel.settingsRepository.getPersonalData().fitnessGoal - 1

        if (fitnessGoal in dietFitnessGoalArray.indices) {
            binding.actvDietGenerateFitnessGoal.setText(dietFitnessGoalArray[fitnessGoal])
        }
        val dietFitnessGoalAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            dietFitnessGoalArray
        )
        binding.actvDietGenerateFitnessGoal.setAdapter(dietFitnessGoalAdapter)
        binding.actvDietGenerateFitnessGoal.setOnItemClickListener { _, _, position, _ ->
            fitnessGoal = position
            validateFields()
        }
        // endregion [ DIET FITNESS GOAL ]

        // region [ WORKOUT SCHEDULE ]
        val workoutScheduleArray = arrayListOf(
            getString(R.string.txt_in_the_morning),
            getString(R.string.txt_afternoon)
        )
        // Also one-based in storage. A stored 1 selects the morning entry.
        workoutSchedule = viewModel.settingsRepository.getPersonalData().workoutSchedule - 1

        if (workoutSchedule in workoutScheduleArray.indices) {
            binding.actvDietGenerateWorkoutSchedule.setText(workoutScheduleArray[workoutSchedule])
        }
        val workoutScheduleAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            workoutScheduleArray
        )
        binding.actvDietGenerateWorkoutSchedule.setAdapter(workoutScheduleAdapter)
        binding.actvDietGenerateWorkoutSchedule.setOnItemClickListener { _, _, position, _ ->
            workoutSchedule = position
            validateFields()
        }
        // endregion [ WORKOUT SCHEDULE ]


        // region [ WEIGHT ]
        binding.etDietGenerateWeight.addTextChangedListener(textWatcher)
        // endregion [ WEIGHT ]

        binding.btnDietGenerate.setOnClickListener {
            // The button is enabled only by validateFields, so the member fields read here have
            // passed every check.
            generateDiet()
        }

        binding.btnDietGenerateSecondary.setOnClickListener {
            // Opens the generate_normal_diet_fragment destination instead of generating from this
            // form.
            view.findNavController().navigate(
                R.id.generate_normal_diet_fragment
            )
        }

        binding.toolbarDietGenerate.toolbarBinding.backButton.setOnClickListener {
            view.findNavController().popBackStack()
        }
    }
    // endregion [ LifeCycleFragment ]

    // region [ Behaviours ]
    private val textWatcher = object : TextWatcher {
        // This property is initialized when the fragment is constructed, so it exists before
        // onViewCreated attaches it. One instance is shared by every text field.
        override fun afterTextChanged(editable: Editable?) {
            validateFields()
        }

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }


    /**
     * Checks run in this order: selections and non-empty birthdate and weight, then birthdate in
     * the past, then weight range, then height for the active unit scheme. The first failure
     * disables the button and returns, so errors on later fields keep whatever state they last
     * had.
     */
    fun validateFields() {
        // The activity level allows four indices. The other selections allow two each, matching
        // the sizes of their dropdown arrays.
        if ((gender !in 0..1) || (activityLevel !in 0..3)
            || (fitnessGoal !in 0..1) || (workoutSchedule !in 0..1)
            || binding.etDietGenerateBirthdate.text.isNullOrEmpty() || binding.etDietGenerateWeight.text.isNullOrEmpty()
        ) {
            disableGenerateButton()
        } else {
            val birthdateSdf = SimpleDateFormat(
                viewModel.settingsRepository.getUnitsConfig().date,
                Locale.getDefault()
            )
            // The birthdate is reparsed with the display pattern and compared against today's
            // midnight, the same rule applied in onViewCreated.
            val birthdateTime = birthdateSdf.parse(binding.etDietGenerateBirthdate.text.toString()).time
            val todayTime =
                birthdateSdf.parse(birthdateSdf.format(Calendar.getInstance().time)).time
            if (birthdateTime >= todayTime) {
                binding.tilDietGenerateBirthdate.error =
                    getString(R.string.txt_date_of_birthday_question_right)
                disableGenerateButton()
                // Returning here skips the weight and height checks, so their stored values and
                // error messages are left unchanged.
                return
            }
            binding.tilDietGenerateBirthdate.error = null
            binding.tilDietGenerateBirthdate.isErrorEnabled = false

            // This is the same comparison that chose the imperial layout in onViewCreated. It is
            // passed to parseWeight along with the weight field.
            val schemeCM =
                viewModel.settingsRepository.getUnitsConfig().centimetersText != "cm"
           weight = BindingAdapters.parseWeight(
                binding.etDietGenerateWeight, schemeCM
            )
            // The parsed weight is stored in the member field before the range check. An
            // out-of-range value stays stored while the button is disabled.
            if (weight !in Ranges.WEIGHT) {
                binding.tilDietGenerateWeight.error =
                    getString(R.string.txt_correct_weight_error)
                disableGenerateButton()
                return
            }
            binding.tilDietGenerateWeight.error = null
            binding.tilDietGenerateWeight.isErrorEnabled = false

            if (schemeCM) {
                // The height is rejected only when both feet and inches are empty. One filled
                // field is enough to reach the parse and range check.
                if (binding.etDietGenerateHeightFeetInformation.text.isNullOrEmpty() && binding.etDietGenerateHeightInchesInformation.text.isNullOrEmpty()) {
                    disableGenerateButton()
                    return
                }

                // The feet and inches fields are combined into a single integer height, which is
                // then checked against Ranges.HEIGHT.
                height = BindingAdapters.parseFeetAndInchesHeight(binding.etDietGenerateHeightFeetInformation, binding.etDietGenerateHeightInchesInformation)

                if (height !in Ranges.HEIGHT) {
                    binding.tilDietGenerateHeightImperial.error =
                        getString(R.string.txt_correct_height_error)
                    disableGenerateButton()
                    return
                }
                binding.tilDietGenerateHeightImperial.error = null
                binding.tilDietGenerateHeightImperial.isErrorEnabled = false
            } else {
                if (binding.etDietGenerateHeightInternacionalInformation.text.isNullOrEmpty()) {
                    disableGenerateButton()
                    return
                }

                // The single height field is parsed to an integer and checked against the same
                // range as the imperial path.
                height = BindingAdapters.parseHeight(binding.etDietGenerateHeightInternacionalInformation)

                if (height !in Ranges.HEIGHT) {
                    binding.tilDietGenerateHeightInternacional.error =
                        getString(R.string.txt_correct_height_error)
                    disableGenerateButton()
                    return
                }
                binding.tilDietGenerateHeightInternacional.error = null
                binding.tilDietGenerateHeightInternacional.isErrorEnabled = false
            }

            // This is the only place the generate button is enabled.
            binding.btnDietGenerate.isEnabled = true
        }
    }

    /**
     * Disabling is the only effect. Error messages are set by the caller.
     */
    fun disableGenerateButton() {
        binding.btnDietGenerate.isEnabled = false
    }


    fun generateDiet() {
        // The indicator stays visible until statusObserver handles the outcome: navigation on
        // success, or hiding it before the error dialog.
        binding.progressDietGenerate.visibility = View.VISIBLE
        // The birthdate is sent as the text shown in the field, in the user's date pattern. The
        // three dropdown indices get 1 added back to match their one-based storage, while gender
        // is sent as is.
        val diet = GenerateDiet(
            gender,
            binding.etDietGenerateBirthdate.text.toString(),
            height,
            weight,
            activityLevel + 1,
            fitnessGoal + 1,
            workoutSchedule + 1
        )
        // The request runs in viewModelScope, so it is not tied to this view's lifecycle. Its
        // result reaches the screen through generationState.
        viewModel.viewModelScope.launch {
            viewModel.generateDiet(diet)
        }
    }


    // endregion [ Behaviours ]

    companion object {
        const val DEFAULT_POSITION =
            0
    }

}
