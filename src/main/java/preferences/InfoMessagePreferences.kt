package preferences

import android.content.Context

class InfoMessagePreferences(prefs: Context) : LocalPreferences(prefs, "INFO_MESSAGE_PREFERENCES") {
    val keyFirst = "FIRST_INFO_MESSAGE"

    // The day the training screen last showed the routine's progress tip.
    val lastDateKey = "LAST_DATE_TRAINING_TIP"

    // Whether each health test's info snackbar is still shown, by ProfileTabCustomizationType ordinal.
    val snackKeyType0 = "SNACK_HEALTH_TEST_0"
    val snackKeyType1 = "SNACK_HEALTH_TEST_1"
    val snackKeyType2 = "SNACK_HEALTH_TEST_2"
    val snackKeyType3 = "SNACK_HEALTH_TEST_3"
    val snackKeyType4 = "SNACK_HEALTH_TEST_4"
    val snackKeyType6 = "SNACK_HEALTH_TEST_6"
    val snackKeyType10 = "SNACK_HEALTH_TEST_10"
}
