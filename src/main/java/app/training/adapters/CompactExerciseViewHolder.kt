/*
 * Binds one Exercise into a compact RecyclerView row. bindExercise sets the row's background
 * colour from colorExecution and picks a subtitle by idTypeWorkout. It loads an image with Glide
 * from the first non-null of three URL fields. It shows an indicators line built by
 * getClearStringExerciseForEdit with the regional settings given at construction. Tapping the
 * details card passes the exercise to the ExerciseListener.
 */
package app.training.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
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

class CompactExerciseViewHolder(
    val binding: AbstractExerciseItemBinding,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val isFirstItem: Boolean,
    val itemPosition: Int
) : RecyclerView.ViewHolder(binding.root) {
    fun bindExercise(exercise: Exercise, listener: ExerciseListener) {
        with(binding) {
            optionItem.setLabelValue(itemPosition)
            // An empty colorExecution uses the gray_2_old resource. A whitespace-only value is not
            // empty, trims to "", fails both length checks and ends white. Example: " 1a2b3c "
            // trims to "1a2b3c" and is parsed as "#1a2b3c".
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
                        // Color.parseColor throws IllegalArgumentException for six characters that
                        // are not hex, such as "12345G"; the catch turns that into white instead
                        // of failing the bind.
                        Color.parseColor("#FFFFFF")
                    }
                }
                else ContextCompat.getColor(binding.root.context, R.color.gray_2_old)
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
            // Image source priority is urlExerciseImageSecondaryAlternative, then
            // urlExerciseImageAlternative, then urlExercise. Only the first path adds the
            // thumbnail request and skips circleCrop. All three cache with DiskCacheStrategy.ALL.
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
                exercise.getClearStringExerciseForEdit(root.context, regionalConfig)
            if (indicatorsText.isEmpty()) {
                // INVISIBLE rather than GONE keeps the title's space, so rows with and without
                // indicators keep the same layout.
                titleText.isInvisible = true
            } else {
                titleText.isInvisible = false
                titleText.text = indicatorsText
            }
            optionItem.labelView.text =
                itemView.context.getString(R.string.txt_show_details)
            // A new listener is set on every bind, so a recycled row reports the exercise it now
            // shows.
            optionItem.cardView.setOnClickListener {
                listener.onExerciseSelected(exercise)
            }
            optionItem.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        root.context,
                        R.color.background_item_light_gray
                    )
                )
            )
            (exerciseItem.view as MaterialCardView).setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        root.context,
                        R.color.background_item_light_gray
                    )
                )
            )
        }
    }
}
