/*
 * Lists the templates of one objective, one row per template. Each row shows the objective's
 * picture and either the template's description or a no-title text. onCreateViewHolder binds the
 * row's three child views by id and fails with an error naming the first one that is missing.
 * onBindViewHolder fills those views and attaches a click listener that carries the row position.
 */
package app.training.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowDoubleBinding
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import ui.TemplateClickListener
import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class ObjectiveTemplateAdapter(
    private val context: Context,
    val delegate: ObsaLinCallback,
    val objectiveTemplates: Pair<Objective, List<Template>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Only the templates make rows; the objective in the pair supplies the picture shared by
        // every row.
        return objectiveTemplates.second.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TemplateViewHolder
        holder.binding.apply {
            val objective = objectiveTemplates.first
            val template = objectiveTemplates.second[position]
            val imageView = secondaryText as ImageView
            // Every row loads the same pictureUrl, and DiskCacheStrategy.ALL keeps it in Glide's
            // disk cache.
            Glide.with(imageView)
                .load(objective.pictureUrl)
                .thumbnail(Glide.with(imageView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
            // Both null and empty descriptions fall back to txt_no_title.
            if (template.description.isNullOrEmpty()) {
                primaryText.text = context.getString(R.string.txt_no_title)
            } else {
                primaryText.text = template.description
            }
            holder.itemView.setOnClickListener(
                TemplateClickListener(
                    position,
                    1,
                    this@ObjectiveTemplateAdapter
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_self_training_template_by_objective, parent, false)
        // Id of the first required child that is missing, used in the error below
        var missingId = R.id.guideline
        // Each lookup runs only if the previous one succeeded, and missingId is moved forward
        // before each lookup, so a failure names the first absent view. If the guideline is found
        // but the image is missing, the error names iv_self_training_template.
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
        if (guideline != null) {
            missingId = R.id.iv_self_training_template
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_self_training_template) as ImageView?
            if (imageView != null) {
                missingId = R.id.tv_self_training_template
                val textView = ViewBindings.findChildViewById<View>(view, R.id.tv_self_training_template) as TextView?
                if (textView != null) {
                    // The root is cast to FrameLayout, which throws if the layout's root is of
                    // another type.
                    return TemplateViewHolder(
                        binding = RowDoubleBinding(view as FrameLayout, guideline, imageView, textView, 4)
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
