/*
 * Routes a tapped center section: a DIET section launches viewModel.fetchDiet() in the view
 * model's coroutine scope, and every other type goes to the onSectionClick callback. TabCenter
 * uses an instance as its section click handler.
 */
package app.center.ui

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import kotlinx.coroutines.launch
import app.center.CenterViewModel

class CenterSectionClickAction(
    val viewModel: CenterViewModel,
    val onSectionClick: (CenterTabSection) -> Unit
) : (CenterTabSection) -> Unit {

    override fun invoke(section: CenterTabSection) {

        if (section.sectionType == CenterTabCustomizationType.DIET) {
            viewModel.viewModelScope.launch {
                viewModel.fetchDiet()
            }
        } else {
            onSectionClick(section)
        }

    }
}
