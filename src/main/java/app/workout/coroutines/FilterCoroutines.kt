package app.workout.coroutines

import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.uimodel.workout.WorkoutType

/** A tapped tag is chosen or, when chosen, dropped; the "all" entry drops every tag. */
suspend fun TagClickCoroutine(tag: TagItem, viewModel: FilterByViewModel) {
    viewModel.select {
        when {
            tag.id.isEmpty() -> it.copy(tags = emptyList())
            tag.id in it.tags -> it.copy(tags = it.tags - tag.id)
            else -> it.copy(tags = it.tags + tag.id)
        }
    }
}

/** The tags confirmed in the tag sheet replace the chosen ones. */
suspend fun TagListCoroutine(viewModel: FilterByViewModel, tags: List<TagItem>) {
    viewModel.select { it.copy(tags = tags.map { tag -> tag.id }.filter { id -> id.isNotEmpty() }.distinct()) }
}

suspend fun WorkoutTypeCoroutine(isAdd: Boolean, viewModel: FilterByViewModel, workoutType: WorkoutType) {
    viewModel.select {
        it.copy(workoutTypes = if (isAdd) (it.workoutTypes + workoutType.id).distinct() else it.workoutTypes - workoutType.id)
    }
}

suspend fun ObjectiveCoroutine(isAdd: Boolean, viewModel: FilterByViewModel, objectiveId: Int) {
    viewModel.select {
        it.copy(objectives = if (isAdd) (it.objectives + objectiveId).distinct() else it.objectives - objectiveId)
    }
}
