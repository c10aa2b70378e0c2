/*
 * Shows one professional category as a title plus an icon loaded by Glide. setData can be called
 * again to rebind the view to another category.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ProfessionCategoryBinding
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class ProfessionalCategoryComponent : FrameLayout {

    private val binding: ProfessionCategoryBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding =
            ProfessionCategoryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(data: ProfessionalCategory) {
        binding.apply {
            categoryTitle.text = data.name
            // If the main load fails, Glide starts the error request, whose null model leaves the
            // icon without a loaded image. The disk strategy caches both the original download and
            // the resized result.
            Glide.with(categoryIcon)
                .load(data.urlImage)
                .error(Glide.with(categoryIcon).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(categoryIcon)
        }
    }
}
