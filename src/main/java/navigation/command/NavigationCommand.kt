/*
 * Pairs one image-load result with a navigator, so that running the command later delivers the
 * result to the matching DrawableListener callback. DefaultCommandFactory builds these commands.
 */
package navigation.command

import request.ErrorResult
import request.ImageResult
import request.SuccessResult

/** Hands the drawable of a finished result to the navigator. */
class NavigationCommand(private val navigator: Navigator, private val action: ImageResult) {
    fun execute() {
        // Results that are neither SuccessResult nor ErrorResult are ignored.
        if (action is SuccessResult) {
            navigator.onDrawableLoaded(action.drawable)
        } else if (action is ErrorResult) {
            navigator.onDrawableFailed(action.drawable)
        }
    }

    class DefaultCommandFactory : CommandFactory {
        override fun create(navigator: Navigator, action: ImageResult) =
            NavigationCommand(navigator, action)

        override fun equals(other: Any?) = other is DefaultCommandFactory
        override fun hashCode() = DefaultCommandFactory::class.java.hashCode()
    }
}
