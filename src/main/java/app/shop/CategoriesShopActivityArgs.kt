/*
 * Carries the selected shop category and the full category list as navigation arguments and
 * rebuilds them from a Bundle. fromBundle reads categorySelected and then categories, checking
 * that each DTO class is Parcelable or Serializable. It throws unless both keys are present and
 * non-null, so a returned instance always holds two values.
 */
package app.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import java.io.Serializable

data class CategoriesShopActivityArgs(
    val categorySelected: ShopCategoryItemDto,
    val categories: ShopCategoriesDto
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CategoriesShopActivityArgs {
            // The bundle needs this class loader before any read so it can unparcel DTO classes
            // from the app's own loader.
            bundle.classLoader = CategoriesShopActivityArgs::class.java.classLoader
            val __categorySelected : ShopCategoryItemDto?
            if (bundle.containsKey("categorySelected")) {
                // The check is made on the class, not on the stored value, so every call takes the
                // same branch.
                if (Parcelable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java)) {
                    // bundle.get is deprecated, hence the suppression; a stored value of another
                    // type makes this cast throw ClassCastException.
                    __categorySelected = bundle.get("categorySelected") as ShopCategoryItemDto?
                    if (__categorySelected == null) {
                        throw IllegalArgumentException("Argument \"categorySelected\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ShopCategoryItemDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categorySelected\" is missing and does not have an android:defaultValue")
            }
            // This key is checked second, so when both keys are missing the error names
            // categorySelected.
            val __categories : ShopCategoriesDto?
            if (bundle.containsKey("categories")) {
                if (Parcelable::class.java.isAssignableFrom(ShopCategoriesDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopCategoriesDto::class.java)) {
                    __categories = bundle.get("categories") as ShopCategoriesDto?
                    if (__categories == null) {
                        throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ShopCategoriesDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            return CategoriesShopActivityArgs(__categorySelected, __categories)
        }
    }
}
