/*
 * Two-valued marker for whether a social link field holds a value: Filled or Empty.
 */
package app.icebreaker.config

sealed class SocialLinkState {
    object Filled : SocialLinkState()
    object Empty : SocialLinkState()
}
