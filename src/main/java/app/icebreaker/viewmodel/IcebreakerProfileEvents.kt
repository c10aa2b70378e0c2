/*
 * Profile screen status. error pairs a flag with an optional message.
 */
package app.icebreaker.viewmodel

data class IcebreakerProfileEvents(
    val loading: Boolean = false,
    val error: Pair<Boolean, String?> = Pair(false, null),
    val success: Boolean = false,
    val activeSaveChanges: Boolean = false,
)
