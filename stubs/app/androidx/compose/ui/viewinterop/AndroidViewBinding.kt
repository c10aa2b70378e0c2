// Stand-in for androidx.compose.ui:ui-viewbinding, which the Maven registry does not serve: shows a
// view-binding layout inside Compose through AndroidView, inflating it once and running [update] on
// every recomposition. Holds just the member the app calls.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    AndroidView(
        factory = { context ->
            val container = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), container, false)
            // Compose measures the view by its layout params: the container takes the layout's own
            // (match_parent fills the width), as the library's root view does.
            binding.root.layoutParams?.let { container.layoutParams = ViewGroup.LayoutParams(it) }
            if (binding.root.parent == null) container.addView(binding.root)
            container.tag = binding
            container
        },
        modifier = modifier,
        update = { container ->
            @Suppress("UNCHECKED_CAST")
            (container.tag as T).update()
        }
    )
}
