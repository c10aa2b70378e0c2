package com.zalnerix.common.entities.uimodel.customapp

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * The elements a home section is made of, as the center customised it: image cards, buttons
 * and sub-section cards. action tells the app what a button or sub-section opens. The server
 * names each element's kind in "elementType" (THUMBNAIL, BUTTON or SUBSECTION).
 */
@JsonAdapter(HomeSectionElements.Reader::class)
sealed class HomeSectionElements {

    class Reader : JsonDeserializer<HomeSectionElements> {
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): HomeSectionElements =
            context.deserialize(json, when (json.asJsonObject.get("elementType")?.asString) {
                "BUTTON" -> HomeButton::class.java
                "SUBSECTION" -> HomeSubSection::class.java
                else -> HomeThumbnail::class.java
            })
    }

    data class HomeThumbnail(
        val url: String? = null,
        val cardTitle: String = "",
        val cardSubtitle: String = ""
    ) : HomeSectionElements()

    data class HomeButton(
        val text: String = "",
        val action: HomeActions? = null
    ) : HomeSectionElements() {
        /** The button books a service (it skips the booking diary). */
        val isBookingServices: Boolean get() = action == HomeActions.DIARY_BOOK_SERVICES
    }

    data class HomeSubSection(
        val text: String = "",
        val action: HomeActions? = null
    ) : HomeSectionElements()
}
