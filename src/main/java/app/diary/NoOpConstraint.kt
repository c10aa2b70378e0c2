package app.diary

import androidx.constraintlayout.compose.ConstrainScope

/** Constraints block that adds no constraints. */
internal val NoOpConstraint: ConstrainScope.() -> Unit = {}
