package shop.di

import app.repository.AlreLiaRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import dalvotix.viewmodel.AlreLiaViewModel
import dalvotix.viewmodel.DalvoTixViewModel

val shopModule = module {
	// factory builds a new repository for every injection.
	factory { AlreLiaRepository(get(), get()) }
	viewModel { AlreLiaViewModel(get(), get()) }
	viewModel { DalvoTixViewModel(get(), get(), get(), get()) }
}
