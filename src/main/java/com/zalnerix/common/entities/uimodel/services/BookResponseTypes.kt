package com.zalnerix.common.entities.uimodel.services

/**
 * The book response types values the app tells apart.
 */
enum class BookResponseTypes {
    BLOCKED_RESERVE,
    INSUFFICIENT_CREDITS,
    SUBSCRIBE,
    SUBSCRIBE_OR_BUY_PACK
}
