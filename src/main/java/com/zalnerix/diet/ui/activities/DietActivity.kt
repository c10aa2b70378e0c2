/*
 * Hosts the diet navigation graph and, on creation, moves from its blank start destination to one
 * of three screens chosen by the launch arguments. With no dietDay argument it opens the diet
 * screen without arguments. Otherwise requestLOPD selects the LOPD screen and passes generateDiet
 * along. If requestLOPD is false, generateDiet selects diet generation, and if both are false the
 * diet screen receives the dietDay parcelable.
 */
package com.zalnerix.diet.ui.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import diet.nav.DietActivityArgs
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R

class DietActivity : ScaledAppCompatActivity() {

    /**
     * Launch arguments, parsed lazily from the activity's intent extras the first time they are
     * read.
     */
    private val viewModel: DietActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_diet, null, false)
        // Fails fast, naming the missing resource, if the layout lacks the nav host container that
        // the NavHostFragment lookup below relies on.
        view.findViewById<FragmentContainerView>(R.id.fragmentNavHost)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragmentNavHost)
            )
        setContentView(view as ConstraintLayout)
        (this@DietActivity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController.apply {
            viewModel.dietDay?.apply {
                // Only navigate while the host still shows its initial blank destination
                if (requestLOPD) {
                    if (currentDestination?.id == R.id.blankFragment) {
                        navigate(
                            resId = R.id.action_to_diet_lopd_fragment,
                            args = bundleOf("generateDiet" to generateDiet)
                        )
                    }
                } else {
                    if (generateDiet) {
                        if (currentDestination?.id == R.id.blankFragment) {
                            navigate(R.id.action_to_generate_diet)
                        }
                    } else {
                        if (currentDestination?.id == R.id.blankFragment) {
                            navigate(R.id.action_to_dietFragment, Bundle().also {
                                // The diet screen receives the whole day under the key dietDay.
                                it.putParcelable("dietDay", this)
                            })
                        }
                    }
                }
            } ?: run {
                if (currentDestination?.id == R.id.blankFragment) {
                    navigate(R.id.action_to_dietFragment)
                }
            }
        }
    }
}
