/*
 * Shows the edit-workout dialog while isVisible is true. It is backed by a WorkoutEditViewModel
 * that is either passed in or, when defaulted, resolved through Koin with workoutId as parameter.
 * The composable seeds the model with the given name, description, image and enabled flag. It
 * reads the model's form and status and hands the form values, plus handler objects wrapping the
 * model, to DialogEditMyWorkoutScaffold. While the status reports loading, an overlay built from
 * R.color.white with a centred LoadingIndicator is drawn over the content. On success it calls
 * onSuccessChanges and on error it shows a toast, each after resetStatus.
 */
package app.workout.edit

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.components.LoadingIndicator
import app.workout.viewmodel.WorkoutEditForm
import app.workout.viewmodel.WorkoutEditStatus
import app.workout.viewmodel.WorkoutEditViewModel
import com.Zaltalin.TgApp.R

fun DialogEditMyWorkout(
    isVisible: Boolean,
    onBackClick: () -> Unit,
    workoutId: String,
    isEnabled: Boolean,
    description: String?,
    imageUrl: String?,
    name: String,
    onSuccessChanges: () -> Unit,
    viewModel: WorkoutEditViewModel?,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    // dirty starts from the caller's change flags, where each parameter has a three-bit slot.
    // Where the caller left a slot empty, the composer is asked, and the slot becomes 4 when the
    // value changed or 2 when it did not.
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-1874208466)
    // A set bit in changed1 marks the parameter as defaulted, and its slot is filled with 6
    // without asking the composer; for example, isVisible gets 6 in bits 1 to 3.
    if ((changed1 and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changed(isVisible)) 4 else 2) or changed
    }
    if ((changed1 and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(onBackClick)) 32 else 16)
    }
    if ((changed1 and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(workoutId)) 256 else 128)
    }
    if ((changed1 and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changed(isEnabled)) 2048 else 1024)
    }
    if ((changed1 and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.changed(description)) 16384 else 8192)
    }
    if ((changed1 and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.changed(imageUrl)) 131072 else 65536)
    }
    if ((changed1 and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.changed(name)) 1048576 else 524288)
    }
    if ((changed1 and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (restartComposer.changed(onSuccessChanges)) 8388608 else 4194304)
    }
    var currentViewModel = viewModel
    // The viewModel slot only consults the composer when bit 0x100 of changed1 is clear, that is,
    // when the caller supplied the model.
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or
            (if ((changed1 and 0x100) == 0 && restartComposer.changed(viewModel)) 67108864 else 33554432)
    }
    // The body is skipped only when the composer allows skipping and the masked flags hold 2 in
    // every slot, meaning no parameter is reported as changed.
    if ((dirty and 0xb6db6db) == 38347922 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // Bit 0 of changed is set by the restart lambda below. When defaults are still valid,
        // default resolution is skipped and the viewModel slot cleared, so the model captured for
        // the restart is reused.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if ((changed1 and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
            }
        } else if ((changed1 and 0x100) != 0) {
            // Default view model: resolved through Koin with the workout id as parameter.
            restartComposer.startReplaceableGroup(1157296644)
            // The parameter lambda is remembered and rebuilt only when workoutId changes or
            // nothing is stored yet.
            val workoutIdChanged = restartComposer.changed(workoutId)
            var parameters = restartComposer.rememberedValue()
            if (workoutIdChanged || parameters == Composer.Empty) {
                parameters = { ad.a_2.z(workoutId) }
                restartComposer.updateRememberedValue(parameters)
            }
            restartComposer.endReplaceableGroup()
            val parametersProvider = parameters as () -> Any?
            restartComposer.startReplaceableGroup(1509148312)
            // Throws IllegalStateException with these messages when no store owner is available or
            // Koin has not been started.
            val owner = checkNotNull(c4.a_2.a(restartComposer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val koinApplication = checkNotNull(oa.a_2.y) { "KoinApplication has not been started" }
            val scope = koinApplication.a.b
            restartComposer.startReplaceableGroup(-3686552)
            // The model is obtained again only when the parameter lambda instance changes or
            // nothing is remembered; otherwise the remembered model is reused.
            val providerChanged = restartComposer.changed(null) or restartComposer.changed(parametersProvider)
            var model = restartComposer.rememberedValue()
            if (providerChanged || model == Composer.Empty) {
                val modelClass = WorkoutEditViewModel::class
                val factory = b3.a_2.Z(owner, modelClass, parametersProvider, scope)
                model = androidx.appcompat.widget.v_2.h(modelClass, ViewModelProvider(owner, factory), restartComposer)
            }
            restartComposer.endReplaceableGroup()
            val resolvedModel = model as ViewModel
            restartComposer.endReplaceableGroup()
            currentViewModel = resolvedModel as WorkoutEditViewModel
            // Clears the viewModel slot of dirty, since this model did not come from the caller.
            dirty = 0xf1ffffff.toInt() and dirty
        }
        restartComposer.endDefaults()
        val context = restartComposer.consume(LocalContext)
        if (isVisible) {
            // Throws NullPointerException when the caller explicitly passed a null viewModel
            // without defaulting it.
            val model = currentViewModel!!
            val primaryColor = model.colors.primary(restartComposer)
            val secondaryColor = model.colors.secondary(restartComposer)
            val formState = ax.b_2.n(model.formState, restartComposer)
            val statusState = ax.b_2.n(model.statusState, restartComposer)
            val properties = m2.q_2(true, 20)
            val dialogChanged = dirty
            val dialogContent: (Composer, Int) -> Unit = { contentComposer, contentChanged ->
                if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    val formName = (formState.value as WorkoutEditForm).name
                    // Form values are read from formState each time the content composes, and each
                    // handler wraps the model. The last argument shifts onBackClick's slot from
                    // bits 4 to 6 of dirty down to bits 1 to 3, the position of the scaffold's
                    // first parameter.
                    DialogEditMyWorkoutScaffold(
                        onBackClick, formName, NameChangeHandler(model),
                        (formState.value as WorkoutEditForm).isEnabled, EnabledChangeHandler(model),
                        (formState.value as WorkoutEditForm).imageUri, ImageChangeHandler(model),
                        primaryColor, secondaryColor, SaveChangesAction(model), contentComposer,
                        (dialogChanged shr 3 and 0xe) or 0x40000
                    )
                    if ((statusState.value as WorkoutEditStatus).isLoading) {
                        // Full-size overlay with a loading indicator centred on top of the dialog.
                        val overlayModifier = ax.b_2.h(
                            x.p1_2.e(Modifier),
                            v1.b_2.a(R.color.white, contentComposer)
                        )
                        contentComposer.startReplaceableGroup(733328855)
                        val measurePolicy = x.j_2.c(Alignment.TopStart, false, contentComposer)
                        contentComposer.startReplaceableGroup(-1323940314)
                        val density = contentComposer.consume(LocalDensity)
                        val layoutDirection = contentComposer.consume(LocalLayoutDirection)
                        val viewConfiguration = contentComposer.consume(LocalViewConfiguration)
                        val constructor = s1.g_2.a_2.b_4
                        val materialized = q1.r_2.b(overlayModifier)
                        if (contentComposer.applier !is Applier<*>) {
                            oa.a_2.F()
                        }
                        // Creates the layout node when inserting and reuses the existing one
                        // otherwise. It then sets the measure policy, density and layout direction
                        // before composing the indicator inside.
                        contentComposer.startReusableNode()
                        if (contentComposer.inserting) {
                            contentComposer.createNode(constructor)
                        } else {
                            contentComposer.useNode()
                        }
                        contentComposer.disableReusing()
                        l1.c_2.w(contentComposer, measurePolicy, s1.g_2.a_2.e_4)
                        l1.c_2.w(contentComposer, density, s1.g_2.a_2.d_5)
                        l1.c_2.w(contentComposer, layoutDirection, s1.g_2.a_2.f)
                        androidx.fragment.app.z0_2.g(
                            0, materialized,
                            androidx.fragment.app.a1_2.h(contentComposer, viewConfiguration, s1.g_2.a_2.g, contentComposer),
                            contentComposer, 2058660585
                        )
                        LoadingIndicator(x.i_2(Alignment.Center, false), primaryColor, contentComposer, 0, 0)
                        androidx.fragment.app.a_2.l(contentComposer)
                    }
                }
            }
            // onBackClick's slot is shifted down the same way here, and the content lambda is
            // wrapped under a fixed key.
            m2.b_2.a(
                onBackClick, properties, u0.b_2.b(restartComposer, 1982589756, dialogContent), restartComposer,
                (dirty shr 3 and 0xe) or 0x180, 0
            )

            // Calls setInitialData with this composable's own name, description, imageUrl and
            // isEnabled, through a block passed together with isVisible.
            n0.v0_2.d(isVisible, {
                model.setInitialData(name, description, imageUrl, isEnabled)
            }, restartComposer)

            // Status is re-read on each composition of this block; each branch calls resetStatus
            // before calling onSuccessChanges or showing the toast.
            if ((statusState.value as WorkoutEditStatus).isSuccess) {
                model.resetStatus()
                onSuccessChanges()
            }

            if ((statusState.value as WorkoutEditStatus).isError) {
                model.resetStatus()
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            }
        }
    }
    // The resolved model is captured so a restart reuses it; passing changed or 1 sends that
    // restart through the default-skipping path above.
    val resolvedViewModel = currentViewModel
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        DialogEditMyWorkout(
            isVisible, onBackClick, workoutId, isEnabled, description, imageUrl, name, onSuccessChanges,
            resolvedViewModel, nextComposer, changed or 1, changed1
        )
    }
}

fun DialogEditMyWorkoutScaffold(
    onBackClick: () -> Unit,
    name: String?,
    onNameChange: Function1<*, *>,
    isEnabled: Boolean,
    onEnabledChange: Function1<*, *>,
    imageUri: Uri?,
    onImageChange: Function2<*, *, *>,
    primaryColor: Long,
    secondaryColor: Long,
    onSave: () -> Unit,
    composer: Composer,
    changed: Int
) {
    // No change flags are computed here, so the body composes on every call. The layout gets a
    // modifier built from R.color.white, a top bar and a content lambda under fixed keys, with the
    // remaining arguments left null, 0 or 0L.
    val restartComposer = composer.startRestartGroup(1534366689)
    l0.w_2.a(
        ax.b_2.h(x.p1_2.e(Modifier), v1.b_2.a(R.color.white, restartComposer)),
        u0.b_2.b(restartComposer, -1973957979, EditMyWorkoutTopBar(onBackClick)),
        null, null, null, 0, 0L, 0L, null,
        u0.b_2.b(
            restartComposer, -262672656,
            EditMyWorkoutContent(
                changed, primaryColor, secondaryColor, imageUri, name, onSave, onBackClick,
                onNameChange, onEnabledChange, onImageChange, isEnabled
            )
        ),
        restartComposer, 805306416, 508
    )
    // On restart, the scope runs DialogEditMyWorkoutScaffoldRestart, built from the same arguments
    // in a different order.
    restartComposer.endRestartGroup()?.updateScope(
        DialogEditMyWorkoutScaffoldRestart(
            changed, primaryColor, secondaryColor, imageUri, name, onBackClick, onSave,
            onNameChange, onEnabledChange, onImageChange, isEnabled
        )
    )
}
