package app.diary

import androidx.compose.runtime.Composable

import x.p1_2

private object DiaryItemComposables {

    /**
     * Both lambdas make the identical call with identical arguments.
     */
    val itemLambdaPrimary: @Composable y.f.() -> Unit = {
        ax.b_2.d(p1_2.n(y0.f.a_2.w, 11))
    }

    val itemLambdaSecondary: @Composable y.f.() -> Unit = {
        ax.b_2.d(p1_2.n(y0.f.a_2.w, 11))
    }

}
