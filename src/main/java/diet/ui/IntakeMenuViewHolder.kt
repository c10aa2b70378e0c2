/*
 * Fills a given LinearLayout with one intake's details: protein, carbohydrate and fat rows, then
 * the preparation text, each preceded by a separator. A camera button is added at the end only
 * when the intake is not validated and countItems is true. bind clears the layout first, so
 * rebinding a recycled holder replaces its rows instead of stacking them. A click on that button
 * reports the holder's adapter position to the ErrorResult listener.
 */
package diet.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.IntakeMenuBinding
import bindings.ItemIntakeMenuButtonDietBinding
import app.diet.NutritionalValueBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.Intake

/**
 * primaryColor fills the camera button's card, and tintColor is used for its text and icon tint.
 */
class IntakeMenuViewHolder(val binding: IntakeMenuBinding, val primaryColor: Int, val tintColor: Int) : RecyclerView.ViewHolder(binding.root){

    companion object {
        const val ZERO = 0
    }

    /**
     * The separator is inflated without a parent, so the LayoutParams given here set its size:
     * full width, with its height in pixels taken from a dimension resource and truncated to an
     * Int.
     */
    fun addSeparator(inflater: LayoutInflater, intakeLayout: LinearLayout){
        val separator = inflater.inflate(R.layout.item_separator, null, false)
        val layoutParamsSeparator = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            itemView.context.resources.getDimension(R.dimen.distance_item_intake_menu_separator).toInt()
        )
        intakeLayout.addView(separator, layoutParamsSeparator)
    }

    fun bind(intakeLayout: LinearLayout, intake: Intake, countItems: Boolean, listener: ErrorResult){
        // Clearing first is what keeps a rebound holder from keeping rows from its previous
        // intake.
        intakeLayout.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        addSeparator(inflater, intakeLayout)

        val proteinsBinding = NutritionalValueBinding.inflate(LayoutInflater.from(binding.root.context))
        // If the amount is fractional, toInt truncates it, so 12.9 grams shows as 12.
        val proteinsContent = itemView.context.getString(R.string.txt_grams_protein, intake.proteins.toInt())
        proteinsBinding.valueText.text = proteinsContent
        intakeLayout.addView(proteinsBinding.root)

        addSeparator(inflater, intakeLayout)

        val hydratosBinding = NutritionalValueBinding.inflate(LayoutInflater.from(binding.root.context))
        val hydratosContent = itemView.context.getString(R.string.txt_grams_carbohydrates, intake.hydratos.toInt())
        hydratosBinding.valueText.text = hydratosContent
        intakeLayout.addView(hydratosBinding.root)

        addSeparator(inflater, intakeLayout)

        val fatsBinding = NutritionalValueBinding.inflate(LayoutInflater.from(binding.root.context))
        val fatsContent = itemView.context.getString(R.string.txt_grams_grease, intake.fats.toInt())
        fatsBinding.valueText.text = fatsContent
        intakeLayout.addView(fatsBinding.root)

        addSeparator(inflater, intakeLayout)

        val elaborationView = LayoutInflater.from(binding.root.context)
            .inflate(R.layout.item_intake_menu_diet_elaboration, null, false)
        // Both views of the elaboration item are required; the id of the first missing one is reported
        var missingId = R.id.tv_diet_elaboration_description
        val descriptionView = elaborationView.findViewById<TextView>(R.id.tv_diet_elaboration_description)
        if (descriptionView != null) {
            // Once the description is found, a failure can only come from the label, so the
            // reported id switches to it.
            missingId = R.id.tv_diet_elaboration_label
            if (elaborationView.findViewById<TextView>(R.id.tv_diet_elaboration_label) != null) {
                // The cast requires the elaboration layout's root to be a ConstraintLayout; any
                // other root type throws ClassCastException.
                val elaborationRoot = elaborationView as ConstraintLayout
                descriptionView.text = intake.making
                intakeLayout.addView(elaborationRoot)

                if(!intake.isValidated && countItems){
                    addSeparator(inflater, intakeLayout)
                    // From here on, inflater and binding are local and shadow the outer inflater
                    // and the holder's binding; inside apply, primaryColor and tintColor still
                    // refer to the holder's fields.
                    val inflater = LayoutInflater.from(binding.root.context)
                    val binding = ItemIntakeMenuButtonDietBinding.inflate(inflater, null, false).apply {
                        cardColor = primaryColor
                        textColor = tintColor
                        viewCard.setOnClickListener {
                            // The position is read when the click happens, not at bind time, so it
                            // follows later moves in the adapter and can be
                            // RecyclerView.NO_POSITION if the holder is no longer bound.
                            listener.onClickOpenCamera(bindingAdapterPosition)
                        }
                        imgSecondaryOption.imageTintList = ColorStateList.valueOf(tintColor)
                    }

                    intakeLayout.addView(binding.root)
                }
                return
            }
        }
        // Only reached when a required view is missing; getResourceName gives the full
        // package:type/name of the missing id.
        throw NullPointerException("Missing required view with ID: " + elaborationView.resources.getResourceName(missingId))
    }
}
