package com.zalnerix.common.entities.uimodel.commons

/**
 * The severity of a result screen; it picks the screen's colour.
 */
enum class LevelResultScreen {
    SUCCESS,
    WARNING,
    ERROR
}
