/*
 * Shows the birthday step of sign-up. onCreateView applies the app colours, and onViewCreated sets
 * the progress bar, the step header and the click listeners. A date chosen in a DatePickerDialog
 * arrives in onDateSet, which shows it in a regional pattern and checks the age. It stores the ISO
 * text in selectedDate only when the age is at least 5. updateNextButton enables the next button
 * only while selectedDate is non-empty.
 */
package com.zalnerix.login.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.repository.SettingsRepository
import app.register.navigation.DateBirthdayViewModel
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ViewClickHandler
import app.login.binding.FragmentStepsDateBirthdayBinding
import app.utils.ageInYears
import com.Zaltalin.TgApp.R
import org.koin.android.ext.android.inject
import ui.click.ClickListener
import app.chat.listeners.ClickDispatcher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StepsDateBirthdayFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var binding: FragmentStepsDateBirthdayBinding
    lateinit var navController: NavController

    /**
     * viewModel delegates to this public lazy field, so both read the same parsed arguments.
     */
    @JvmField val args = navArgs<DateBirthdayViewModel>()
    private val viewModel by args

    val registerViewModel: SettingsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentStepsDateBirthdayBinding.inflate(
                layoutInflater,
                container,
                false
            )

        binding.selectedTab = registerViewModel.customAppRepository.getPrimaryColorInt()
        binding.buttonTextColor = registerViewModel.customAppRepository.getButtonTextColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // With complete_register "true" the step is 2 of 3, giving a progress of (2/3*100).toInt()
        // = 66; otherwise it is 2 of 2, giving 100.
        val totalSteps = if (getString(R.string.complete_register).toBoolean()) 3 else 2
        val currentStep = 2

        //Set progress step and text
        val progressPercentage = (currentStep.toFloat() / totalSteps * 100).toInt()
        binding.progressBar.progress = progressPercentage
        binding.incStepInfo.headerDoubleTextBinding.title.text =
            getString(R.string.txt_steps_sign_up, currentStep, totalSteps)
        binding.incStepInfo.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_date_of_birthday_question)


        binding.dateField.setOnClickListener(ActionClickListener(23, this))

        //Listener for button navigation
        binding.nextButton.setOnClickListener(ClickDispatcher(19, this))

        //listener for top arrow navigation
        view.findViewById<View>(R.id.iv_back).setOnClickListener(ClickListener(19, this))

        binding.continueButton.setOnClickListener(ViewClickHandler(21, this))

        // On first view creation selectedDate is null, so this disables next until a valid date is
        // set; a date kept from an earlier view of the same instance re-enables it.
        updateNextButton()
    }

    /**
     * Holds the accepted birthday as yyyy-MM-dd'T'HH:mm:ss text, or null when no date is chosen or
     * the last one was rejected.
     */
    var selectedDate: String? = null

    fun updateNextButton() {
        val isDateSelected = !selectedDate.isNullOrEmpty()
        binding.nextButton.isEnabled = isDateSelected
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // getInstance keeps the current time of day; only year, month and day are replaced, and
        // month is zero-based as DatePicker reports it.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val dateIso =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(calendar.time)
        dateIso?.let {
            val age = it.ageInYears("yyyy-MM-dd'T'HH:mm:ss")
            // For 2001-03-04, the imperial/metric flag gives 03/04/2001; otherwise the field shows
            // 04/03/2001.
            val apiPattern = if (viewModel.centerToken.isImperialMetric()) "MM/dd/yyyy" else "dd/MM/yyyy"
            // The ISO text is parsed back to a Date so it can be reformatted in the display
            // pattern.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
            val formattedDate = SimpleDateFormat(apiPattern).format(date)
            binding.dateField.setText(formattedDate)

            // A rejected date still stays in the field, but selectedDate is cleared and the error
            // text is shown, so next is disabled.
            if (age < 5) {
                binding.dateLayout.error =
                    getString(R.string.txt_date_of_birthday_question_right)
                selectedDate = null
                updateNextButton()
            } else {
                binding.dateLayout.error = null
                selectedDate = dateIso
                updateNextButton()
            }
        }
    }
}
