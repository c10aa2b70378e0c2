/*
 * Editable profile fields. urlPhoto is typed Any? and is set from the avatar on load.
 */
package app.icebreaker.viewmodel

data class IcebreakerProfileState(
    val urlPhoto: Any? = null,
    val nickname: String = "",
    val instagram: String = "",
    val tiktok: String = "",
    val showMyPublicProfile: Boolean = false,
    val initPublicName: String = ""
)
