package app.timer

import androidx.compose.runtime.Composer
import binding.ButtonBindingAdapters

// Recomposition callback that re-invokes the bound content with the captured text.
class MessageContentLambda(
    val text: String,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; changed is passed with its lowest bit set.
        ButtonBindingAdapters.bind(changed = changed or 1, composer, text)
    }
}
