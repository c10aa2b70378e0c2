/*
 * Actions the list reports upward: template taps, filter changes (objective id plus search text)
 * and refresh requests.
 */
package app.training.adapter

import com.zalnerix.common.entities.api.obsalin.Template

interface ObsaLinCallback {
    fun onTemplateClicked(Template: Template)
    fun onFilterChanged(objectiveId: Int, search: String)
    fun onRefresh()
}
