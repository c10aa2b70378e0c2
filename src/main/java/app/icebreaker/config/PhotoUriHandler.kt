/*
 * Stores the chosen photo Uri on the view model, then calls applyConfig with no arguments; the
 * source option is ignored.
 */
package app.icebreaker.config

import android.net.Uri
import app.icebreaker.viewmodel.IcebreakerBaseViewModel
import app.ui.PhotoSourceOption

class PhotoUriHandler(
    private val viewModel: IcebreakerBaseViewModel
) : (PhotoSourceOption, Uri) -> Unit {
    override fun invoke(option: PhotoSourceOption, uri: Uri) {
        viewModel.selectedImageUri = uri
        viewModel.applyConfig()
    }
}
