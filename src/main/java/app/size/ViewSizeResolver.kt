package app.size

import android.view.View

/**
 * A [SizeResolver] that returns the size of the [view].
 */
public interface ViewSizeResolver<T : View> : SizeResolver {

    /**
     * Pre-draw listeners attach to this view's tree observer.
     */
    public val view: T

    public val subtractPadding: Boolean

}
