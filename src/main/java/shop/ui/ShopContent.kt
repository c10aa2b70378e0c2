/*
 * Builds the shop tab from three view-model flows and the settings repository. ShopScreen shows
 * only a SectionHeader until categories arrive. It then works out the QR and premium flags and
 * hands plain data to ShopContent, which stacks the header, highlights, categories and recommended
 * sections in one LazyColumn. Each card is a view-based layout inflated through
 * AndroidViewBinding, and every click becomes a ShopAction passed to onActionInTab. Each time the
 * screen resumes, three fetches are launched; when they emit new values, the flows recompose the
 * screen.
 */
package shop.ui

import android.graphics.Paint
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.shop.viewmodel.MainShopViewModel
import app.ui.SectionHeader
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.shop.databinding.ItemCategoryBinding
import app.shop.binding.ItemHighlightProductBinding
import kotlinx.coroutines.launch
import shop.navigation.ShopAction

@Composable
fun ShopScreen(
    onActionInTab: (ShopAction) -> Unit,
    mainShopViewModel: MainShopViewModel
) {
    // collectAsState subscribes to each flow, so every new emission recomposes ShopScreen; the
    // current value is read straight away.
    val categories = mainShopViewModel.categories.collectAsState().value
    val highlights = mainShopViewModel.highlights.collectAsState().value
    val recommended = mainShopViewModel.recommendedProducts.collectAsState().value
    val customSettings = mainShopViewModel.settingsRepository.customSettings

    val primaryColor = customSettings.primaryColor()
    // Null categories means they have not loaded yet, and only the header is drawn. An empty list
    // still reaches ShopContent, which then skips just the categories section. Highlights and
    // recommended products do not gate this branch.
    if (categories == null) {
        SectionHeader(borderColor = primaryColor)
    } else {
        val customMemberPermission = customSettings.memberPermission()
        // A missing permission object counts as the QR reader being off.
        val qrReaderActive = customMemberPermission?.isActiveQrReader ?: false
        val centerPermissions = mainShopViewModel.settingsRepository.centerSettings().centerPermission
        val memberSettings = mainShopViewModel.settingsRepository.memberSettings()
        // Loyalty always grants access; otherwise the center must offer premium and the member must have it
        val isMemberPremium = try {
            when {
                centerPermissions.isActiveLoyalty -> true
                // For example, with loyalty off and premium on, the member's own flag decides;
                // with both off the result is false.
                centerPermissions.isActivePremium -> memberSettings.isActiveServicePremiun
                else -> false
            }
        } catch (e: Exception) {
            false
        }
        val currency = mainShopViewModel.settingsRepository.currency()
        ShopContent(
            qrReaderActive = qrReaderActive,
            premiumActive = isMemberPremium,
            currency = currency,
            categories = categories,
            highlights = highlights,
            recommended = recommended,
            onActionInTab = onActionInTab,
        )
    }

    // Fires on every resume, including a return from another screen. The three calls are separate
    // launches, so none waits for another. They run in viewModelScope, so they are not cancelled
    // when this composable leaves.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            mainShopViewModel.viewModelScope.launch { mainShopViewModel.fetchHighlightsProducts() }
            mainShopViewModel.viewModelScope.launch { mainShopViewModel.fetchProductsRecommended() }
            mainShopViewModel.viewModelScope.launch { mainShopViewModel.fetchShopCategories() }
        }
    }
}

@Composable
fun ShopContent(
    qrReaderActive: Boolean,
    premiumActive: Boolean,
    currency: Currency,
    categories: List<ShopCategoryItemDto>,
    highlights: ShopHighlightsProducts?,
    recommended: ProductsRecomended?,
    onActionInTab: (ShopAction) -> Unit,
) {
    // Fixed order: header, highlights, categories, recommended, then a spacer that is always added
    // even when every optional section is absent.
    LazyColumn {
        item {
            ShopHeader(qrReaderActive, premiumActive, onActionInTab)
        }
        if (highlights != null) {
            item {
                HighlightsSection(highlights, onActionInTab, currency)
            }
        }
        if (categories.isNotEmpty()) {
            item {
                CategoriesSection(categories, onActionInTab)
            }
        }
        // A non-null recommended object whose list is null drops the section. An empty list still
        // draws the title above an empty grid.
        val productsRecommended = recommended?.productsRecommended
        if (productsRecommended != null) {
            item {
                RecommendedSection(productsRecommended, onActionInTab)
            }
        }
        item {
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

@Composable
fun CategoriesSection(
    categories: List<ShopCategoryItemDto>,
    onCategoryClick: (ShopAction) -> Unit
) {
    val titleCategories = stringResource(id = R.string.txt_categories)
    Text(
        text = titleCategories,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        style = TextAndPhotoHelpers.medium18()
    )
    Spacer(Modifier.height(16.dp))
    // This is not lazy: every category is inflated at once inside the single LazyColumn item that
    // hosts this section.
    categories.forEach { category ->
        AndroidViewBinding(
            factory = ItemCategoryBinding::inflate,
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            // Known ids map to bundled drawables. Any other id, for example 5, gets the nofoto
            // image.
            when (category.id) {
                3 -> ivShopImageCategory.setImageResource(R.drawable.fitness)
                8 -> ivShopImageCategory.setImageResource(R.drawable.nutricion)
                132 -> ivShopImageCategory.setImageResource(R.drawable.formacion)
                131 -> ivShopImageCategory.setImageResource(R.drawable.salud)
                48 -> ivShopImageCategory.setImageResource(R.drawable.belleza)
                else -> ivShopImageCategory.setImageResource(R.drawable.nofoto)
            }
            tvShopCategoryTitleLabel.text = category.name
            // Every category row shows the same selection label.
            tvShopSelectsProductsLabel.text = root.context.getString(R.string.txt_products_selection)
            // The clicked category travels together with the whole category list.
            root.setOnClickListener {
                // ShopCategoriesDto wraps the same list this section received.
                onCategoryClick(ShopAction.OpenCategories(category, ShopCategoriesDto(categories)))
            }
        }
    }
}

@Composable
fun HighlightsSection(
    highlights: ShopHighlightsProducts,
    onActionInTab: (ShopAction) -> Unit,
    currency: Currency
) {
    val titleCategories = stringResource(id = R.string.txt_highlights)
    Text(
        text = titleCategories,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        style = TextAndPhotoHelpers.medium18()
    )
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
    ) {
        // Items are matched by position because no key is given. Each product inflates the
        // highlight card layout.
        items(highlights.products) { product ->
            AndroidViewBinding(factory = ItemHighlightProductBinding::inflate) {
                root.setOnClickListener { onActionInTab(ShopAction.OpenProduct(product.id)) }
                title.text = product.name
                description.text = product.descriptionShort
                // A product with no default image passes null to Glide.
                val defaultImage = product.urlDefaultImage?.url
                Glide.with(imageView)
                    .load(defaultImage)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                val priceProduct = product.priceProduct
                // With no price object the price is cleared and the old price is hidden.
                if (priceProduct != null) {
                    // Only a positive old price shows the discount pair. For example, 20.0 before
                    // and 15.0 now shows both formatted values with the symbol appended. An old
                    // price of 0.0 falls to the plain-price branch.
                    if (priceProduct.priceBeforeDiscount > 0.0) {
                        // OR-ing keeps the paint's existing flags and only adds strike-through.
                        beforeDiscount.paint.flags = beforeDiscount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        beforeDiscount.text = String.format(
                            "%s%s",
                            AppHelpers.formatDecimals(
                                priceProduct.priceBeforeDiscount,
                                2
                            ),
                            currency.symbol
                        )
                        beforeDiscount.visibility = View.VISIBLE
                        price.text = String.format(
                            "%s%s",
                            AppHelpers.formatDecimals(
                                priceProduct.price,
                                2
                            ),
                            currency.symbol
                        )
                    } else {
                        price.text = String.format(
                            "%s%s",
                            AppHelpers.formatDecimals(
                                priceProduct.price,
                                2
                            ),
                            currency.symbol
                        )
                        // Hidden rather than cleared, so the old-price view takes no space in the
                        // card.
                        beforeDiscount.visibility = View.GONE
                    }
                } else {
                    price.text = ""
                    beforeDiscount.visibility = View.GONE
                }
            }
        }
    }
}

@Composable
fun RecommendedSection(products: ArrayList<Product>, onActionInTab: (ShopAction) -> Unit) {
    val title = stringResource(id = R.string.txt_recommended)
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        style = TextAndPhotoHelpers.medium18()
    )
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (products.size >= 3) 2 else 1),
        modifier = Modifier.fillMaxWidth().height(450.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    ) {
        // Items are addressed by index into the ArrayList, with no stable key.
        items(products.size) { i ->
            val product = products[i]
            // The highlight card layout is reused here, but only name, description and image are
            // filled, so the price views keep whatever the layout inflates with.
            AndroidViewBinding(factory = ItemHighlightProductBinding::inflate) {
                root.setOnClickListener { onActionInTab(ShopAction.OpenProduct(product.id)) }
                // this. selects the binding's title view over the local title string declared
                // above.
                this.title.text = product.name
                description.text = product.descriptionShort
                val defaultImage = product.urlDefaultImage?.url
                // Unlike the highlight cards, no thumbnail or disk cache strategy is set here, so
                // Glide's defaults apply.
                Glide.with(imageView)
                    .load(defaultImage)
                    .into(imageView)
            }
        }
    }
}
