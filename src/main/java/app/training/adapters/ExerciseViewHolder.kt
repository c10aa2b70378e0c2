/*
 * Binds one Exercise into a row whose layout wraps an exercise item plus circuit decorations.
 * bindExercise fills the inner item the same way the compact row does: colour, subtitle, name,
 * image, indicators and details card. It then uses circuitSupersetExercisePosition to show a laps
 * label and a connecting line. The fields are fixed at construction, and bindExercise stores
 * nothing between binds.
 */
package app.training.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.HealthTestItemBinding
import app.databinding.AbstractExerciseItemBinding
import app.utils.getClearStringExerciseForEdit
import app.workout.callbacks.ExerciseListener
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ExerciseViewHolder(
    val binding: HealthTestItemBinding,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val isFirstItem: Boolean,
    val itemPosition: Int
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bindExercise(exercise: Exercise, listener: ExerciseListener, circuitSupersetExercisePosition: Int) {
        // exerciseBinding must be an AbstractExerciseItemBinding; otherwise the cast throws
        // ClassCastException before anything is drawn.
        with(binding.exerciseBinding as AbstractExerciseItemBinding) {
            // Empty colorExecution gives gray_2_old. A whitespace-only value is not empty, trims
            // to "" and falls to white. " 1a2b3c " trims and parses as "#1a2b3c".
            container.setBackgroundColor(
                if (exercise.colorExecution.isNotEmpty()) {
                    // Accepts "#RRGGBB" or "RRGGBB"; anything else falls back to white
                    val colorExecution = exercise.colorExecution.trim()
                    try {
                        if (colorExecution.startsWith("#") && colorExecution.removePrefix("#").length == 6) {
                            Color.parseColor(colorExecution)
                        } else if (!colorExecution.startsWith("#") && colorExecution.length == 6) {
                            Color.parseColor("#$colorExecution")
                        } else {
                            Color.parseColor("#FFFFFF")
                        }
                    } catch (e: Exception) {
                        // parseColor throws IllegalArgumentException on non-hex characters such as
                        // "ZZZZZZ"; the catch keeps the bind going with white.
                        Color.parseColor("#FFFFFF")
                    }
                }
                else ContextCompat.getColor(binding.rootView.context, R.color.gray_2_old)
            )
            subtitleText.text =
                if (exercise.idTypeWorkout in 5..7) {
                    exercise.execution
                } else {
                    when (exercise.idTypeWorkout) {
                        13 -> {
                            itemView.context.getString(R.string.txt_sport)
                        }
                        else -> {
                            itemView.context.getString(R.string.txt_sport_center_classes)
                        }
                    }
                }
            valueText.text = exercise.exercise
            // Image source priority: secondary alternative, then alternative, then urlExercise.
            // Only the first path adds the thumbnail request, and only the other two crop the
            // image to a circle.
            if (exercise.urlExerciseImageSecondaryAlternative != null) {
                Glide.with(exerciseImage).load(exercise.urlExerciseImageSecondaryAlternative)
                    .thumbnail(Glide.with(exerciseImage).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(exerciseImage)
            } else {
                if (exercise.urlExerciseImageAlternative != null)
                    Glide.with(exerciseImage).load(exercise.urlExerciseImageAlternative)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(exerciseImage)
                else
                    Glide.with(exerciseImage).load(exercise.urlExercise)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(exerciseImage)
            }
            val indicatorsText =
                exercise.getClearStringExerciseForEdit(binding.rootView.context, regionalConfig)
            // INVISIBLE keeps the title's space, so rows line up whether or not there are
            // indicators.
            if (indicatorsText.isEmpty()) {
                titleText.isInvisible = true
            } else {
                titleText.isInvisible = false
                titleText.text = indicatorsText
            }
            optionItem.labelView.text =
                itemView.context.getString(R.string.txt_show_details)
            // This listener is replaced on every bind, so the tap reports the exercise this
            // recycled row currently shows.
            optionItem.cardView.setOnClickListener {
                listener.onExerciseSelected(exercise)
            }
            // Both the details card and the item card get background_item_light_gray. The second
            // call casts exerciseItem.view to MaterialCardView, which throws ClassCastException
            // for any other view type.
            optionItem.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.background_item_light_gray
                    )
                )
            )
            (exerciseItem.view as MaterialCardView).setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.background_item_light_gray
                    )
                )
            )
            // Both views are reset on every bind so a recycled row keeps nothing from its previous
            // exercise. Only a circuit's first exercise (1) shows the lap count, and only its last
            // (3) hides the line.
            binding.dataText.isVisible = false
            with(binding.lineView) {
                isVisible = true
                // Values other than 1 and 3, such as 0 or 2, leave the line visible and the label
                // hidden.
                when (circuitSupersetExercisePosition) {
                    1 -> {
                        this@ExerciseViewHolder.binding.dataText.isVisible = true
                        // circuitLaps is turned into a string and formatted into
                        // txt_circuit_label; with 3 laps, "3" is the argument passed.
                        this@ExerciseViewHolder.binding.dataText.text =
                            itemView.context.getString(
                                R.string.txt_circuit_label,
                                exercise.circuitLaps.toString()
                            )
                    }
                    3 -> {
                        isVisible = false
                    }
                    else -> {}
                }
            }
        }
    }
}
