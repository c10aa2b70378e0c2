/*
 * Details screen state, where a fresh default state reports loading as true.
 */
package app.services.viewmodel

import com.zalnerix.common.entities.api.onboarding.GetSheduleTaskService

data class UiState(
    val externalActivityData: GetSheduleTaskService? = null,
    val loading: Boolean = true
)
