package app.icebreaker.viewmodel

/** The public-profile editor's base view model, under the name the config screen uses. */
typealias IcebreakerBaseViewModel = UpdateIcebreakerViewModel
