package com.zalnerix.health.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/** The manual weight screen's action to the weighing history (nav_graph_manual_register_weight). */
class ManualRegisterWeightFragmentDirections private constructor() {

    private data class ActionToNavToHealthTestActivity(val healthTestArguments: HealthTestArguments) : NavDirections {
        override val actionId: Int = R.id.action_to_nav_to_health_test_activity
        override val arguments: Bundle get() = Bundle().apply { putParcelable("healthTestArguments", healthTestArguments) }
    }

    companion object {
        fun actionToNavToHealthTestActivity(healthTestArguments: HealthTestArguments): NavDirections =
            ActionToNavToHealthTestActivity(healthTestArguments)
    }
}
