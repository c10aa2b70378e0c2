package com.zalnerix.common.entities.api.shop.categories

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Shop categories dto as the server sends it.
 */
@Parcelize
class ShopCategoriesDto : Parcelable