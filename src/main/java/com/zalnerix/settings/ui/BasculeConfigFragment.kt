/*
 * Edits the scale profile: birthdate, height, gender and activity level. onViewCreated registers
 * the observers and then loads the stored config into basculeConfig. That observer fills the
 * fields, builds the two dropdowns and records the chosen positions, and updateSaveButtonState
 * enables saving only while both positions are valid. Height appears as centimetres or as feet and
 * inches depending on isImperialSystem, and showHeightDialog states the allowed range in the same
 * units. Any emission of saveCompleted navigates back.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import buttons.SaveClickListener
import ui.click.ClickListener as ComposeClickListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import constants.BasculeLimits
import settingsbinding.BasculeConfigBinding
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import settings.ui.handlers.AssistantConfigFragmentArgs
import handlers.ClickListener
import app.holders.SecondaryClickListener
import diet.ui.navigation.ActivityLevelItemClickListener
import navigation.GenderItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.BasculeConfigViewModel
import java.text.SimpleDateFormat

class BasculeConfigFragment : Fragment() {

    companion object {
        private const val VALID_GENDERS_MIN_POSITION = 0
        private const val VALID_GENDERS_MAX_POSITION = 1

        private const val VALID_ACTIVITY_MIN_POSITION = 0
        private const val VALID_ACTIVITY_MAX_POSITION = 3

        /**
         * Both positions must be in range. The initial -1 keeps the button disabled. A backend
         * activityLevel of 4 gives position 3, which passes, while 5 gives 4, which fails.
         */
        fun updateSaveButtonState(fragment: BasculeConfigFragment) {
            fragment.binding.btnSave.isEnabled =
                fragment.selectedGender in VALID_GENDERS_MIN_POSITION..VALID_GENDERS_MAX_POSITION &&
                    fragment.selectedActivityLevel in VALID_ACTIVITY_MIN_POSITION..VALID_ACTIVITY_MAX_POSITION
        }
    }

    val viewModel: BasculeConfigViewModel by viewModel()

    private val argsProvider: AssistantConfigFragmentArgs by navArgs()

    val clickListener = ClickListener(0, this)

    lateinit var binding: BasculeConfigBinding

    /**
     * -1 marks no valid selection yet, which keeps the save button disabled.
     */
    var selectedGender: Int = -1
    var selectedActivityLevel: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BasculeConfigBinding.inflate(layoutInflater)
        binding.color = viewModel.settingsRepository.theme.primaryColor()
        binding.secondaryColor = viewModel.settingsRepository.theme.secondaryColor()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.basculeConfig.removeObserver(configObserver)
        viewModel.saveCompleted.removeObserver(backPressObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.basculeConfig.observe(viewLifecycleOwner, configObserver)
        viewModel.saveCompleted.observe(viewLifecycleOwner, backPressObserver)

        if (viewModel.isImperialSystem()) {
            binding.containerHeightImperial.visibility = View.VISIBLE
            binding.containerHeightMetric.visibility = View.GONE
        } else {
            binding.containerHeightMetric.visibility = View.VISIBLE
            binding.containerHeightImperial.visibility = View.GONE
        }

        binding.btnSave.setOnClickListener(SaveClickListener(23, this))

        binding.toolbar.toolbarBinding.backButton.setOnClickListener(
            ComposeClickListener(24, this)
        )

        // The observers are registered above, so this assignment reaches configObserver once the
        // view lifecycle is started.
        viewModel.basculeConfig.value = viewModel.basculeRepository.getBasculeConfig()
    }

    /**
     * Fills the form from a loaded config. The backend birthdate is read as yyyy-MM-dd, and
     * SimpleDateFormat.parse throws ParseException for any other shape. The parsed date is then
     * shown in the regional date pattern.
     */
    private val configObserver = Observer<BasculeConfig> { response ->
        val dateBackend = SimpleDateFormat("yyyy-MM-dd").parse(response.birthdate)

        binding.etBirthdate.setText(
            SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date).format(dateBackend)
        )
        // The listener gets the loaded config along with the fragment.
        binding.etBirthdate.setOnClickListener(SecondaryClickListener(this, 10, response))

        if (viewModel.isImperialSystem()) {
            // The converted value is rounded to two decimals and its trailing zeros are trimmed.
            // The part before the separator fills feet and the digits after it fill inches, so
            // "5.11" shows 5 and 11.
            val height = AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(AppHelpers.centimetersToFeet(response.height), 2))

            // Either a dot or a comma is accepted as the separator. A whole number such as "6" has
            // neither, and then neither the feet nor the inches field is set.
            val separator = when {
                height.contains(".") -> "."
                height.contains(",") -> ","
                else -> ""
            }

            if (separator.isNotEmpty()) {
                binding.etHeightFeet.setText(height.split(separator)[0].toInt().toString())
                binding.etHeightInches.setText(height.split(separator)[1].toInt().toString())
            }
        } else {
            binding.etHeightCm.setText(response.height.toString())
        }

        // Runs only while a context is available. Inside the block, this is the Context, hence the
        // qualified fragment references.
        context?.apply {

            val arrayActivityLevel = arrayListOf(
                getString(R.string.txt_answers_training_frecuency_1),
                getString(R.string.txt_answers_training_frecuency_2),
                getString(R.string.txt_answers_training_frecuency_3),
                getString(R.string.txt_answers_training_frecuency_4)
            )

            val arrayGenderLevel = arrayListOf(
                getString(R.string.txt_male_gender),
                getString(R.string.txt_female_gender)
            )

            // activityLevel is one-based while list positions start at 0, so level 1 maps to
            // position 0. An out-of-range value is still stored but leaves the text unset.
            selectedActivityLevel = response.activityLevel - 1
            if (selectedActivityLevel in VALID_ACTIVITY_MIN_POSITION..VALID_ACTIVITY_MAX_POSITION)
                binding.actvActivityLevel.setText(arrayActivityLevel[selectedActivityLevel])
            // gender is used directly as the position, matching the list order of male then
            // female.
            selectedGender = response.gender
            if (selectedGender in VALID_GENDERS_MIN_POSITION..VALID_GENDERS_MAX_POSITION)
                binding.actvGender.setText(arrayGenderLevel[selectedGender])

            updateSaveButtonState(this@BasculeConfigFragment)

            // The adapter order must stay in step with the index ranges in the companion and with
            // the text lookups above.
            val genderAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                arrayGenderLevel
            )

            binding.actvGender.setAdapter(genderAdapter)
            binding.actvGender.setOnItemClickListener(
                GenderItemClickListener(1, this@BasculeConfigFragment)
            )

            val activityLevelAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                arrayActivityLevel
            )

            binding.actvActivityLevel.setAdapter(activityLevelAdapter)
            binding.actvActivityLevel.setOnItemClickListener(
                ActivityLevelItemClickListener(1, this@BasculeConfigFragment)
            )
        }
    }

    /**
     * The Boolean is not read, so any value posted to saveCompleted pops this screen.
     */
    private val backPressObserver = Observer<Boolean> {
        activity?.onBackPressed()
    }

    fun showHeightDialog() {
        val title = getString(R.string.txt_bascule_height_title)
        val message: String = if (viewModel.isImperialSystem()) {
            // Both bounds of HEIGHT_RANGE are converted to feet with two decimals and commas
            // turned into dots. Each then splits into a whole part and a decimal part, giving the
            // four ints passed to the message; cm holds the converted upper bound.
            val height = AppHelpers.formatDecimals(AppHelpers.centimetersToFeet(BasculeLimits.HEIGHT_RANGE.first), 2)
                .replace(",", ".")

            val cm = AppHelpers.formatDecimals(AppHelpers.centimetersToFeet(BasculeLimits.HEIGHT_RANGE.last), 2)
                .replace(",", ".")

            getString(
                R.string.txt_bascule_height_message_imperial,
                height.split(".")[0].toInt(),
                height.split(".")[1].toInt(),
                cm.split(".")[0].toInt(),
                cm.split(".")[1].toInt()
            )
        } else {
            // The metric message uses the range bounds as they are.
            getString(
                R.string.txt_bascule_height_message,
                BasculeLimits.HEIGHT_RANGE.first,
                BasculeLimits.HEIGHT_RANGE.last
            )
        }
        val buttonText = getString(R.string.btn_txt_accept)
        val dialogData = DialogObligationData(title, message, acceptText = buttonText)
        val brandColor = viewModel.settingsRepository.theme.primaryColor()
        val dialogFragment = ConfirmationDialogFragment()
        dialogFragment.data = dialogData
        dialogFragment.color = brandColor
        // The dialog is tagged so the child fragment manager can find it, and it uses the theme's
        // primary color.
        dialogFragment.show(childFragmentManager, "HEIGHT_DIALOG_OBLIGATION")
    }
}
