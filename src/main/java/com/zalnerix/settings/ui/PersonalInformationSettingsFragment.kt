/*
 * Shows the user's personal data read-only. The view model loads the data in a coroutine and
 * publishes it through LiveData, and the observer then fills the form. Dates, height and weight
 * are formatted with the regional configuration from the settings repository. Errors come through
 * a second LiveData and appear as short toasts. The loading frame is visible from the request
 * until the data arrives.
 */
package com.zalnerix.settings.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.health.ui.fragments.formatNumber
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import settingsbinding.AbstractPersonalInformationBinding
import settings.viewmodel.PersonalInformationSettingsViewModel

class PersonalInformationSettingsFragment : Fragment() {

    companion object {
        /**
         * Gender code shown as male; any other code is shown as female.
         */
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: PersonalInformationSettingsViewModel by viewModel()
    /**
     * Assigned in onCreateView, so the observers and listeners must not run before that.
     */
    private lateinit var binding: AbstractPersonalInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractPersonalInformationBinding.inflate(inflater)
        // The layout gets the app's primary color through its progressState variable.
        binding.progressState = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Both observers are initialized with the fragment, so they exist before onViewCreated
        // subscribes them to the view lifecycle.
        viewModel.personalData.observe(viewLifecycleOwner, personalDataObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, toastObserver)
        // Stays visible until personalDataObserver hides it. If only an error arrives, the frame
        // is left showing.
        binding.loadingFrame.visibility = View.VISIBLE
        // The load runs in viewModelScope, so it is not cancelled with the view. The result still
        // arrives through LiveData.
        viewModel.viewModelScope.launch {
            viewModel.getPersonalData()
        }
    }

    /**
     * Removes the observers explicitly before the view is torn down, so a late emission does not
     * touch a binding whose view is gone.
     */
    override fun onDestroyView() {
        viewModel.personalData.removeObserver(personalDataObserver)
        viewModel.errorMessage.removeObserver(toastObserver)
        super.onDestroyView()
    }

    //OBSERVERS
    @SuppressLint("SetTextI18n")
    private val personalDataObserver = Observer<PersonalData> {
        binding.loadingFrame.visibility = View.GONE
        binding.nameInput.setText(it.name)
        binding.lastNameInput.setText(it.lastName)
        binding.emailInput.setText(it.email)
        // Birthdate arrives as an ISO timestamp and is shown in the configured date format
        val birthdate = it.birthdate
        val dateFormat = viewModel.settingsRepository.getRegionalConfiguration().date
        // DateFormat.parse reads from the start and ignores trailing text such as fractional
        // seconds. A birthdate whose leading part does not match throws ParseException.
        val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val dateString = SimpleDateFormat(dateFormat).format(parser.parse(birthdate))
        binding.dateOfBirthInput.setText(dateString)
        // The branch depends only on the centimeters label. A label of "cm" takes the else branch,
        // and any other label takes the meters and pounds branch.
        val isMetersAndKilograms =
            viewModel.getRegionalConfiguration().centimetersText != "cm"
        if (isMetersAndKilograms) {
            // Height is converted from centimeters, rounded to two decimals and locale-formatted.
            // Weight goes through AppHelpers.kilogramsToPounds but keeps the kilogramsText suffix.
            val meters = it.measurements.height.cmToMeter().roundDecimals(2).formatNumber()
            binding.heightInput.setText("${meters}${viewModel.getRegionalConfiguration().metersText}")
            val pounds = AppHelpers.kilogramsToPounds(it.measurements.weight).roundDecimals(2).formatNumber()
            binding.weightInput.setText("${pounds}${viewModel.getRegionalConfiguration().kilogramsText}")
        } else {
            // Raw centimeters rounded to whole units, and weight to one decimal, each followed by
            // its regional label.
            binding.heightInput.setText(
                "${it.measurements.height.roundDecimals(0)}${viewModel.getRegionalConfiguration().centimetersText}"
            )
            binding.weightInput.setText(
                "${it.measurements.weight.roundDecimals(1)}${viewModel.getRegionalConfiguration().kilogramsText}"
            )
        }
        // Only code 0 maps to male. A null context leaves the field set to null.
        binding.genderInput.setText(if (it.gender == DEFAULT_VALUE) {
            context?.resources?.getString(R.string.txt_male_gender)
        } else {
            context?.resources?.getString(R.string.txt_female_gender)
        })
    }

    private val toastObserver = Observer<String> {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }
}
