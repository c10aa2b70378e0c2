package com.zalnerix.common.entities.api.home

/**
 * The member's diary for a day: its activities, in order.
 */
class DiaryActivityData : ArrayList<DiaryActivityDataItem>()
