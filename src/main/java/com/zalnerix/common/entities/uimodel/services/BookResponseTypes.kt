package com.zalnerix.common.entities.uimodel.services

/**
 * The booking error codes the app tells apart, by the code the server sends in the error.
 */
enum class BookResponseTypes(val id: Int) {
    BLOCKED_RESERVE(7001),
    INSUFFICIENT_CREDITS(7002),
    SUBSCRIBE(7003),
    SUBSCRIBE_OR_BUY_PACK(7004)
}
