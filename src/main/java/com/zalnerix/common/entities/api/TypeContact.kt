package com.zalnerix.common.entities.api

/**
 * The type contact values the app tells apart.
 */
enum class TypeContact {
    CALL,
    DATE_TECNICAL,
    EXTERNAL_LINK,
    FACEBOOK,
    INSTAGRAM,
    LOCATION,
    SEND_EMAIL,
    WEBSITE
}
