/*
 * Packs an Int action code and an AddOrReplaceBasicData into the argument Bundle for one fixed
 * navigation action. The arguments getter builds a fresh Bundle on every read, and how basicData
 * is stored depends only on which marker interface its declared class implements.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddReplaceExerciseAction(
    val action: Int,
    val basicData: AddOrReplaceBasicData
) : NavDirections {
    override val actionId: Int = R.id.action_to_add_replace_exercise_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("action", action)
            // Parcelable is checked before Serializable, so a class implementing both is stored as
            // Parcelable; the check is on the class, not the instance, so every instance takes the
            // same branch.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                putParcelable(
                    "basicData",
                    this@ActionToAddReplaceExerciseAction.basicData as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                putSerializable(
                    "basicData",
                    this@ActionToAddReplaceExerciseAction.basicData as Serializable
                )
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun toString(): String =
        "ActionToAddReplaceExerciseFragment(action=" + action + ", basicData=" + basicData + ")"
}
