/*
 * Text watcher that asks ManualRegisterWeightFragment to refresh its save button on every text
 * change; the before and after callbacks deliberately do nothing.
 */
package app.weight.details

import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

class WeightTextWatcher(private val fragment: ManualRegisterWeightFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateSaveButtonState()
    }

    override fun afterTextChanged(s: Editable?) {}
}
