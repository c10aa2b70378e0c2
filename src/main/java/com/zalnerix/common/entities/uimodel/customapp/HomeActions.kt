package com.zalnerix.common.entities.uimodel.customapp

/**
 * The home actions values the app tells apart.
 */
enum class HomeActions {
    BODY_COMPOSITION_BALANCE,
    BODY_COMPOSITION_MANUAL,
    DIARY_BOOK_SERVICES,
    REWARDS_ACCESS,
    REWARDS_INVITATION,
    REWARDS_SUBSECTION_CARD_POINTS,
    REWARDS_SUBSECTION_REDEEM
}
