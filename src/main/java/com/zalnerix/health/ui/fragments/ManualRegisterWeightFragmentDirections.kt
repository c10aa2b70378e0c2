package com.zalnerix.health.ui.fragments

import androidx.navigation.NavDirections
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/** The manual weight screen's action to the weighing history (nav_graph_manual_register_weight). */
class ManualRegisterWeightFragmentDirections private constructor() {

    companion object {
        fun actionToNavToHealthTestActivity(healthTestArguments: HealthTestArguments): NavDirections =
            app.weight.details.ActionToNavToHealthTestActivity(healthTestArguments)
    }
}
