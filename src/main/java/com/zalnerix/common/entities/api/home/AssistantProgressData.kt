package com.zalnerix.common.entities.api.home

/**
 * Assistant progress data.
 */
class AssistantProgressData(val percentageProgress: Int = 0, var name: String = "", val completedTasks: Int = 0, val totalTasks: Int = 0)
