/*
 * Returns whatever the ads repository's getAds call yields for this view model.
 */
package app.diary.legacy

suspend fun AdsRequestResultCoroutine(viewModel: AdsViewModel) =
    viewModel.adsRepository.getAds()
