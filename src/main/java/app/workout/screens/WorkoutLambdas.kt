/*
 * Holds two fixed spacer item lambdas for lazy lists: a 24dp gap and a 110dp bottom gap.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda is created once in a nested object and exposed by reference, so callers pass the
 * same instance on every recomposition.
 */
object WorkoutLambdas {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = SpacerItem.instance
    val largeSpacerLambda: @Composable LazyItemScope.() -> Unit = LargeSpacerItem.instance

    object SpacerItem {
        val instance: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(24.dp)) }
    }

    object LargeSpacerItem {
        /**
         * The spacer has no content, so the 110dp bottom padding becomes its whole height.
         */
        val instance: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.padding(bottom = 110.dp)) }
    }
}
