package com.zalnerix.common.entities.uimodel.diary

/**
 * The diary component enum values the app tells apart.
 */
enum class DiaryComponentEnum {
    ASSISTANT,
    CHAT,
    DIARY,
    DIET,
    HEADER,
    REWARDS,
    SHOP,
    TRAINING,
    WEIGHT;

    /** The old diary feed's view type for the card. */
    val value: Int get() = ordinal
}
