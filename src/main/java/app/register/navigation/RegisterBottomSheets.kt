package app.register.navigation

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.Zaltalin.TgApp.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import login.viewmodel.RegisterViewModel
import signup.selector.CenterSelectionListener

/**
 * The sign-up form's pickers, shown as bottom sheets: the phone dial codes of the prefix.json asset
 * and the centers open to sign-up.
 */
fun initCountryListBottomSheet(onSelected: (String) -> Unit, context: Context, viewModel: RegisterViewModel) {
    val codes = context.assets.open("prefix.json").use {
        Gson().fromJson(it.reader(), CountryPhoneCodeList::class.java)
    }
    showListBottomSheet(context, codes.map { "${it.name} (${it.codeDial})" }, null, null) { position ->
        onSelected(codes[position].codeDial)
    }
}

fun initCenterListBottomSheet(
    items: CentersToRegister,
    context: Context,
    listener: CenterSelectionListener,
    primaryColor: Int,
    backgroundColor: Int
) {
    showListBottomSheet(context, items.map { it.name }, primaryColor, backgroundColor) { position ->
        listener.onCenterSelected(items[position])
    }
}

private fun showListBottomSheet(
    context: Context,
    rows: List<String>,
    textColor: Int?,
    backgroundColor: Int?,
    onPick: (Int) -> Unit
) {
    val dialog = BottomSheetDialog(context)
    val list = ListView(context)
    backgroundColor?.let { list.setBackgroundColor(it) }
    list.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows) {
        override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup) =
            super.getView(position, convertView, parent).also { view ->
                textColor?.let { (view as TextView).setTextColor(it) }
            }
    }
    list.setOnItemClickListener { _, _, position, _ ->
        onPick(position)
        dialog.dismiss()
    }
    dialog.setContentView(list)
    dialog.show()
}
