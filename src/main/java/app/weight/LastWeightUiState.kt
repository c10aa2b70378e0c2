/*
 * Holds the latest-weight screen state: a loading flag and the current weight, which is null when
 * none was fetched.
 */
package app.weight

import com.zalnerix.common.entities.api.home.CurrentWeightData

data class LastWeightUiState(
    val loading: Boolean = false,
    val currentWeightData: CurrentWeightData? = null
)
