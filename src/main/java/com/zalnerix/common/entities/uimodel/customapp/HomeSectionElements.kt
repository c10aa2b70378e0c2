package com.zalnerix.common.entities.uimodel.customapp

/**
 * The elements a home section is made of, as the center customised it: image cards, buttons
 * and sub-section cards. action tells the app what a button or sub-section opens.
 */
sealed class HomeSectionElements {

    data class HomeThumbnail(
        val url: String? = null,
        val cardTitle: String? = null,
        val cardSubtitle: String? = null
    ) : HomeSectionElements()

    data class HomeButton(
        val text: String = "",
        val action: HomeActions? = null
    ) : HomeSectionElements()

    data class HomeSubSection(
        val text: String = "",
        val action: HomeActions? = null
    ) : HomeSectionElements()
}
