package app.diary

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

private object DiaryItemComposables {

    /**
     * Both lambdas have the same body, so either one yields the same 11.dp gap.
     */
    val itemLambdaPrimary: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(11.dp))
    }

    val itemLambdaSecondary: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(11.dp))
    }

}
