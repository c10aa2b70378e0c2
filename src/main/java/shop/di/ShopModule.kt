/*
 * Declares the Koin module that builds the shop's repositories and view models. Each get() is
 * filled by Koin with whatever instance matches that constructor parameter's type. factory builds
 * a new object on every injection, while viewModel ties the instance to the requesting Android
 * ViewModelStoreOwner.
 */
package shop.di

import app.repository.AlreLiaRepository
import app.repository.TrainingAction
import app.shop.repository.ShopRepository
import app.shop.viewmodel.CategoriesShopViewModel
import app.shop.viewmodel.MainShopViewModel
import app.shop.viewmodel.ShopDisplayConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import dalvotix.viewmodel.AlreLiaViewModel
import dalvotix.viewmodel.DalvoTixViewModel
import viewmodel.ShopProductViewModel
import viewmodel.WalletViewModel

val shopModule = module {
	factory { AlreLiaRepository(get(), get()) }
	viewModel { AlreLiaViewModel(get(), get()) }
	viewModel { DalvoTixViewModel(get(), get(), get(), get()) }
	factory { TrainingAction(get(), get()) }
	factory { ShopRepository(get(), get(), get(), get()) }
	viewModel { MainShopViewModel(get(), get(), get(), get()) }
	factory { ShopDisplayConfig(get(), get()) }
	viewModel { CategoriesShopViewModel(get(), get()) }
	viewModel { ShopProductViewModel(get(), get()) }
	viewModel { WalletViewModel(get(), get()) }
}
