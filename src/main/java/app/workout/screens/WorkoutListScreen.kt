/*
 * Lays out the workout list screen inside a Scaffold whose bottom bar is the caller's
 * contentBottomBar, and switches on whether workoutItems is empty. With no items it builds a fixed
 * Column: a top bar with a back action, then either a header image with a toggle row or a plain
 * title, then a centred empty-state icon and message. With items it hands all rows to the
 * workoutListItems extension inside a LazyColumn, forwarding the header, titles, flags and
 * callbacks. The screen keeps no state of its own; every value and event comes from the caller.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

import app.header.WorkoutHeader
import images.NetworkImage
import theme.bodyTextStyle
import theme.titleTextStyle
import app.timer.ToggleRow
import app.timer.ToggleRowData
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.workout.coroutines2.MultipleActionRequest
import com.zalnerix.workout.utils.ElementsToSheetModalOptions

/**
 * Composable function que representa la pantalla de rutina.
 *
 * @param workoutItems Lista de objetos que componen el workout.
 * @param toolbarText Texto a mostrar en el apartado superior del lugar de navegacion.
 * @param onClickElementToSheetMenu Evento para desplegar el menu con opciones.
 * @param onClickSelectItem Evento para marcar un elemento de la lista.
 * @param contentBottomBar Contenido a mostrar en el apartado inferior.
 * @param openShowExercise Evento para mostrar un ejercicio de la lista.
 * @param onBackPressed Evento de boton de retroceso.
 */
@Composable
fun WorkoutListScreen(
    accentColor: Color,
    workoutName: String? = null,
    settings: RegionalConfigurationDataSettings,
    onBackPressed: () -> Unit,
    toolbarText: String,
    title: String? = null,
    isToggleChecked: Boolean = false,
    canSyncDevice: Boolean,
    canReadByQR: Boolean,
    workoutItems: List<WorkoutItem>,
    isReadOnly: Boolean = false,
    onClickElementToSheetMenu: (ElementsToSheetModalOptions) -> Unit,
    multipleActionRequest: MultipleActionRequest? = null,
    onClickSelectItem: (WorkoutItem) -> Unit,
    contentBottomBar: @Composable () -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    header: WorkoutHeader? = null,
    onClickEditWorkoutItem: (WorkoutItem) -> Unit,
    onToggleChanged: ((Boolean) -> Unit)? = null,
    onClickSync: () -> Unit,
    onClickReadQR: () -> Unit,
) {
    // The Scaffold supplies content padding that reserves room for the bottom bar. Both branches
    // apply it to their outermost container.
    Scaffold(
        bottomBar = contentBottomBar
    ) { padding ->
        val modifier = Modifier.padding(padding)
        // An empty list gets a static Column instead of a LazyColumn, so the top bar, header and
        // empty-state message still appear.
        when (workoutItems.isEmpty()) {
            true -> {
                // Sin elementos: barra superior, cabecera y aviso para crear el workout
                Column(modifier = modifier.fillMaxSize()) {
                    // The top bar always offers back navigation through onBackPressed, and its
                    // components are tinted with accentColor.
                    TopBar(ToolbarConfig(titleText = toolbarText, isBack = true, onClickBack = onBackPressed, colorComponent = accentColor))

                    // A header replaces the plain title with an image and a toggle row built from
                    // the header's name and description.
                    if (header != null) {
                        val image = header.imageUrl
                        // A null or blank imageUrl makes workoutName the image source. For
                        // example, an imageUrl of blank spaces with workoutName "Legs" passes
                        // "Legs". If both are null, null is passed. The image is 204 dp tall,
                        // fills the width and is cropped to fit.
                        NetworkImage(
                            Modifier.fillMaxWidth().height(204.dp),
                            if (image.isNullOrBlank()) workoutName else image,
                            5,
                            ContentScale.Crop,
                            contentDescription = ""
                        )
                        Row {
                            // The toggle is enabled only when the screen is not read-only and no
                            // multipleActionRequest is pending. For example, with isReadOnly false
                            // but a non-null request, it is disabled. The shown checked value is
                            // read from isToggleChecked on each composition.
                            ToggleRow(
                                data = ToggleRowData(header.name, header.description, 2),
                                enabled = !isReadOnly && multipleActionRequest == null,
                                checked = isToggleChecked,
                                onCheckedChange = onToggleChanged,
                                color = accentColor
                            )
                        }
                    } else {
                        // Without a header, title is shown if given, otherwise toolbarText. The
                        // positional padding gives 16 dp at the start, 32 dp on top, 16 dp at the
                        // end and none at the bottom.
                        val titleText = title ?: toolbarText

                        Text(
                            text = titleText,
                            modifier = Modifier.fillMaxWidth().padding(
                                16.dp,
                                32.dp,
                                16.dp
                            ),
                            style = titleTextStyle()
                        )
                    }

                    // Inside the outer Column, fillMaxSize takes only the height left after the
                    // header or title. That centres the icon and message within the remaining
                    // space.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon and the message share the block_band colour, so the empty state
                        // reads as one muted block.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_weight),
                            contentDescription = "",
                            modifier = Modifier.size(40.dp),
                            tint = colorResource(id = R.color.block_band)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The message is centred and inset 16 dp on each side, so long text wraps
                        // inside the screen.
                        Text(
                            text = stringResource(id = R.string.txt_info_create_workout_empty),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = bodyTextStyle().copy(
                                color = colorResource(id = R.color.block_band),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }

            false -> {
                // The Scaffold padding is applied to the LazyColumn itself, so the final rows stop
                // above the bottom bar instead of sitting under it.
                LazyColumn(modifier = modifier) {
                    // workoutListItems adds the rows to this LazyColumn, using the same header,
                    // title and toggle values as the empty branch. Only this branch passes on the
                    // sync and QR callbacks with their canSyncDevice and canReadByQR flags, and
                    // the edit, select and open-exercise events.
                    workoutListItems(
                        color = accentColor,
                        settings = settings,
                        multipleActionRequest = multipleActionRequest,
                        header = header,
                        toolbarText = toolbarText,
                        workoutName = workoutName,
                        title = title,
                        workoutItems = workoutItems,
                        onBackPressed = onBackPressed,
                        onClickSync = onClickSync,
                        onClickReadQR = onClickReadQR,
                        onToggleChanged = onToggleChanged,
                        onClickElementToSheetMenu = onClickElementToSheetMenu,
                        onClickEditWorkoutItem = onClickEditWorkoutItem,
                        onClickSelectItem = onClickSelectItem,
                        openShowExercise = openShowExercise,
                        canSyncDevice = canSyncDevice,
                        canReadByQR = canReadByQR,
                        isReadOnly = isReadOnly,
                        isToggleChecked = isToggleChecked
                    )
                }
            }
        }
    }
}
