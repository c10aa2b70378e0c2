/*
 * Renders a three-step instruction screen with a secret code the user can copy, a link that opens
 * a QR image in a dialog, a next button and back navigation. TorvirenRoute collects the view
 * model's QR state flow. While that state is loading it shows only a centered SectionHeader;
 * otherwise it passes the state's QR bitmap and manual code into TorvirenScreens. TorvirenScreens
 * owns the dialog visibility flag: SecretCodeRow's link sets it and the dialog's dismiss clears
 * it. StepTitle and SecretCodeRow hold no state and are driven entirely by their parameters.
 */
package app.twofactor

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import torviren.viewmodels.AuthInstructionsViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.getViewModel
import ui.qrcode.showQrCodeDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.ui.ToolbarConfig
import app.ui.SectionHeader
import app.ui.TopBar
import buttons.PrimaryButton
import theme.bodyStyle
import theme.linkStyle
import theme.titleStyle

/**
 * qrCode and secretCode default to null, so a caller that omits them gets an empty code row, and
 * the dialog receives a null bitmap as is.
 */
@Composable
fun TorvirenScreens(
  onBack: () -> Unit,
  contentColor: Color,
  accentColor: Color,
  onNext: () -> Unit,
  qrCode: ImageBitmap? = null,
  secretCode: String? = null,
) {
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      TopBar(
          toolbarConfig = ToolbarConfig(
              titleText = stringResource(R.string.txt_torviren_instruccion_title),
              isBack = true,
              onClickBack = onBack,
              colorComponent = Color.White,
          )
      )
    },
    bottomBar = {
      PrimaryButton(
          text = stringResource(R.string.btn_txt_next),
          action = onNext,
          modifier = Modifier
              .background(colorResource(R.color.gray_2_old))
              .padding(horizontal = 16.dp, vertical = 27.dp),
          containerColor = contentColor,
          contentColor = accentColor,
      )
    }
  ) {
    // The flag lives inside the Scaffold content so that the code row and the dialog below share
    // one remembered value. It uses remember rather than rememberSaveable, so it survives
    // recomposition but not a configuration change.
    var showQrDialog by remember { mutableStateOf(false) }

    // padding(it) applies the Scaffold's inner padding before the white background, so content is
    // not drawn under the top bar or the bottom button. verticalScroll lets the steps scroll on
    // short screens.
    Column(
        modifier = Modifier
            .padding(it)
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
      Column(modifier = Modifier.padding(16.dp)) {
        StepTitle(
            title = stringResource(R.string.txt_torviren_step_one_title),
            hint = stringResource(R.string.txt_torviren_step_one_des)
        )
        StepTitle(
            title = stringResource(R.string.txt_torviren_step_two_title),
            hint = stringResource(R.string.txt_torviren_step_two_des)
        )

        // A null secretCode becomes an empty string, so the row still renders, and the copy icon
        // would place an empty string on the clipboard. The trailing lambda is the showQr
        // callback.
        SecretCodeRow(contentColor, secretCode ?: "") { showQrDialog = true }

        StepTitle(
            title = stringResource(R.string.txt_torviren_step_three_title),
            hint = stringResource(R.string.txt_torviren_step_three_des)
        )
      }
    }

    // The dialog is composed on every pass and receives the current flag. onDismiss resets the
    // flag to false, so a later tap on the link can set it true again.
    showQrCodeDialog(
        showDialog = showQrDialog, qrBitmap = qrCode,
        onDismiss = { showQrDialog = false }
    )
  }
}

@Composable
fun TorvirenRoute(
    viewModel: AuthInstructionsViewModel = getViewModel(),
    contentColor: Color,
    accentColor: Color,
    onBack: () -> Unit,
    onNavToCodeForm: () -> Unit,
) {
  // collectAsState recomposes the route each time the flow emits, so the loading branch, the data
  // branch and the error dialog below all follow the latest state.
  val state by viewModel.qrCodeStateFlow.collectAsState()

  // While loading, the instruction screen is not composed at all, so its top bar back button and
  // next button are not shown until loading ends.
  if (state.loading) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      SectionHeader(borderColor = contentColor)
    }
  } else {
    TorvirenScreens(
        onBack = onBack,
        contentColor = contentColor,
        accentColor = accentColor,
        onNext = onNavToCodeForm,
        qrCode = state.qrCode,
        secretCode = state.manualCode,
    )
  }

  // Error dialog shown whenever the response reports a failure
  showLevelResultDialog(
      state.responseError,
      DialogConfig(
          title = stringResource(id = R.string.txt_ops),
          message = stringResource(id = R.string.txt_something_didnt_go_well),
          description = stringResource(id = R.string.txt_generic_error_message),
          buttonText = stringResource(id = R.string.btn_txt_try_again),
          buttonAction = onBack,
      ),
      LevelResultScreen.ERROR,
  )
}

/**
 * Stacks a bold title over a body-style hint, with 8 dp between them and 12 dp above and below.
 * The caller's modifier is applied before that padding.
 */
@Composable
fun StepTitle(
    modifier: Modifier = Modifier,
    title: String,
    hint: String,
) {
  Column(modifier = modifier.padding(top = 12.dp, bottom = 12.dp)) {
    Text(text = title, style = titleStyle().copy(fontWeight = FontWeight.Bold))
    Text(text = hint, modifier = Modifier.padding(top = 8.dp), style = bodyStyle())
  }
}

@Composable
fun SecretCodeRow(color: Color, code: String, showQr: () -> Unit) {
  // Context and clipboard are read during composition because the click lambda below runs outside
  // composition and cannot read composition locals.
  val context = LocalContext.current
  val clipboardManager = LocalClipboardManager.current
  Column(modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)) {
    Row(
        modifier = Modifier
            .border(BorderStroke(1.dp, colorResource(R.color.gray_tint_icon)), RoundedCornerShape(4.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // weight makes the text fill the row's remaining width while the icon wraps its content, so
      // a long code wraps instead of pushing the icon off the row.
      Text(
          text = code,
          modifier = Modifier.weight(0.9f).padding(end = 4.dp),
          style = bodyStyle().copy(fontWeight = FontWeight.Bold)
      )
      // Copies the secret code to the clipboard
      Icon(
          painter = painterResource(R.drawable.ic_copy),
          contentDescription = null,
          modifier = Modifier.wrapContentSize().clickable {
            clipboardManager.setText(AnnotatedString(code))
            // The toast uses the copied code itself as its message.
            Toast.makeText(context, code, Toast.LENGTH_SHORT).show()
          },
          tint = color
      )
    }
    // Tapping the link only invokes showQr; what opening the QR means is left to the caller.
    Text(
        text = stringResource(R.string.txt_torviren_see_qr),
        modifier = Modifier.padding(top = 4.dp).clickable { showQr() },
        style = linkStyle().copy(color = color, fontWeight = FontWeight.Bold)
    )
  }
}
