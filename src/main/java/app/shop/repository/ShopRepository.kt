/*
 * Gets the shop's highlights, recommendations, categories, product pages, search results and
 * product details, and a web-store customer token, each through ShopApi. Every method builds its
 * address with url and awaits the call inside a try, so an exception thrown there becomes a
 * Failure carrying it. getShopProducts and searchProducts take their address as a parameter that
 * defaults to the matching endpoint, so a caller can point them elsewhere.
 */
package app.shop.repository

import android.content.Context
import app.repository.CentersRepository
import app.repository.LoginRepository
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.ShopProducts
import com.zalnerix.common.entities.api.shop.ShopProductsDooSearch
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import data.Result
import shop.api.ShopApi

/**
 * The center's shop on the tg_center server. Any exception comes back as Result.Failure.
 */
class ShopRepository(
    val context: Context,
    private val shopApi: ShopApi,
    val centersRepository: CentersRepository,
    private val loginRepository: LoginRepository
) {

    /**
     * Joins the tg_center base URL with the endpoint string. The endpoint's format placeholders
     * take args in order, such as a product id for details.
     */
    private fun url(endpoint: Int, vararg args: Any): String =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_tg_center) +
                context.getString(endpoint, *args)

    suspend fun getHighlightsProducts(): Result<ShopHighlightsProducts> = try {
        // Fetches the unfiltered highlights: the same endpoint as getHighlightsWithParams, but
        // sent with no query params and an empty filter list.
        Result.Success(shopApi.getShopHighlights(url(R.string.endpoint_shop_highlights), emptyMap(), emptyList()).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The highlights of one category, filtered by the given params (category, prices). */
    suspend fun getHighlightsWithParams(params: Map<String, String>): Result<ShopHighlightsProducts> = try {
        Result.Success(shopApi.getHighlightsWithParams(url(R.string.endpoint_shop_highlights), params).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getProductRecommended(): Result<ProductsRecomended> = try {
        Result.Success(shopApi.getRecommendedProducts(url(R.string.endpoint_shop_recommended)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getShopCategories(): Result<List<ShopCategoryItemDto>> = try {
        Result.Success(shopApi.getShopCategories(url(R.string.endpoint_shop_categories)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** One page of a category's products; filter repeats once per selected sub-category id. */
    suspend fun getShopProducts(
        params: Map<String, String>,
        filter: List<Int>,
        productsUrl: String = url(R.string.endpoint_shop_products)
    ): Result<ShopProducts> = try {
        // The default productsUrl is built only when the call leaves it out, so a caller's own
        // address replaces the endpoint. params carry query values such as order, page and size.
        Result.Success(shopApi.getShopProducts(productsUrl, params, filter).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun searchProducts(
        query: String,
        page: Int,
        searchUrl: String = url(R.string.endpoint_search_doofinder)
    ): Result<ShopProductsDooSearch> = try {
        // query and page go to ShopApi unchanged; SearchProductsPagingSource counts pages from 1.
        Result.Success(shopApi.searchProducts(searchUrl, query, page).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getProductDetails(idProduct: Int): Result<ShopProductDetails> = try {
        // idProduct fills the placeholder in the details endpoint.
        Result.Success(shopApi.getProductDetails(url(R.string.endpoint_shop_product_details, idProduct)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** A token that signs the member in on the web store, for buying a product there. */
    suspend fun getCustomerAccessToken(): Result<CustomerAccessToken> = try {
        // The member's id from loginRepository goes into the endpoint path. An exception while
        // reading it is caught too and comes back as a Failure.
        Result.Success(
            shopApi.getCustomerAccessToken(
                url(R.string.endpoint_shop_customer_token, loginRepository.getUserId())
            ).await()
        )
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
