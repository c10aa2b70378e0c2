/*
 * Holds the titles, texts, button labels and callbacks that RatingDialogContent reads;
 * onClickButton1 receives the selected star count, and onClickBack defaults to NoOpAction.
 */
package rating.dialog

data class DialogRatingBarConfig(
    val title: String,
    val subtitle: String,
    val descriptionText: String,
    val additionalMsg: String? = null,
    val textButton1: String? = "Sí",
    val textButton2: String? = "No",
    val onClickButton1: (Int) -> Unit,
    val onClickButton2: () -> Unit,
    val isClosable: Boolean = true,
    val onClickClose: () -> Unit,
    val isBackable: Boolean = false,
    val onClickBack: () -> Unit = NoOpAction,
)
