package livedata

/** The member's answer to a set-up prompt (face recognition): now, later, or never again. */
enum class ConfigChoice {
    CONFIG_NOW,
    CONFIG_MORE_LATER,
    NOT_SHOW_MORE
}
