/*
 * Lets the user choose between sport center classes on the left and sport on the right, then opens
 * the register home screen with the chosen sub-filter and the day from the nav args. The selectors
 * set selectedType, and the confirm button uses it to build the navigation directions. The back
 * button returns to the calendar home page. Colours come from the current state of
 * RegisterActivityInCalendarViewModel, read once when the view is created.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import app.databinding.TwoSelectorBinding
import navigation.TypeRegisterSportActivityFragmentArgs
import navigation.TypeRegisterSportActivityFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel

class TypeRegisterSportActivityFragment : Fragment() {

    /*
    ===================
    PROPERTIES / VARIABLES
    ===================
     */
    private var navController: NavController? = null
    private lateinit var binding: TwoSelectorBinding



    private val navArgs: TypeRegisterSportActivityFragmentArgs by navArgs()

    private val registerViewModel: RegisterActivityInCalendarViewModel by viewModel()

    /**
     * -1 means no choice yet. Otherwise it holds 0 for classes or 13 for sport, the sub-filter ids
     * that the register screens switch on.
     */
    private var selectedType = -1

    /*
    ===================
    CALLBACK / LIFECYCLE
    ===================
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TwoSelectorBinding.inflate(layoutInflater)
        // The confirm button's background comes from the state's progressValue.
        binding.setButtonBackground(registerViewModel.uiState.value.progressValue)
        // The button keeps its own text colour: the state's colours are both the corporate one.
        // Both selectors share one background so they look identical apart from their selection
        // state.
        binding.rightSelector.setButtonBackground(binding.buttonBackground)
        binding.leftSelector.setButtonBackground(binding.buttonBackground)
        return binding.root
    }

    /*
    ===================
    INITIALIZATION
    ===================
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // The back button goes to the calendar home page only if that action exists from the
        // current destination.
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            navController?.let {
                if (it.currentDestination?.getAction(R.id.action_to_home_page_calendar_fragment) != null) {
                    it.navigate(TypeRegisterSportActivityFragmentDirections.actionToHomePageCalendarFragment())
                }
            }
        }
        binding.leftSelector.buttonText.text = getString(R.string.txt_sport_center_classes)
        binding.rightSelector.buttonText.text = getString(R.string.txt_sport)
        binding.leftSelector.buttonContainer.setOnClickListener {
            selectType(true)
        }
        binding.rightSelector.buttonContainer.setOnClickListener {
            selectType(false)
        }
        binding.confirmButton.setOnClickListener {
            // Taps are ignored until one of the selectors has been pressed.
            if (selectedType != -1) {
                navController?.let {
                    val directions =
                        TypeRegisterSportActivityFragmentDirections.actionToRegisterActivityHomeInCalendarFragment(
                            selectedType,
                            navArgs.day
                        )
                    // The guard checks the action id carried by the directions themselves, so it
                    // always matches the action being navigated.
                    if (it.currentDestination?.getAction(directions.actionId) != null) {
                        it.navigate(directions)
                    }
                }
            }
        }
    }

    /*
    ===================
    HELPER METHODS
    ===================
     */
    private fun selectType(left: Boolean) {
        // Selecting one side always deselects the other, so exactly one side looks active after
        // the first tap.
        binding.leftSelector.setIsSelected(left)
        binding.leftSelector.setTextColor(left)
        binding.rightSelector.setIsSelected(!left)
        binding.rightSelector.setTextColor(!left)
        selectedType = if (left) 0 else 13
        // The confirm button becomes enabled after the first choice, and nothing here disables it
        // again.
        binding.confirmButton.isEnabled = true
    }
}
