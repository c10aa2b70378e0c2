package com.zalnerix.common.entities.api.shop.categories

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.os.Parcelable

/**
 * Shop categories dto as the server sends it.
 */
@Parcelize
class ShopCategoriesDto(
    val categories: @RawValue List<ShopCategoryItemDto> = emptyList()
) : Parcelable
