/*
 * Retrofit declarations for shop GET requests: product lists, highlights, search, recommendations,
 * product details, categories and a customer access token. Each method receives its request
 * address through @Url, which is resolved against the client's base URL. Each returns a Deferred,
 * so callers await the parsed body.
 */
package shop.api

import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.ShopProducts
import com.zalnerix.common.entities.api.shop.ShopProductsDooSearch
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ShopApi {

    /**
     * The filter list becomes one repeated query parameter per element, e.g. [3, 7] sends
     * filter=3&filter=7, next to the params map entries.
     */
    @GET
    fun getShopProducts(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("filter") filter: List<Int>
    ): Deferred<ShopProducts>

    @GET
    fun getShopHighlights(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("filter") filter: List<Int>
    ): Deferred<ShopHighlightsProducts>

    /**
     * Search is paged, with page sent as a query parameter next to the search text.
     */
    @GET
    fun searchProducts(
        @Url url: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): Deferred<ShopProductsDooSearch>

    @GET
    fun getRecommendedProducts(
        @Url url: String
    ): Deferred<ProductsRecomended>

    /**
     * Same response type as getShopHighlights, but with no filter parameter.
     */
    @GET
    fun getHighlightsWithParams(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Deferred<ShopHighlightsProducts>

    @GET
    fun getProductDetails(
        @Url url: String
    ): Deferred<ShopProductDetails>

    @GET
    fun getShopCategories(
        @Url url: String
    ): Deferred<List<ShopCategoryItemDto>>

    @GET
    fun getCustomerAccessToken(
        @Url url: String
    ): Deferred<CustomerAccessToken>

}
