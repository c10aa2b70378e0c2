/*
 * Shows each diet intake as a card and lets the member mark a pending intake as taken. The intakes
 * are copied into the adapter's own list. selectedIntakeIds is the caller's list, which this
 * adapter adds to, and on every bind it decides whether a row's progress bar shows and whether the
 * row can still be marked. A tap adds the intake's id, shows the bar and passes that bar to
 * dietView.syncWithServer.
 */
package diet.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bindings.IntakeMenuBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.Intake
import kotlin.math.roundToInt

/**
 * The intakes of the diet shown, one card each: name, time, kcal and nutrients. Only on the diet's
 * own day ([inTime]) can an intake not yet taken be marked; [selectedIntakeIds] holds the intakes
 * being marked, whose rows show their progress bar until the server answers.
 */
class DietAdapter(
    intakes: List<Intake>,
    private val inTime: Boolean,
    private val dietView: DietView,
    private val selectedIntakeIds: ArrayList<Int>,
    private val horizontalMargin: Int,
    private val verticalMargin: Int
) : RecyclerView.Adapter<IntakeMenuViewHolder>() {

    val intakes: MutableList<Intake> = intakes.toMutableList()

    override fun getItemCount() = intakes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntakeMenuViewHolder {
        // The card is inflated with the parent but not attached, so its root gets RecyclerView
        // layout params; these are margin params and take the configured margins.
        val binding = IntakeMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        return IntakeMenuViewHolder(
            binding,
            ContextCompat.getColor(parent.context, R.color.corporate_color),
            Color.WHITE
        )
    }

    override fun onBindViewHolder(holder: IntakeMenuViewHolder, position: Int) {
        val intake = intakes[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.nameText.text = intake.name
        binding.timeText.text = intake.time
        // Kcals are rounded to whole numbers, so 249.6 shows as 250.
        binding.kcalsText.text = context.getString(R.string.txt_count_kcal, intake.kcals.roundToInt().toString())
        binding.validatedIcon.visibility = if (intake.isValidated) View.VISIBLE else View.GONE
        // A row counts as being marked only while its intake isn't validated and its id is in the
        // shared list. A validated intake never shows the bar, even if its id stays in the list.
        val marking = !intake.isValidated && intake.id in selectedIntakeIds
        binding.progressBar.visibility = if (marking) View.VISIBLE else View.GONE
        // Marking is offered only on the diet's own day, and not while a mark for this intake is
        // already under way.
        holder.bind(binding.intakeLayout, intake, inTime && !marking) { row ->
            if (row == RecyclerView.NO_POSITION) return@bind
            // The intake is looked up by the tapped row at tap time, not taken from this bind.
            val marked = intakes[row]
            selectedIntakeIds.add(marked.id)
            binding.progressBar.visibility = View.VISIBLE
            dietView.syncWithServer(marked.id, marked.isGourmet, binding.progressBar)
        }
    }
}
