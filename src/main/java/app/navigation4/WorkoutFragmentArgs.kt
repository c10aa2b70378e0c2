/*
 * Rebuilds the arguments of a workout screen from a Bundle: three text fields, an optional workout
 * URL, and week and day numbers. fromBundle checks the keys in declaration order and throws
 * IllegalArgumentException at the first problem, so a bundle missing both title and numberDay
 * reports only title.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkoutFragmentArgs(
    val title: String,
    val subtitle: String,
    val objective: String,
    val urlWorkout: String?,
    val numberWeek: Int,
    val numberDay: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFragmentArgs {
            bundle.classLoader = WorkoutFragmentArgs::class.java.classLoader
            val __title: String?
            if (bundle.containsKey("title")) {
                // title, subtitle and objective must be present and non-null; an empty string
                // passes both checks.
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subtitle: String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
                if (__subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            val __objective: String?
            if (bundle.containsKey("objective")) {
                __objective = bundle.getString("objective")
                if (__objective == null) {
                    throw IllegalArgumentException("Argument \"objective\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"objective\" is missing and does not have an android:defaultValue")
            }
            val __urlWorkout: String?
            if (bundle.containsKey("urlWorkout")) {
                // urlWorkout differs: the key must exist, but its value may be null, so a bundle
                // with urlWorkout mapped to null gives urlWorkout=null while a bundle without the
                // key throws.
                __urlWorkout = bundle.getString("urlWorkout")
            } else {
                throw IllegalArgumentException("Required argument \"urlWorkout\" is missing and does not have an android:defaultValue")
            }
            val __numberWeek: Int
            if (bundle.containsKey("numberWeek")) {
                // getInt returns the stored Int; only presence is checked, so zero or negative
                // week numbers pass unchanged.
                __numberWeek = bundle.getInt("numberWeek")
            } else {
                throw IllegalArgumentException("Required argument \"numberWeek\" is missing and does not have an android:defaultValue")
            }
            val __numberDay: Int
            if (bundle.containsKey("numberDay")) {
                // Same rule as numberWeek: the key must exist, and any Int value is accepted.
                __numberDay = bundle.getInt("numberDay")
            } else {
                throw IllegalArgumentException("Required argument \"numberDay\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in constructor order; reordering the constructor
            // parameters without updating this call would swap same-typed values such as
            // numberWeek and numberDay.
            return WorkoutFragmentArgs(
                __title,
                __subtitle,
                __objective,
                __urlWorkout,
                __numberWeek,
                __numberDay
            )
        }
    }
}
