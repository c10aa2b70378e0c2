/*
 * Content lambda that receives PaddingValues and lays out an editing form. The form has a name
 * field with a trailing icon, an image title with an ImagePicker, a row holding a switch and a
 * favourites label, and a column holding save and cancel buttons. All shown values come from the
 * constructor. Input only leaves through onNameChange, onImagePicked, onCheckedChange, onSaveClick
 * and onCancelClick, so the caller owns the state and must build a new instance to show new
 * values. serieNumber is never shown as text. Shifted and masked, it supplies the change flags
 * handed to the child composables.
 */
package app.workout.edit

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ImagePicker
import app.ui.PhotoSourceOption
import app.components.SecondaryActionButton
import app.components.TextFieldWithIcons
import com.Zaltalin.TgApp.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class BraroViaContent(
    private val serieNumber: Int,
    private val minValue: Long,
    private val maxValue: Long,
    private val imageUri: Uri?,
    private val exerciseName: String,
    private val onSaveClick: Function0<Unit>,
    private val onCancelClick: Function0<Unit>,
    private val onNameChange: Function1<String, Unit>,
    private val onCheckedChange: Function1<Boolean, Unit>,
    private val onImagePicked: Function2<PhotoSourceOption, Uri, Unit>,
    private val isChecked: Boolean
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's flags. Only when the caller set none of the paddingValues
        // bits (mask 14) is the composer asked whether paddingValues changed, adding 4 if it did
        // or 2 if it did not.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // The body is skipped only when dirty masked with 91 equals 18 and the composer allows
        // skipping. For example, changed = 0 gives dirty 2 or 4, and neither masks to 18, so such
        // a call always runs the body.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Outer column holding the whole form
        val columnModifier = Modifier.padding(paddingValues).fillMaxSize()
            .background(colorResource(R.color.white, composer, 0))
        composer.startReplaceableGroup(-483455358)
        // The outer column stacks its children from the top, aligned to the start edge.
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration are read from composition locals, so
        // the node picks up changes to any of them on recomposition.
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        // Turns columnModifier into the content applied to the column's node.
        val columnContent = materializerOf(columnModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created from ComposeUiNode.Constructor. On
        // recomposition the node already at this position is reused. The same nodeFactory serves
        // the outer column, the row and the buttons column.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // The measure policy, density and layout direction are written into the node here, after
        // the node is started and before any child is emitted.
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        // The Modifier returned here, padded 16dp horizontally and 32dp at the top, becomes the
        // name field's modifier.
        val fieldModifier = androidx.fragment.app.z0_2.e(
            0, columnContent,
            androidx.fragment.app.a1_2.h(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
            composer, 2058660585, Modifier
        ).padding(horizontal = 16.dp).padding(top = 32.dp)

        // shiftedChanged and the masks below turn serieNumber into child flags. With serieNumber =
        // 0, the name field gets 0x36000006.
        val shiftedChanged = serieNumber shl 15
        // The trailing icon is a composable lambda wrapping NameFieldIcon, built from the same
        // serieNumber and onNameChange as the field.
        val trailingIcon = composableLambda(composer, 2134082654, true, NameFieldIcon(serieNumber, onNameChange))
        // Shows exerciseName and reports each edit through onNameChange. The text changes only
        // when the caller passes a new exerciseName. The label comes from
        // EditContentSingletons.nameFieldLabel.
        TextFieldWithIcons(
            fieldModifier, exerciseName, false, 0, false, false, false, onNameChange,
            EditContentSingletons.nameFieldLabel, trailingIcon, null, null, null, null, 0, composer,
            (serieNumber and 0x70) or 0x36000006 or (shiftedChanged and 0x1c00000), 0, 31868
        )

        val imageTitle = stringResource(R.string.txt_image_optional, composer, 0)
        val imageTitleStyle = androidx.compose.ui.platform.TextAndPhotoHelpers.medium16()
        Text(
            imageTitle, Modifier.padding(horizontal = 16.dp).padding(top = 24.dp),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            imageTitleStyle, composer, 48, 0, 32764
        )

        // pickerChanged is serieNumber shifted right by 12. Its masked parts feed ImagePicker, and
        // minValueChanged and maxValueChanged are reused for the save button. For example,
        // serieNumber = 0x380000 gives pickerChanged 0x380, so the picker flags are 0x3C6.
        val pickerChanged = serieNumber shr 12
        val minValueChanged = pickerChanged and 0x1c00
        val maxValueChanged = pickerChanged and 0xe000
        // Shows imageUri and reports the chosen source and Uri through onImagePicked. Because
        // imageUri is a val, the picture shown here changes only when the caller builds a new
        // instance.
        ImagePicker(
            Modifier.fillMaxWidth().padding(top = 8.dp), imageUri, onImagePicked, minValue, maxValue, composer,
            (pickerChanged and 0x380) or 0x46 or minValueChanged or maxValueChanged, 0
        )

        // Row with the favourites switch
        val rowModifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp)
        composer.startReplaceableGroup(693286680)
        // The row lays out its children from the start edge and centres them vertically.
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val rowDensity = composer.consume(LocalDensity)
        val rowLayoutDirection = composer.consume(LocalLayoutDirection)
        val rowViewConfiguration = composer.consume(LocalViewConfiguration)
        // The row is built the same way as the outer column: create or reuse a node, then set its
        // policy, density and layout direction.
        val rowContent = materializerOf(rowModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composer).set(rowLayoutDirection, ComposeUiNode.SetLayoutDirection)
        androidx.fragment.app.z0_2.g(
            0, rowContent,
            androidx.fragment.app.a1_2.h(composer, rowViewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
            composer, 2058660585
        )
        // The switch colors are built from minValue passed for both of its first two arguments,
        // with 0f as the third.
        val switchColors = SwitchDefaults.colors(minValue, minValue, 0f, composer, 1020)
        // switchChanged is serieNumber shifted right by 9. Its two low masks go to the Switch and
        // its 0xe000 bits go to the cancel button.
        val switchChanged = serieNumber shr 9
        // Shows isChecked and sends each toggle to onCheckedChange. The switch only moves when the
        // caller passes a new isChecked.
        Switch(
            isChecked, onCheckedChange, null, false, null, switchColors, composer,
            (switchChanged and 0xe) or (switchChanged and 0x70), 28
        )
        // An 8dp gap separates the switch from its label.
        Spacer(Modifier.width(8.dp), composer, 6)
        Text(
            stringResource(R.string.txt_add_favourites, composer, 0), null,
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            androidx.compose.ui.platform.TextAndPhotoHelpers.medium14(), composer, 0, 0, 32766
        )
        // Closes the row's node and groups. The switch, spacer and label belong to the row only
        // because they are emitted before endNode. Adding a start call above needs a matching end
        // here.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Column with the save and cancel buttons
        val buttonsModifier = Modifier.fillMaxSize()
        composer.startReplaceableGroup(-483455358)
        // The buttons column sits inside the outer column and fills the remaining size, so
        // Arrangement.Center centres the two buttons vertically in that space.
        val buttonsPolicy = columnMeasurePolicy(Arrangement.Center, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val buttonsDensity = composer.consume(LocalDensity)
        val buttonsLayoutDirection = composer.consume(LocalLayoutDirection)
        val buttonsViewConfiguration = composer.consume(LocalViewConfiguration)
        val buttonsContent = materializerOf(buttonsModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // saveChanged combines parts of pickerChanged with a fixed 0x180. With serieNumber = 0 it
        // is exactly 0x180.
        val saveChanged = minValueChanged or 0x180 or maxValueChanged or (pickerChanged and 0x70000)
        composer.disableReusing()
        Updater<ComposeUiNode>(composer).set(buttonsPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(buttonsDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composer).set(buttonsLayoutDirection, ComposeUiNode.SetLayoutDirection)
        val saveModifier = androidx.fragment.app.z0_2.e(
            0, buttonsContent,
            androidx.fragment.app.a1_2.h(composer, buttonsViewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
            composer, 2058660585, Modifier
        ).padding(horizontal = 16.dp)
        // Save is enabled only while exerciseName has at least one non-whitespace character, so an
        // empty or all-space name disables it. Clicks go to onSaveClick.
        androidx.fragment.app.AppHelpers.PrimaryButton(
            minValue,
            maxValue,
            saveModifier,
            stringResource(R.string.btn_txt_save, composer, 0),
            onSaveClick,
            !exerciseName.isBlank(),
            composer,
            saveChanged
        )

        // Cancel is always enabled and calls onCancelClick. It is padded 16dp horizontally, 16dp
        // at the top and 32dp at the bottom. With serieNumber = 0 its flags are 6.
        SecondaryActionButton(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 32.dp),
            stringResource(R.string.btn_txt_cancel, composer, 0), false, null, minValue, onCancelClick, composer,
            (switchChanged and 0xe000) or 6 or (shiftedChanged and 0x70000), 12
        )
        androidx.fragment.app.a1_2.l(composer)
    }

}
