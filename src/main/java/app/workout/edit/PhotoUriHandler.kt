/*
 * Forwards a photo-source option and the URI chosen for it to the view model's changeUri, in a
 * class form that fits a (PhotoActions, Uri) -> Unit callback.
 */
package app.workout.edit

import android.net.Uri
import app.ui.PhotoSourceOption as PhotoActions
import app.workout.viewmodel.WorkoutEditViewModel

/**
 * Handler para cambios de URI de fotografías
 */
class PhotoUriHandler(private val viewModel: WorkoutEditViewModel) : (PhotoActions, Uri) -> Unit {
    override fun invoke(type: PhotoActions, uri: Uri) {
        viewModel.changeUri(type, uri)
    }
}
