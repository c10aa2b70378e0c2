/*
 * Fetches the wallet once from init. fetchWallet builds the URL from the members base URL plus the
 * wallet endpoint, awaits the API, and turns any exception into an empty result. planId and
 * planName are written before the loaded uiState, so a collector that sees isLoading false reads
 * them already set.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.api.WalletApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The member's wallet: credits and active plans, loaded when the view model is made. planId and
 * planName are the first active plan's (empty without one), handed to the plans and credits page.
 */
class WalletViewModel(
    private val context: Context,
    private val walletApi: WalletApi
) : ViewModel() {

    /**
     * The subtitle is the plan's expiration and may be null.
     */
    data class WalletItemData(val title: String, val subtitle: String?)

    data class UiState(
        val isLoading: Boolean = true,
        val credits: String = "0",
        val plans: List<WalletItemData> = emptyList()
    )

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val mutablePlanId = MutableStateFlow("")
    val planId: StateFlow<String> = mutablePlanId.asStateFlow()

    private val mutablePlanName = MutableStateFlow("")
    val planName: StateFlow<String> = mutablePlanName.asStateFlow()

    init {
        viewModelScope.launch { fetchWallet() }
    }

    /** A failed load shows an empty wallet. */
    suspend fun fetchWallet() {
        // Each call first resets to the default state (loading, credits "0", no plans), so a
        // repeated fetch shows loading again and drops the previous plans.
        mutableUiState.value = UiState(isLoading = true)
        val wallet = try {
            walletApi.fetchWallet(
                ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                    context.getString(R.string.endpoint_wallet)
            ).await()
        } catch (e: Exception) {
            // Any exception thrown by the request or await gives null, which leads to an empty
            // wallet rather than a crash.
            null
        }
        val plans = wallet?.plans.orEmpty()
        // Example: plans [{id 12, name "Gold"}, {id 30, …}] give planId "12" and planName "Gold".
        mutablePlanId.value = plans.firstOrNull()?.id?.toString().orEmpty()
        mutablePlanName.value = plans.firstOrNull()?.name.orEmpty()
        // Missing credits show as "0".
        mutableUiState.value = UiState(
            isLoading = false,
            credits = (wallet?.credits ?: 0).toString(),
            plans = plans.map { WalletItemData(it.name, it.expiration) }
        )
    }
}
