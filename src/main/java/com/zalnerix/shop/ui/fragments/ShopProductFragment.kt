/*
 * Shows a shop product's details in a list and sends the user to the web store page to buy it.
 * onViewCreated observes two LiveData streams from ShopProductViewModel and starts loading the
 * product whose id comes from the navigation arguments. productState fills the list. webUrl,
 * requested by the buy button, either opens the webview or shows a retry dialog whose callbacks
 * act on this fragment. Choosing another product from the list reloads the details on the same
 * screen. Every load runs in viewModelScope, so it is not cancelled when the view is destroyed.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.dialog.ResultScreenFragment
import binding.ShopProductBinding
import app.shop.search.ShopProductFragmentArgs
import app.shop.viewmodel.ProductDetails
import viewmodel.ShopProductViewModel
import shop.ui.adapters.ShopProductAdapter
import shop.ui.adapters.ShopProductListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopProductFragment : Fragment(), ShopProductListener {

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShopProductBinding
    /**
     * Set in onViewCreated; errorObserver needs it to check the current destination and to
     * navigate.
     */
    private lateinit var navController: NavController

    /**
     * Public so RetryClickListener can call loadRetry on it; the instance comes from Koin.
     */
    val viewModel: ShopProductViewModel by viewModel()

    private val navArgs: ShopProductFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not each time the view is recreated.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Marketplace_Screen", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Theme colors from settings are bound before the root view is returned.
        binding = ShopProductBinding.inflate(layoutInflater).apply {
            colorPicker = viewModel.settings.colors.primaryColor()
            btnBackgroundPicker = viewModel.settings.colors.buttonBackground()
        }
        return binding.root
    }


    override fun onDestroyView() {
        // Detaches both observers before the view goes away, so no later emission touches a
        // torn-down binding.
        viewModel.productState.removeObserver(stateObserver)
        viewModel.webUrl.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // LiveData delivers its current value on registration, so a recreated view runs both
        // observers again with the latest values.
        viewModel.productState.observe(viewLifecycleOwner, stateObserver)
        viewModel.webUrl.observe(viewLifecycleOwner, errorObserver)
        // The buy button opens the product on the web store (webUrl).
        binding.layoutBtnBuyFromWeb.setOnClickListener {
            viewModel.viewModelScope.launch { viewModel.fetchWebUrl() }
        }
        val productId = navArgs.idProduct
        viewModel.viewModelScope.launch {
            viewModel.fetchProductDetails(productId)
        }
    }

    /**
     * A null value means loading failed: a toast is shown and the activity finishes.
     */
    private val stateObserver = Observer<ProductDetails?> { details ->
        when {
            details != null -> {
                // A new adapter is built for each emission and replaces the previous one; this
                // fragment receives the item callbacks.
                ShopProductAdapter(
                    details.productDetails,
                    details.productsHighlights,
                    this,
                    viewModel.settings.shopConfig(),
                    viewModel.settings.dimens.primary(),
                    viewModel.settings.dimens.secondary()
                ).apply {
                    binding.rvProducts.adapter = this
                }
                binding.pbLoadingProducts.isVisible = false
                // The buy button slides in only after details arrive; showProduct hides it again
                // while a new product loads.
                binding.layoutBtnBuyFromWeb.apply {
                    startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up)
                    )
                    isVisible = true
                }
                // Tapping the empty-selection image closes the whole activity.
                binding.ivNoProductSelected.setOnClickListener {
                    activity?.finish()
                }
            }
            else -> {
                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                activity?.finish()
            }
        }
    }

    /**
     * A non-null value opens the web store in the webview; a null value shows the retry dialog.
     */
    private val errorObserver = Observer<String?> {
        it?.run {
            val arg = Bundle().apply {
                putString("URL_CUSTOM", it)
                putInt("CUSTOM_COLOR", viewModel.settings.colors.primaryColor())
            }
            // Navigates only while the detail screen is the current destination; otherwise the URL
            // is ignored.
            when (navController.currentDestination?.id == R.id.shop_product_detail) {
                true -> navController.navigate(R.id.nav_to_webview, arg)
                else -> Unit
            }
        } ?: run {
            // No URL available: offer the user a retry
            val data = ResultData(
                getString(R.string.txt_ops),
                getString(R.string.txt_something_didnt_go_well),
                getString(R.string.txt_msg_modal_error_try_again),
                textButton1 = getString(R.string.btn_txt_try_again),
                cancelable = false,
                type = TypeResultScreen.DOUBLE_TEXT,
                level = LevelResultScreen.ERROR
            )
            // Retry reloads through the view model, and closing the dialog presses back.
            data.listener1 = RetryClickListener(this@ShopProductFragment)
            data.closeAction = BackClickListener(this@ShopProductFragment)
            val dialog = ResultScreenFragment()
            dialog.resultData = data
            // The same tag is used by the delayed check below to tell whether this dialog is on
            // screen.
            dialog.show(parentFragmentManager, "TRY_AGAIN_DIALOG")
        }
        // Runs after every webUrl emission, with or without a URL: 750 ms later the back press is
        // sent, only while the detail screen is still current and the retry dialog is not showing.
        Handler(Looper.getMainLooper()).postDelayed({
            // isAdded is checked first because the fragment may detach during the delay, and
            // parentFragmentManager throws when it is not attached.
            if (isAdded &&
                navController.currentDestination?.id == R.id.shop_product_detail &&
                parentFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") == null
            ) {
                activity?.onBackPressed()
            }
        }, 750)

    }

    /**
     * Tapping a product finishes the activity instead of navigating.
     */
    override fun onProductClicked() {
        activity?.finish()
    }

    /**
     * Reloads the screen with another product: the buy button is hidden and the progress bar shown
     * until stateObserver receives the new details.
     */
    override fun showProduct(product: Product) {
        binding.layoutBtnBuyFromWeb.isVisible = false
        binding.pbLoadingProducts.isVisible = true
        val id = product.id
        viewModel.viewModelScope.launch {
            viewModel.fetchProductDetails(id)
        }
    }
}
