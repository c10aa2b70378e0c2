/*
 * Opens a Compose filter screen for workouts. It seeds the view model from an optional
 * FilterConfigData in the intent, then loads the tag list.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import app.workout.coroutines.FilterByViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.commonfunctions.composable.AppScaffold
import kotlinx.coroutines.launch
import livedata.getFromIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.ScaledComponentActivity

class FilterByWorkoutsActivity : ScaledComponentActivity() {

    internal val viewModel by viewModel<FilterByViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filterConfig = intent.getFromIntent(
            key = "FILTER_CONFIG",
            clazz = FilterConfigData::class.java
        )
        // Without a config the view model keeps its own defaults. With one, hasFilter is true only
        // when at least one filter is selected, so an empty selection counts as no filter.
        if (filterConfig != null) {
            viewModel.apply {
                this.filterConfig = filterConfig
                hasFilter.set(filterConfig.filterSelected.isNotEmpty())
            }
        }
        setContent {
            AppScaffold {
                FilterByWorkoutsContent(this)
            }
        }
        // Tags load after the content is set, with a localized label passed for the all-tags
        // entry.
        viewModel.viewModelScope.launch {
            viewModel.loadAllTags(getString(R.string.txt_all_tags))
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
