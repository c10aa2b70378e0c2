/*
 * Defines the callback a host implements to receive the center the user confirmed.
 */
package signup.selector

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectionListener {

    fun onCenterSelected(item: CentersToRegisterItem)
}
