/*
 * Runs the sign-up form: it loads the registration centers, fills in a phone prefix, checks the
 * e-mail with the server and then navigates onward with the entered data. onViewCreated observes
 * three view-model LiveData and starts the center load. centersObserver then shows the form and
 * asks for the country code. Text watchers and center selection re-run updateSubmitButton, and
 * onSubmitClick starts validateEmail, whose answer reaches registerResultObserver. selectedCenter
 * is shared state: the submit button and the navigation data both need it.
 */
package app.register.navigation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import app.helpers.CommonHelpers
import app.customapp.CustomAppRepository
import app.login.binding.SignUpBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import signup.selector.CenterSelectionListener
import login.viewmodel.EmailError
import login.viewmodel.RegisterViewModel
import login.viewmodel.getCountryCode
import login.viewmodel.getListCenters
import login.viewmodel.validateEmail
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class RegisterFragment : Fragment() {
    private val viewModel: RegisterViewModel by viewModel()
    private val customAppRepository: CustomAppRepository by inject()
    private lateinit var navController: NavController
    private lateinit var binding: SignUpBinding
    /**
     * Stays null until the center list arrives with exactly one item or the user picks one in the
     * bottom sheet, and the form cannot be submitted while it is null.
     */
    private var selectedCenter: CentersToRegisterItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SignUpBinding.inflate(layoutInflater, container, false)
        binding.setTintColor(customAppRepository.getPrimaryColorInt())
        binding.setTextColor(customAppRepository.getButtonTextColorInt())
        // String.toBoolean gives true only for "true" in any letter case, so any other resource
        // text turns loading off.
        val isLoading = getString(R.string.isNifRequired).toBoolean()
        binding.setLoading(isLoading)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.run {
            // These detach the observers that onViewCreated registers, before the view goes away.
            centersResult.removeObserver(centersObserver)
            emailValidationResult.removeObserver(registerResultObserver)
            countryCodeResult.removeObserver(phoneCodeObserver)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored here because registerResultObserver navigates with it later.
        navController = view.findNavController()
        viewModel.run {
            centersResult.observe(viewLifecycleOwner, centersObserver)
            emailValidationResult.observe(viewLifecycleOwner, registerResultObserver)
            countryCodeResult.observe(viewLifecycleOwner, phoneCodeObserver)
        }
        binding.eighthInput.transformationMethod = PasswordTransformationMethod()
        binding.fifthInput.addTextChangedListener(textWatcher)
        binding.fourthInput.addTextChangedListener(textWatcher)
        // The extra fields shown here get watchers, but updateSubmitButton never checks them, so
        // they only make the button state be re-evaluated.
        if (getString(R.string.complete_register).toBoolean()) {
            binding.firstLayout.visibility = View.VISIBLE
            binding.secondInput.addTextChangedListener(textWatcher)
            binding.thirdLayout.visibility = View.VISIBLE
            binding.sixthInput.addTextChangedListener(textWatcher)
        }

        // When only_magic_link is true, fourthLayout and statusText keep their layout visibility,
        // and updateSubmitButton does not require eighthInput.
        if (!getString(R.string.only_magic_link).toBoolean()) {
            binding.fourthLayout.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE
            binding.eighthInput.addTextChangedListener(textWatcher)
        }
        // seventhInput is watched, but it is not required by updateSubmitButton.
        binding.seventhInput.addTextChangedListener(textWatcher)
        binding.thirdInput.addTextChangedListener(textWatcher)
        binding.submitButton.setOnClickListener(onSubmitClick)
        binding.firstInput.setOnClickListener(onCountryCodeClick)
        // Runs in the view lifecycle scope, so it is cancelled with the view, and its result comes
        // back through centersResult to centersObserver.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getListCenters() }
    }

    /**
     * One watcher is shared by every watched input, and only afterTextChanged does anything.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateSubmitButton()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Requires name, last name, e-mail, a selected center and, unless only_magic_link is true, a
     * password. For example, with the three texts filled, a center chosen and an empty password,
     * the button is off when only_magic_link is false and on when it is true.
     */
    private fun updateSubmitButton() {
        binding.submitButton?.isEnabled = binding.fifthInput.text.toString().isNotEmpty()
            && binding.fourthInput.text.toString().isNotEmpty()
            && binding.thirdInput.text.toString().isNotEmpty()
            && (getString(R.string.only_magic_link).toBoolean() || binding.eighthInput.text.toString().isNotEmpty()) && selectedCenter != null
    }

    private val onSubmitClick = View.OnClickListener {
        // Does nothing when no center is selected. Otherwise the loading overlay replaces the form
        // while the server checks the e-mail; registerResultObserver handles its answer.
        selectedCenter?.let {
            binding.formContainer.visibility = View.GONE
            binding.overlayContainer.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.validateEmail(binding.thirdInput.text.toString(), Locale.getDefault().language)
            }
        }
    }

    /**
     * The bottom sheet gets countryCodeBottomSheet as its callback, which writes the chosen code
     * into firstInput.
     */
    private val onCountryCodeClick = View.OnClickListener {
        initCountryListBottomSheet(countryCodeBottomSheet, binding.root.context, viewModel)
    }

    /**
     * For a null or empty list, the overlay is hidden but formContainer is left as it was. With
     * two or more centers, lastInput opens the picker and selectedCenter stays null until the user
     * chooses; with one, that center is selected and its field hidden.
     */
    private val centersObserver = Observer<CentersToRegister?> { centerList ->
        if (centerList.isNullOrEmpty() ) {
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT)
                .show()
            binding.overlayContainer.visibility = View.GONE
        } else {
            if (centerList.size > 1)
                binding.lastInput.setOnClickListener { showCenterList(centerList) }
            else{
                binding.lastLayout.visibility = View.GONE
                selectedCenter = centerList[0]
            }


            // Reads the prefix.json asset together with the device country from CommonHelpers, and
            // the match arrives in phoneCodeObserver.
            viewModel.getCountryCode(resources.assets.open("prefix.json"), CommonHelpers.getCountryCode(requireContext()))
            binding.overlayContainer.visibility = View.GONE
            binding.formContainer.visibility = View.VISIBLE
        }
    }
    /**
     * Every result first swaps the overlay back to the form, so the user can edit and submit
     * again.
     */
    private val registerResultObserver = Observer<EmailError> { result ->
        binding.overlayContainer.visibility = View.GONE
        binding.formContainer.visibility = View.VISIBLE
        when (result) {
            EmailError.EMAIL_IN_USED -> {
                // Tells the user the e-mail already has an account, and the form stays on screen.
                val dialogData = DialogObligationData(
                    getString(R.string.txt_wait_a_moment),
                    getString(R.string.txt_exists_user),
                    acceptText = getString(R.string.btn_txt_it_is_understood)
                )
                val primaryColor = customAppRepository.getPrimaryColorInt()
                ConfirmationDialogFragment().apply {
                    this.data = dialogData
                    this.color = primaryColor
                }.show(parentFragmentManager, "EMAIL_IN_USED")
            }
            EmailError.EMAIL_VALIDATE -> {
                    // country is chosen by language, and by country for en, es and pt. For example,
                    // es-MX gives 12, pt-PT gives 5, en-AU gives 11, and any unlisted language gives 1.
                    // mobileNumber joins firstInput and seventhInput with one space, so "A" and "B"
                    // give "A B". metricSystem is true for any centimetersText other than "cm".
                    selectedCenter?.let{ center ->
                        val directions = RegisterDirections(RegisterData(
                            name = binding.fifthInput.text.toString(),
                            lastName = binding.fourthInput.text.toString(),
                            country = when (Locale.getDefault().language) {
                                "en" -> if (Locale.getDefault().country.lowercase() == "au") 11 else 2
                                "es" -> when (Locale.getDefault().country.lowercase()) {
                                    "mx" -> 12
                                    "ar" -> 13
                                    else -> 1
                                }

                                "fr" -> 4
                                "pt" -> if (Locale.getDefault().country.lowercase() == "br") 7 else 5
                                "de" -> 3
                                "ca" -> 6
                                "eu" -> 8
                                "gl" -> 10
                                "it" -> 9
                                else -> 1
                            },
                            nif = binding.sixthInput.text.toString(),
                            address = binding.secondInput.text.toString(),
                            mobileNumber = String.format("%s %s", binding.firstInput.text.toString(), binding.seventhInput.text.toString()),
                            email = binding.thirdInput.text.toString(),
                            password = binding.eighthInput.text.toString()
                        ), centerRegisterInfo = CenterRegisterInfo(
                            id = center.id,
                            name = center.name,
                            publicToken = center.publicToken,
                            publicLOPDUrl = center.publicLOPDUrl,
                            metricSystem = center.regionalConfiguration.centimetersText != "cm",
                            isActiveBiometricsLOPD = center.isActiveBiometricsLOPD,
                            publicBiometricsLOPDUrl = center.publicBiometricsLOPDUrl
                        ))
                        // Only navigate when the sign-up action is reachable from the current destination
                        if (navController.currentDestination?.getAction(R.id.action_to_steps_sign_up) != null) {
                            navController.navigate(directions)
                        }
                    }
            }

            // Only a toast is shown, because the form is already visible again for a retry.
            EmailError.SERVER_ERROR -> {
                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The bottom sheet calls this with the chosen prefix, and the button is re-checked after the
     * text is set.
     */
    private val countryCodeBottomSheet: (String) -> Unit = { codeSelected ->
        binding.firstInput.setText(codeSelected)
        updateSubmitButton()
    }

    /**
     * A null result leaves firstInput unchanged.
     */
    private val phoneCodeObserver = Observer<CountryPhoneCode?> { phoneCode ->
        phoneCode?.let{
            binding.firstInput.setText(phoneCode.codeDial)
        }
    }

    private val centerSelectionListener = object : CenterSelectionListener{
        // Stores the pick first so that updateSubmitButton sees it, and shows the center name in
        // lastInput.
        override fun onCenterSelected(center: CentersToRegisterItem) {
            selectedCenter = center
            binding.lastInput.setText(center.name)
            binding.lastInput.clearFocus()
            updateSubmitButton()
        }
    }

    /**
     * The sheet is tinted with the app primary color and uses white as its second color.
     */
    private fun showCenterList(items: CentersToRegister){
        initCenterListBottomSheet(items, binding.root.context, centerSelectionListener, customAppRepository.getPrimaryColorInt(), ContextCompat.getColor(requireContext(), R.color.white))
    }
}
