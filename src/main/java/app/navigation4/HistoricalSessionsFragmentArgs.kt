/*
 * Rebuilds the arguments of a historical sessions screen from a Bundle: a required Exercise, a
 * required array of Execution and two optional flags. Required entries throw
 * IllegalArgumentException when absent or null, while the flags fall back to the same defaults the
 * constructor declares.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class HistoricalSessionsFragmentArgs(
    val exercise: Exercise,
    val executions: Array<Execution>,
    val isEditable: Boolean = true,
    val hideEditComponents: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoricalSessionsFragmentArgs {
            // Set first so Parcelable entries such as the exercise and the executions unmarshal
            // with the app's class loader.
            bundle.classLoader = HistoricalSessionsFragmentArgs::class.java.classLoader
            val __exercise : Exercise?
            if (bundle.containsKey("exercise")) {
                if (Parcelable::class.java.isAssignableFrom(Exercise::class.java) || Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                    __exercise = bundle.get("exercise") as Exercise?
                } else {
                    throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__exercise == null) {
                    throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
            }
            val __executions : Array<Execution>?
            if (bundle.containsKey("executions")) {
                // Each element of the Parcelable array is cast to Execution, so an array holding
                // any other Parcelable type fails with ClassCastException.
                val executions =
                    bundle.getParcelableArray("executions")?.map { it as Execution }
                // map already yields a List; toList and toTypedArray then turn it into the
                // Array<Execution> the constructor expects. A stored null array makes this null
                // and trips the check below.
                __executions = executions?.toList()?.toTypedArray()
                if (__executions == null) {
                    throw IllegalArgumentException("Argument \"executions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"executions\" is missing and does not have an android:defaultValue")
            }
            val __isEditable : Boolean
            if (bundle.containsKey("isEditable")) {
                __isEditable = bundle.getBoolean("isEditable")
            } else {
                // A missing isEditable means true and a missing hideEditComponents means false;
                // for example a bundle with only exercise and executions yields isEditable=true
                // and hideEditComponents=false.
                __isEditable = true
            }
            val __hideEditComponents : Boolean
            if (bundle.containsKey("hideEditComponents")) {
                __hideEditComponents = bundle.getBoolean("hideEditComponents")
            } else {
                __hideEditComponents = false
            }
            return HistoricalSessionsFragmentArgs(__exercise, __executions, __isEditable, __hideEditComponents)
        }

    }
}
