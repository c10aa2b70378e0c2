/*
 * Builds and shows the sign-up form's two bottom-sheet pickers. The country picker is fed from a
 * dial-code list parsed from an asset, and it turns the confirmed country name into that country's
 * dial code. The center picker is filled with the given centers and wraps the caller's listener so
 * the sheet closes after a pick. Both reach the fragment manager by casting the context, so they
 * must be given a FragmentActivity.
 */
package app.register.navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import login.viewmodel.RegisterViewModel
import signup.selector.CenterSelectionListener
import signup.selector.CenterSelectorFragment
import signup.selector.CountryPhoneCodeSelectorFragment

/**
 * The sign-up form's pickers: the phone dial codes of the prefix.json asset
 * (CountryPhoneCodeSelectorFragment) and the centers open to sign-up (CenterSelectorFragment).
 */
fun initCountryListBottomSheet(onSelected: (String) -> Unit, context: Context, viewModel: RegisterViewModel) {
    // The asset is parsed again on each call, and `use` closes its stream. A missing file throws
    // from open.
    val codes = context.assets.open("prefix.json").use {
        Gson().fromJson(it.reader(), CountryPhoneCodeList::class.java)
    }
    CountryPhoneCodeSelectorFragment().apply {
        // The picker confirms the country's name; the form takes its dial code.
        onSearchChanged = { name -> codes.firstOrNull { it.name == name }?.let { onSelected(it.codeDial) } }
    }.show((context as FragmentActivity).supportFragmentManager, "COUNTRY_CODE_SELECTOR")
}

fun initCenterListBottomSheet(
    items: CentersToRegister,
    context: Context,
    listener: CenterSelectionListener,
    primaryColor: Int,
    backgroundColor: Int
) {
    val picker = CenterSelectorFragment()
    picker.centers.addAll(items)
    picker.listener = object : CenterSelectionListener {
        override fun onCenterSelected(item: CentersToRegisterItem) {
            listener.onCenterSelected(item)
            // The sheet is dismissed only after the caller has been told, so it closes on every
            // pick.
            picker.dismiss()
        }
    }
    picker.show((context as FragmentActivity).supportFragmentManager, "CENTER_SELECTOR")
}
