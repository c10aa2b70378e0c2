package com.zalnerix.common.entities.api.shop.categories

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.os.Parcelable

/**
 * Shop category item dto as the server sends it.
 */
@Parcelize
data class ShopCategoryItemDto(
    val name: String = "",
    val children: @RawValue List<ShopCategoryItemDto> = emptyList(),
    val id: Int = 0
) : Parcelable
