/*
 * Content lambda that forwards all of its captured values and callbacks unchanged to
 * CreateAndEditBlockConfigScaffold. It does no layout and holds no state of its own.
 */
package app.workout.edit

import android.net.Uri
import androidx.compose.runtime.Composer
import app.ui.PhotoSourceOption
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CreateAndEditBlockContent(
    private val serieNumber: Int,
    private val minValue: Long,
    private val maxValue: Long,
    private val imageUri: Uri?,
    private val title: String,
    private val onDismiss: Function0<Unit>,
    private val onSaveClick: Function0<Unit>,
    private val onNewName: Function1<String, Unit>,
    private val onCheckedChange: Function1<Boolean, Unit>,
    private val onImagePicked: Function2<PhotoSourceOption, Uri, Unit>,
    private val isChecked: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * There is no skip check, so the scaffold is called on every invocation. The incoming changed
     * is ignored. Instead, the scaffold's flags are serieNumber with the lowest bit forced on:
     * serieNumber 0 gives 1, and 6 gives 7.
     */
    public override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        CreateAndEditBlockConfigScaffold(
            onDismiss = onDismiss,
            title = title,
            onNewName = onNewName,
            isChecked = isChecked,
            onCheckedChange = onCheckedChange,
            imageUri = imageUri,
            onImagePicked = onImagePicked,
            minValue = minValue,
            maxValue = maxValue,
            onSaveClick = onSaveClick,
            composer = composer,
            changed = serieNumber or 1
        )
    }

}
