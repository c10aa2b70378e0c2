/*
 * Checks the smart-scale profile form when save is tapped, reading the fragment's binding and view
 * model on each tap. The checks run in order: height, then birthdate parsing, then minimum age.
 * The first failure stops the save. On success the current config is copied with the form's values
 * and handed to the view model's save.
 */
package buttons

import android.view.View
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import com.Zaltalin.TgApp.R
import com.zalnerix.health.ui.fragments.parseCentimeters
import com.zalnerix.health.ui.fragments.parseFeetInches
import com.zalnerix.settings.ui.BasculeConfigFragment
import constants.BasculeLimits
import utils.DateUtils
import java.text.SimpleDateFormat

/**
 * The save button of the smart-scale profile (index 23): a height the scales don't measure opens
 * the height dialog, a member younger than the scales weigh is told so, else the profile is saved
 * (and the screen closes).
 */
class SaveClickListener(private val index: Int, private val fragment: BasculeConfigFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        val viewModel = fragment.viewModel
        // The unit system picks which fields are read, and the result is checked against the same
        // range either way.
        val height = if (viewModel.isImperialSystem()) {
            binding.etHeightFeet.parseFeetInches(binding.etHeightInches)
        } else {
            binding.etHeightCm.parseCentimeters()
        }
        // A height outside the range opens the height dialog and saves nothing.
        if (height !in BasculeLimits.HEIGHT_RANGE) {
            fragment.showHeightDialog()
            return
        }
        // The birthdate is parsed with the member's regional date pattern. A parse failure returns
        // silently, with no message and no save.
        val date = runCatching {
            SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date)
                .parse(binding.etBirthdate.text.toString())
        }.getOrNull() ?: return
        // The date is rewritten as yyyy-MM-dd, the form getAge reads and the config stores.
        val birthdate = SimpleDateFormat("yyyy-MM-dd").format(date)
        // Below MIN_AGE, a dialog in the theme's primary colour is shown and nothing is saved.
        if (DateUtils.getAge(birthdate, "yyyy-MM-dd") < BasculeLimits.MIN_AGE) {
            ConfirmationDialogFragment().apply {
                data = DialogObligationData(
                    fragment.getString(R.string.txt_information_label),
                    fragment.getString(R.string.txt_bascule_age_message),
                    acceptText = fragment.getString(R.string.btn_txt_accept)
                )
                color = viewModel.settingsRepository.theme.primaryColor()
            }.show(fragment.childFragmentManager, "AGE_DIALOG_OBLIGATION")
            return
        }
        // The loaded config is used when present, and the repository's copy is the fallback.
        val config = viewModel.basculeConfig.value ?: viewModel.basculeRepository.getBasculeConfig()
        // Only the birthdate, height, gender and activity level change; every other config field
        // keeps its value.
        viewModel.save(
            config.copy(
                birthdate = birthdate,
                height = height,
                gender = fragment.selectedGender,
                // The dropdown's positions 0..3 are the levels 1..4.
                activityLevel = fragment.selectedActivityLevel + 1
            )
        )
    }
}
