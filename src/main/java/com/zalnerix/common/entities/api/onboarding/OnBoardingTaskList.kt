package com.zalnerix.common.entities.api.onboarding

/**
 * On boarding task list.
 */
class OnBoardingTaskList
