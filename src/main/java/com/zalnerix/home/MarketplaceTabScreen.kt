package com.zalnerix.home

import androidx.compose.runtime.Composable
import shop.navigation.ShopNavHost

/** The marketplace tab: the shop's own nav host. */
@Composable
fun MarketplaceTabScreen() {
    ShopNavHost()
}
