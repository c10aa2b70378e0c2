/*
 * Shows the button that confirms a country phone code. The button is enabled only while the state
 * holds a selected code, and its action is a CountrySelectAction built from the same state and
 * callback.
 */
package app.ads.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import app.components.TextActionButton
import app.profile.progress.CountryPhoneState
import com.Zaltalin.TgApp.R

@Composable
fun PhoneCodePickerContent(
    backgroundColor: Color,
    contentColor: Color,
    countryPhoneState: State<CountryPhoneState>,
    onCountrySelected: (CountryPhoneCode) -> Unit
) {
    TextActionButton(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        labelRes = stringResource(R.string.btn_txt_select_a_country_phone_code),
        enable = countryPhoneState.value.selectedPhoneCode != null,
        onAction = remember(countryPhoneState, onCountrySelected) {
            CountrySelectAction(countryPhoneState, onCountrySelected)
        }
    )
}
