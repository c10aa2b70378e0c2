package com.zalnerix.common.entities.api.home

/**
 * Workout resume data.
 */
class WorkoutResumeData
