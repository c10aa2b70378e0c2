/*
 * Callback for the center picked from the selector list.
 */
package selector

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectListener {
    fun onCenterSelected(item: CentersToRegisterItem?)
}
