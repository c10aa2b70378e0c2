/*
 * Rebuilds the questionnaire screen's argument from a Bundle, reading it under the same key that
 * ActionToQuestionnaireArgs writes. A missing key, an unsupported type and a null value each end
 * in an exception rather than a default.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.io.Serializable

data class QuestionnaireFragmentArgs constructor(
    val questionnaireSelected: StateQuestionnaireItem
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.fragments.QuestionnaireFragmentArgs {
            // Uses this class's loader so that a Parcelable app type can be unmarshalled from the
            // bundle.
            bundle.setClassLoader(app.fragments.QuestionnaireFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("questionnaireSelected")) {
                if (!Parcelable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) && !Serializable::class.java.isAssignableFrom(
                        StateQuestionnaireItem::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        (StateQuestionnaireItem::class.java.name)
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A stored null passes the nullable cast but fails requireNotNull, which
                    // throws IllegalArgumentException.
                    val questionnaireSelected: StateQuestionnaireItem? =
                        bundle.get("questionnaireSelected") as StateQuestionnaireItem?
                    return app.fragments.QuestionnaireFragmentArgs(requireNotNull(questionnaireSelected) { "Argument \"questionnaireSelected\" is marked as non-null but was passed a null value." })
                }
            } else {
                // The argument has no default value, so an absent key is an error.
                throw IllegalArgumentException("Required argument \"questionnaireSelected\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
