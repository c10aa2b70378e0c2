/*
 * Navigation direction that carries one questionnaire item to the questionnaire screen, packing it
 * into a Bundle under the key that QuestionnaireFragmentArgs.fromBundle reads back.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.io.Serializable

data class ActionToQuestionnaireArgs(
    val questionnaireSelected: StateQuestionnaireItem
) : NavDirections {
    /**
     * Action id resolved from the generated navigation resources.
     */
    override val actionId: Int = R.id.action_to_questionnaire_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Checked at runtime on the item's class: Parcelable wins when both interfaces apply,
            // and Serializable is the fallback. A class with neither makes reading arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java)) {
                result.putParcelable("questionnaireSelected", this.questionnaireSelected as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java)) {
                    throw UnsupportedOperationException(
                        (StateQuestionnaireItem::class.java.name
                                ) + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putSerializable(
                    "questionnaireSelected",
                    this.questionnaireSelected as Serializable
                )
            }

            // A fresh Bundle is built on every read of arguments.
            return result
        }

    override fun toString(): String =
        "ActionToQuestionnaireFragment(questionnaireSelected=$questionnaireSelected)"
}
