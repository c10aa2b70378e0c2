package com.zalnerix.common.entities.uimodel.customapp

/**
 * Profile tab customization: the tab's title.
 */
data class ProfileTabCustomization(
    val name: String = ""
)
