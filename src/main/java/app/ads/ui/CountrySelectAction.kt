/*
 * Zero-argument action that forwards the country phone code currently held in state to
 * onCountrySelected.
 */
package app.ads.ui

import androidx.compose.runtime.State
import app.viewmodels.CountrySelectState
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

class CountrySelectAction(
    val state: State<CountrySelectState>,
    val onCountrySelected: (CountryPhoneCode) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Reads state.value when invoked, not when constructed, so it sees the latest selection; a
        // null code makes the call a no-op.
        val country = state.value.countryPhoneCode
        if (country != null) {
            onCountrySelected(country)
        }
    }
}
