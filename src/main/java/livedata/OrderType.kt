package livedata

/**
 * The sort orders of a shop category's products, in the order the sort labels list them. The name
 * is sent to the server as the "order" parameter.
 */
enum class OrderType {
    PRICE_ASC,
    PRICE_DESC,
    NAME_ASC,
    NAME_DESC
}
