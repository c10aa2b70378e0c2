package com.zalnerix.common.entities.api.home

/**
 * Diary activity data.
 */
class DiaryActivityData
