package app.rewards2

/** The member's rewards tutorial as the server keeps it. */
data class RewardSettings(
    val isActiveTutorial: Boolean = false,
    val isTutorialDone: Boolean = false
)
