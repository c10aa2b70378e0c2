package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask

/**
 * The checklist's ways out to one task: the recommendation of the first pending task, or the
 * detail of any other, each with the task and the whole list.
 */
object ActionListFragmentDirections {

    private data class TaskDirections(
        override val actionId: Int,
        val task: OnBoardingTask,
        val tasks: Array<OnBoardingTask>,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("onBoardingTask", task)
                putParcelableArray("onBoardingTaskList", tasks)
            }
    }

    fun actionNavigationActionListToNavigationActionRecommendation(
        task: OnBoardingTask,
        tasks: Array<OnBoardingTask>,
    ): NavDirections = TaskDirections(R.id.action_navigation_action_list_to_navigation_action_recommendation, task, tasks)

    fun actionNavigationActionListToNavigationActionDetail(
        task: OnBoardingTask,
        tasks: Array<OnBoardingTask>,
    ): NavDirections = TaskDirections(R.id.action_navigation_action_list_to_navigation_action_detail, task, tasks)
}
