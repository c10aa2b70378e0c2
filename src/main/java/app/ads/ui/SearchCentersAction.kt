/*
 * Handles each edit of the center search field. It stores the text, publishes a loading state,
 * rebuilds the matching centers from the JSON list saved in login preferences, and then publishes
 * them as the filtered list together with the view model's selected center. Any exception while
 * reading, parsing or filtering is reported to Crashlytics and leaves the published list without
 * results.
 */
package app.ads.ui

import androidx.compose.runtime.MutableState
import app.viewmodels.SurveyViewModel
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersDataList
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SearchCentersAction(
    val viewModel: SurveyViewModel,
    val searchQuery: MutableState<String>
) : (String) -> Unit {
    override fun invoke(searchText: String) {
        searchQuery.value = searchText
        val centersRepository = viewModel.centersRepository
        val uiState = viewModel.mutableUiState
        // Replaces the whole UiState, not just its loading flag.
        uiState.value = SurveyViewModel.UiState(isLoading = true)
        viewModel.filteredCenters = CentersDataList()
        val list = CentersDataList()
        try {
            // Centers are read from the saved login preferences; an empty query keeps all of them
            val loginPreferences = centersRepository.loginPreferences
            val savedCenters: CentersDataList = Gson().fromJson(
                loginPreferences.preferences.getString(loginPreferences.centersKey, "") ?: "",
                CentersDataList::class.java
            )
            val centers = if (searchText.isEmpty()) {
                savedCenters
            } else {
                // Matching is a case-insensitive substring test on the name: the query "nor" keeps
                // "North Clinic" but drops "East Point".
                savedCenters.filter { it.name.contains(searchText, ignoreCase = true) }
            }
            list.addAll(centers)
        } catch (e: Exception) {
            // The values pass through a string template, so a null center id or name is stored as
            // the text "null".
            FirebaseCrashlytics.getInstance().apply { mapOf(
                    "idTgCustom" to viewModel.context.getString(R.string.idTgCustom),
                    "idCenter" to centersRepository.getIdCenter(),
                    "centerName" to centersRepository.getCenterName()
                ).forEach { (k, v) -> setCustomKey(k, "$v") } }.recordException(e)
        }
        viewModel.filteredCenters = list
        // A fresh list is built for the state so it is a different object from
        // viewModel.filteredCenters.
        val filteredList = CentersDataList()
        filteredList.addAll(list)
        // Only centersListFilter and dataCenter are passed; isLoading and every other UiState
        // field take their constructor defaults.
        uiState.value = SurveyViewModel.UiState(
            centersListFilter = filteredList,
            dataCenter = viewModel.selectedCenter
        )
    }
}
