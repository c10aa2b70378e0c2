/*
 * Shows the main services navigation graph in Compose and turns its web-destination requests into
 * launches of the web view activity. Three injected repositories supply theme colors, the login
 * token and the current center id. The token and center id are only read when a subscription or
 * credits-pack destination is chosen. The built URL and the primary color travel to the web view
 * as intent extras, and a back press from the graph finishes this activity.
 */
package com.zalnerix.services.ui.activities

import android.os.Bundle
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.AppScaffold
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import com.zalnerix.common.ui.activities.WebViewActivity
import booking.viewmodel.buildEasyQueryUrl
import services.nav.buildMainGraph
import androidx.compose.ui.graphics.toArgb
import ui.base.ScaledComponentActivity
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.android.ext.android.inject

class ServicesActivity : ScaledComponentActivity() {

    private val configViewModel: SettingsRepository by inject()
    private val loginRepository: LoginRepository by inject()
    private val sessionViewModel: CentersRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                buildMainGraph(
                    navController = rememberNavController(),
                    centerId = configViewModel.colors.primary().toArgb().toLong() and 0xFFFFFFFFL,
                    clientId = configViewModel.colors.secondary().toArgb().toLong() and 0xFFFFFFFFL,
                    onNavToBookWebDestination = {
                        val intent = Intent(this, WebViewActivity::class.java).apply {
                            val bundle = Bundle()
                            val url = when (it) {
                                is BookWebDestination.ShowSubscription -> {
                                    // The token and center id are read on every call of this
                                    // callback, not once when the graph is built.
                                    val user = loginRepository.getToken()
                                    val clubId = sessionViewModel.getCenterId().toInt()
                                    val baseUrl = buildEasyQueryUrl(clubId, this@ServicesActivity, user)
                                    // The subscription URL is the shared base, then the fee
                                    // redirect resource, then the destination id as idTask. The
                                    // credits-pack branch below appends no id.
                                    baseUrl + getString(R.string.url_base_easy_query_redirect_fee) + "&idTask=${it.id}"
                                }
                                is BookWebDestination.ShowCreditsPack -> {
                                    val user = loginRepository.getToken()
                                    val clubId = sessionViewModel.getCenterId().toInt()
                                    val baseUrl = buildEasyQueryUrl(clubId, this@ServicesActivity, user)
                                    baseUrl + getString(R.string.url_base_easy_query_redirect_credits)
                                }
                                else -> ""
                            }
                            bundle.putString("URL_CUSTOM", url)
                            bundle.putInt("CUSTOM_COLOR", configViewModel.customAppRepository.getPrimaryColorInt())
                            this.putExtras(bundle)
                        }
                        startActivity(intent)
                    },
                    onBackPressed = {
                        finish()
                    }
                )
            }
        }
    }
}
