/*
 * Shows a full-screen rating dialog built from a DialogRatingBarConfig. RatingDialog only decides
 * whether the window exists and turns off back-press and outside-tap dismissal.
 * RatingDialogContent keeps the selected star count in remembered state, hands it to StarRating
 * and gets updates back through onClickStar. The send button passes that count to onClickButton1,
 * while the omit button and the top bar's close and back icons call the other config callbacks;
 * hiding the dialog is left to the caller changing showDialog.
 */
package rating.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.components.TextActionButton
import app.ui.ActionButton
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.TrainingGymBanner
import com.Zaltalin.TgApp.R
import theme.descriptionTextStyle
import theme.extraDescriptionTextStyle

@Composable
fun RatingDialog(
    showDialog: Boolean,
    dialogConfig: DialogRatingBarConfig,
    starColor: Color,
    textColor: Color,
) {

    // When showDialog is false nothing is composed, so the remembered rating inside
    // RatingDialogContent is discarded and starts again at 0 the next time the dialog appears.
    if (showDialog) {
        // Both dismiss flags are false and onDismissRequest does nothing, so the only ways out are
        // the config callbacks; usePlatformDefaultWidth = false lets the fillMaxSize column cover
        // the whole screen.
        Dialog(
            onDismissRequest = DismissNoOpAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            RatingDialogContent(
                config = dialogConfig,
                starColor = starColor,
                textColor = textColor
            )
        }
    }
}

@Composable
fun RatingDialogContent(
    config: DialogRatingBarConfig,
    starColor: Color,
    textColor: Color,
) {
    // Selected star count: 0 until a star is touched, after that 1 to 5 as reported by StarRating.
    val ratingState = remember {
        mutableStateOf(0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        TopBar(
            toolbarConfig = ToolbarConfig(
                isBack = config.isBackable,
                onClickBack = config.onClickBack,
                isClose = config.isClosable,
                onClickClose = config.onClickClose,
                colorComponent = colorResource(R.color.gray),
                colorIcons = R.color.black
            )
        )

        HeaderDobleText(
            HeaderDobleTextConfig(
                title = config.title,
                subtitle = config.subtitle,
                color = R.color.gray,
                textColor = R.color.black
            ),
        )


        Text(
            text = config.descriptionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = descriptionTextStyle()
        )

            // The extra message is drawn only when additionalMsg is non-null; an empty string
            // still adds a padded blank Text.
            config.additionalMsg?.let{
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = extraDescriptionTextStyle()
                )
            }

        Spacer(modifier = Modifier.height(24.dp))

        // StarRating holds no rating of its own: it paints from ratingState and writes the touched
        // star back, and that state change causes the recomposition that recolours the stars.
        StarRating(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            rating = ratingState.value,
            starColor = starColor,
            onClickStar = { isSelected ->
                ratingState.value = isSelected
            })

        // The weighted spacer takes the column's leftover height, which pushes the buttons and
        // banner to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // ratingState is read when the click happens, so onClickButton1 receives 0 if the user
            // sends without touching a star.
            ActionButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.btn_txt_send_feedback),
                onClick = { config.onClickButton1(ratingState.value) },
                enabled = true,
                primaryColor = starColor,
                secondaryColor = textColor
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The omit action ignores the rating and calls onClickButton2 directly.
            TextActionButton(
                text = stringResource(R.string.btn_txt_omit_feedback),
                backgroundColor = Color.White,
                textColor = starColor,
                onClick = config.onClickButton2
            )
        }


        TrainingGymBanner(
            modifier = Modifier.padding(top = 34.dp)
        )

    }
}
