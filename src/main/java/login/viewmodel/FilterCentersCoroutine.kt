/*
 * Narrows a list of centers to those whose name contains the typed text and publishes the result
 * through listFilteredClubs. Filtering runs on the IO dispatcher, and the value is assigned back
 * on the calling context.
 */
package login.viewmodel

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignUpSelectorCenterViewModel.filterCenterByText(
    textFilter: String,
    list: ArrayList<CentersToRegisterItem>
) {
    // Empty text publishes the caller's list object itself, unfiltered and uncopied.
    if (textFilter.isEmpty()) {
        listFilteredClubs.value = list
    } else {
        val filteredList = withContext(Dispatchers.IO) {
            val result = ArrayList<CentersToRegisterItem>()
            val filteredList = list.filter {
                // Case is ignored, and a null name never matches; for the text "gym", the name
                // "City GYM" passes.
                it.name?.contains(textFilter, true) == true
            }
            filteredList.forEach {
                result.add(it)
            }
            result
        }

        listFilteredClubs.value = filteredList
    }
}
