/*
 * Records one weighing entered by hand: a date, a weight, and optional height, BMI, body fat and
 * muscle mass. onViewCreated fills the labels, today's date and the stored height from the view
 * model's settings repository. isInches picks between the feet and inches fields and a single
 * centimeter field. validateAndSave checks every field against the Ranges bounds, sets or clears
 * each field's error, and calls saveRegisterWeight only when all fields pass. The view model
 * answers through refreshTrigger, which weightObserver turns into navigation to the weighing
 * history or a retry dialog.
 */
package com.zalnerix.health.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import databinding.ManualRegisterWeightBinding
import app.dialog.ResultScreenFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import validation.Ranges
import app.weight.RegisterWeightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ManualRegisterWeightFragment : Fragment() {

    private lateinit var binding: ManualRegisterWeightBinding
    private lateinit var navController: NavController
    /**
     * Supplies isInches, settingsRepository, refreshTrigger and saveRegisterWeight, which are the
     * only view-model members this screen uses.
     */
    private val viewModel: RegisterWeightViewModel by viewModel()

    // On a successful save opens the weighing history, otherwise shows a retry dialog
    private val weightObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) {
                val toNavActivity = ManualRegisterWeightFragmentDirections.actionToNavToHealthTestActivity(
                    HealthTestArguments(
                        typeSection = ProfileTabCustomizationType.WEIGING_HISTORY
                    )
                )
                // The action is checked first because NavController throws when navigating by an
                // action the current destination lacks. The activity is finished even when that
                // check skips navigation.
                if (navController.currentDestination?.getAction(R.id.action_to_nav_to_health_test_activity) != null) navController.navigate(toNavActivity)
                activity?.finish()
            } else {
                showResultErrorDialog()
            }
        }
    }

    /**
     * Kept as one instance and passed to every DatePickerDialog. It is an inner class so it can
     * reach binding and viewModel.
     */
    private val registerDateListener = RegisterDatePickerListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every other method reads binding, so none of them may run before this assignment.
        binding = ManualRegisterWeightBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // weightObserver is a single field instance that each onViewCreated observes again.
        // Detaching it here keeps it from staying bound to the old view's lifecycle.
        viewModel.refreshTrigger.removeObserver(weightObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // weightObserver uses navController. It is set before refreshTrigger is observed at the
        // end of this method, so a result never arrives while it is unset.
        navController = view.findNavController()

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            navController.popBackStack()
        }

        // Main label - Register date
        val registerDateLabel = "%s %s".format(getString(R.string.txt_register_date), "*")
        // The asterisk marks a required field and matches the key built in requiredFieldsText.
        binding.dateLayout.hint = registerDateLabel

        // Main label - Height
        val isInches = viewModel.isInches
        // isInches also decides how weight and muscle mass are parsed in validateAndSave, not only
        // which height inputs are visible.
        if (isInches) {
            binding.heightLayout.visibility = View.GONE
            binding.imperialHeightGroup.visibility = View.VISIBLE
        } else {
            binding.heightLayout.visibility = View.VISIBLE
            binding.heightLayout.hint = getString(
                R.string.txt_height_unit_label,
                viewModel.settingsRepository.units.centimetersText
            )
            binding.imperialHeightGroup.visibility = View.GONE
        }

        // Main label - Weight
        val weightLabel = "%s %s".format(
            getString(
                R.string.txt_weight_unit_label,
                viewModel.settingsRepository.units.kilogramsText
            ), "*"
        )
        binding.weightLayout.hint = weightLabel

        // Labels
        binding.muscleMassLayout.hint =
            getString(
                R.string.txt_muscle_mass_label_percentage,
                viewModel.settingsRepository.units.kilogramsText
            )
        binding.requiredFieldsText.text = "%s %s".format("*", getString(R.string.txt_required_fields))

        // Value - Register date
        val dateFormat = viewModel.settingsRepository.units.date
        val timeZone = viewModel.settingsRepository.timeZones.timeZoneByIana
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        // This initial date and the validation use the configured time zone. Dates picked later
        // use the device default.
        sdf.timeZone = timeZone
        // Because the date is prefilled, the save button depends only on the weight field at
        // first.
        binding.dateInput.setText(sdf.format(Calendar.getInstance().time))
        binding.dateInput.setOnClickListener {
            // The dialog always opens on today's date in the device zone, not on the date already
            // shown in the field.
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                registerDateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Only weight edits re-run checkSaveButtonEnabled. Choosing a date in the picker does not.
        binding.etHealthWeightInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                checkSaveButtonEnabled()
            }
        })

        // Value - Height
        val height = viewModel.settingsRepository.user.height
        // A stored height of zero or less leaves every height field empty, and validation treats
        // empty height as acceptable.
        if (height > .0) {
            if (viewModel.isInches) {
                val heightText = height.toDisplayValues().roundTo(2).formatNumber()
                // The formatted number may use a point or a comma depending on locale. If it has
                // neither, both imperial fields stay empty.
                val separator = when {
                    heightText.contains(".") -> "."
                    heightText.contains(",") -> ","
                    else -> ""
                }
                if (separator.isNotEmpty()) {
                    // Text before the separator fills feet and the digits after it fill inches.
                    // Each part goes through toInt, which drops leading zeros, so "5.08" gives 5
                    // and 8.
                    binding.etHealthHeightFeetInformation.setText(
                        heightText.split(separator)[0].toInt().toString()
                    )
                    binding.etHealthHeightInchesInformation.setText(
                        heightText.split(separator)[1].toInt().toString()
                    )
                }
            } else {
                binding.etHeightInternacionalInformation.setText(height.roundTo(2).formatNumber())
            }
        }

        // Click
        binding.saveButton.setOnClickListener {
            validateAndSave()
        }
        // Tied to viewLifecycleOwner, so save results are delivered only while this view exists.
        viewModel.refreshTrigger.observe(viewLifecycleOwner, weightObserver)
    }

    // The save button is enabled once a date and a weight are entered
    fun checkSaveButtonEnabled() {
        // Only checks that the fields are non-empty. Whether the values are valid is left to
        // validateAndSave.
        binding.saveButton.isEnabled = binding.dateInput.text.toString().isNotEmpty() &&
            binding.etHealthWeightInformation.text.toString().isNotEmpty()
    }

    /**
     * Each field is checked on its own, so every error shows at once. Each flag named error… or
     * correct… is true when its field passes, and any failing flag blocks the save.
     */
    fun validateAndSave() {
        // Date
        val dateValue = binding.dateInput.text.toString()
        val dateFormatLocal = viewModel.settingsRepository.units.date
        val sdfLocal = SimpleDateFormat(dateFormatLocal, Locale.getDefault())
        sdfLocal.timeZone = viewModel.settingsRepository.timeZones.timeZoneByIana
        val errorDate = try {
            val selectValue = sdfLocal.parse(dateValue).time
            // Formatting now and parsing it back cuts today down to the pattern's fields. A date
            // equal to today therefore passes and only a later one fails. With a day-only pattern,
            // tomorrow parses to a later midnight than today's.
            val nowValue = sdfLocal.parse(sdfLocal.format(Calendar.getInstance().time)).time
            selectValue > nowValue
        } catch (e: Exception) {
            false
        }.not()
        val dateError =
            if (errorDate) null else getString(R.string.txt_date_registry_error)
        binding.dateLayout.error =
            dateError

        // Weight
        val weightValue = binding.etHealthWeightInformation.parseValue(viewModel.isInches)
        // Ranges.WEIGHT is compared with the value from parseValue(isInches). The message shows
        // the bounds through toImperialWeight in imperial mode. There the lower bound gets +0.01
        // before rounding to two decimals and the upper bound is rounded to one.
        val errorWeight = weightValue in Ranges.WEIGHT
        val weightError = if (errorWeight) null else getString(
            R.string.txt_incorrect_value,
            if (viewModel.isInches) (Ranges.WEIGHT.start.toImperialWeight() + .01).roundTo(2)
                .formatNumber() else roundToDecimals(1, Ranges.WEIGHT.start).formatNumber(),
            if (viewModel.isInches) Ranges.WEIGHT.endInclusive.toImperialWeight().roundTo(1)
                .formatNumber() else roundToDecimals(1, Ranges.WEIGHT.endInclusive).formatNumber()
        )
        binding.weightLayout.error = weightError

        // Height
        val errorHeight = if (viewModel.isInches) {
            // In imperial mode, text in either the feet or the inches field counts as an entered
            // height. Only when both are empty is height skipped.
            binding.etHealthHeightInchesInformation.text.toString().isEmpty() && binding.etHealthHeightFeetInformation.text.toString()
                .isEmpty()
        } else {
            binding.etHeightInternacionalInformation.text.toString().isEmpty()
        }.not()
        // Empty height passes. Otherwise the parsed feet/inches or centimeter value must lie
        // within Ranges.HEIGHT.first..last inclusive.
        val correctHeight = if (errorHeight) if (viewModel.isInches) {
            val min = Ranges.HEIGHT.first
            val height = binding.etHealthHeightFeetInformation.parseFeetInches(binding.etHealthHeightInchesInformation)
            val max = Ranges.HEIGHT.last
            height in min..max
        } else {
            val min = Ranges.HEIGHT.first
            val height = binding.etHeightInternacionalInformation.parseCentimeters()
            val max = Ranges.HEIGHT.last
            height in min..max
        } else true
        if (correctHeight) {
            binding.feetLayout.error = null
            binding.inchesLayout.error = null
            binding.heightLayout.error = null
        } else if (viewModel.isInches) {
            // An imperial failure shows its message only under inches. The feet error is cleared
            // only when the height passes.
            binding.inchesLayout.error = getString(R.string.txt_are_you_sure_height)
        } else {
            binding.heightLayout.error = getString(
                R.string.txt_incorrect_value,
                Ranges.HEIGHT.first.toString(),
                Ranges.HEIGHT.last.toString()
            )
        }

        // Imc
        val errorImc = binding.etHealthImcInformation.text.toString().isEmpty() ||
            binding.etHealthImcInformation.parseNumber() in Ranges.BMI
        // BMI is optional: empty passes, otherwise the parsed number must lie in Ranges.BMI.
        val imcError = if (errorImc) null else getString(
            R.string.txt_incorrect_value,
            roundToDecimals(1, Ranges.BMI.start).formatNumber(),
            roundToDecimals(1, Ranges.BMI.endInclusive).formatNumber()
        )
        binding.imcLayout.error = imcError

        // Grease
        val errorGrease = binding.etHealthPercentageGreaseInformation.text.toString().isEmpty() ||
            binding.etHealthPercentageGreaseInformation.parseNumber() in Ranges.FAT
        // Body fat follows the same rule as BMI, using Ranges.FAT.
        val greaseError = if (errorGrease) null else getString(
            R.string.txt_incorrect_value,
            roundToDecimals(1, Ranges.FAT.start).formatNumber(),
            roundToDecimals(1, Ranges.FAT.endInclusive).formatNumber()
        )
        binding.greaseLayout.error = greaseError

        // Muscle mass
        val errorMuscleMass = binding.etHealthMuscleMassInformation.text.toString().isEmpty() ||
            binding.etHealthMuscleMassInformation.parseValue(viewModel.isInches) in Ranges.MUSCLE_MASS
        // Muscle mass is parsed with isInches like weight, and its message bounds are converted
        // the same way.
        val muscleMassError = if (errorMuscleMass) null else getString(
            R.string.txt_incorrect_value,
            if (viewModel.isInches) (Ranges.MUSCLE_MASS.start.toImperialWeight() + .01).roundTo(2)
                .formatNumber() else roundToDecimals(1, Ranges.MUSCLE_MASS.start).formatNumber(),
            if (viewModel.isInches) Ranges.MUSCLE_MASS.endInclusive.toImperialWeight().roundTo(1)
                .formatNumber() else roundToDecimals(1, Ranges.MUSCLE_MASS.endInclusive).formatNumber()
        )
        binding.muscleMassLayout.error = muscleMassError

        // Save
        if (errorDate && errorWeight && correctHeight && errorImc && errorGrease && errorMuscleMass) {
            // The progress bar stays visible until showResultErrorDialog hides it on failure. On
            // success the activity finishes.
            binding.progressBar.visibility = View.VISIBLE
            // The date is parsed again with the configured pattern but with device-default locale
            // and zone. It is then rewritten as yyyy-MM-dd, the form passed to saveRegisterWeight.
            val date = SimpleDateFormat("yyyy-MM-dd").format(
                SimpleDateFormat(viewModel.settingsRepository.units.date).parse(binding.dateInput.text.toString())
            )
            // Height is parsed again from whichever inputs isInches selects, matching the value
            // checked against Ranges.HEIGHT.
            val height = if (viewModel.isInches) binding.etHealthHeightFeetInformation.parseFeetInches(
                binding.etHealthHeightInchesInformation
            ) else binding.etHeightInternacionalInformation.parseCentimeters()
            viewModel.saveRegisterWeight(
                weight = binding.etHealthWeightInformation.parseValue(viewModel.isInches),
                imc = binding.etHealthImcInformation.parseNumber(),
                fat = binding.etHealthPercentageGreaseInformation.parseNumber(),
                muscle = binding.etHealthMuscleMassInformation.parseValue(viewModel.isInches),
                height = height,
                date = date
            )
        }
    }

    /**
     * The retry button's listener is given this fragment. The dialog is a child fragment, so it
     * goes away with this fragment.
     */
    private fun showResultErrorDialog() {
        val data = ResultData().apply {
            title = getString(R.string.txt_ops)
            subtitle = getString(R.string.txt_something_didnt_go_well)
            text1 = getString(R.string.msg_impossible_to_perform_the_action)
            text2 = getString(R.string.msg_remember_connection_status)
            textButton1 = getString(R.string.btn_txt_try_again)
            type = TypeResultScreen.DOUBLE_TEXT
            level = LevelResultScreen.ERROR
            listener1 = ManualRegisterWeightListener(this@ManualRegisterWeightFragment)
        }
        val resultScreenFragment = ResultScreenFragment().apply {
            resultData = data
        }
        resultScreenFragment.show(childFragmentManager, "RESULT_ERROR_MANUAL_WEIGHT")
        // Hidden here because a failed save is the only path that clears the progress shown by
        // validateAndSave.
        binding.progressBar.visibility = View.GONE
    }

    inner class RegisterDatePickerListener : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val calendar = Calendar.getInstance()
            // month arrives zero-based from DatePicker, matching Calendar.set. The hour and minute
            // fields keep their current values.
            calendar.set(year, month, dayOfMonth)
            val sdf = SimpleDateFormat(viewModel.settingsRepository.units.date, Locale.getDefault())
            // Unlike the initial text, this is formatted in the device default time zone.
            binding.dateInput.setText(sdf.format(calendar.time))
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
