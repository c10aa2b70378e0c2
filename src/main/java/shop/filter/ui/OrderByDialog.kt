/*
 * Dialog that offers four sort orders as checkable options and reports the choice through
 * OnOrderSelectedListener. Tapping an option reports that order at once and closes the dialog.
 * Apply instead reports the order last stored by setSelectedOrder. setSelectedOrder reads binding,
 * so it can only be called after onCreateView has run. onViewCreated calls it to show the stored
 * order on the newly inflated views.
 */
package shop.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.repository.SettingsRepository
import app.shop.binding.DialogOrderByShopBinding
import livedata.OrderType
import org.koin.android.ext.android.inject

class OrderByDialog : DialogFragment() {

    /**************************** INITIALIZATION ****************************/
    //Binding
    private lateinit var binding: DialogOrderByShopBinding

    //Info
    var listener: OnOrderSelectedListener? = null
    /**
     * This stays null until setSelectedOrder receives an order that maps to an option, and while
     * it is null, Apply is disabled.
     */
    private var selectedOrder: OrderType? = null

    //ViewModel
    private val viewModel: SettingsRepository by inject()

    /**************************** LIFECYCLE (OVERRIDE) ****************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogOrderByShopBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //Adaptación de la selección al abrir el diálogo
        setSelectedOrder(selectedOrder)

        binding.apply {

            //Botón aplicar
            applyButton.setOnClickListener {
                // Apply is enabled only when an order is stored, so the let normally runs. If no
                // order is stored, the dialog just closes.
                this@OrderByDialog.selectedOrder?.let { listener?.onOrderSelected(it) }
                dismiss()
            }
            cancelButton.setOnClickListener { dismiss() }

            //Opciones seleccionables
            optionOne.setOnClickListener {
                // Option taps skip Apply and do not update selectedOrder; the tapped order goes
                // straight to the listener.
                listener?.onOrderSelected(OrderType.PRICE_ASC)
                dismiss()
            }
            optionTwo.setOnClickListener {
                listener?.onOrderSelected(OrderType.PRICE_DESC)
                dismiss()
            }
            optionThree.setOnClickListener {
                listener?.onOrderSelected(OrderType.NAME_ASC)
                dismiss()
            }
            optionFour.setOnClickListener {
                listener?.onOrderSelected(OrderType.NAME_DESC)
                dismiss()
            }

        }

    }

    /**************************** FUNCTIONS ****************************/

    fun setSelectedOrder(selectedOrder: OrderType?) {
        binding.apply {

            //Deseleccionamos todos los botones de selección
            optionOne.isChecked = false
            optionTwo.isChecked = false
            optionThree.isChecked = false
            optionFour.isChecked = false

            when (selectedOrder) {
                OrderType.PRICE_ASC -> optionOne.isChecked = true
                OrderType.PRICE_DESC -> optionTwo.isChecked = true
                OrderType.NAME_ASC -> optionThree.isChecked = true
                OrderType.NAME_DESC -> optionFour.isChecked = true
                else -> {
                    // Null, or any OrderType without a matching option, clears the stored order
                    // and disables Apply. The return skips the enabling steps below.
                    this@OrderByDialog.selectedOrder = null
                    applyButton.isEnabled = false
                    return
                }
            }

            // For example, setSelectedOrder(NAME_ASC) checks optionThree, stores NAME_ASC and
            // enables Apply, so a later Apply press reports NAME_ASC.
            this@OrderByDialog.selectedOrder = selectedOrder
            applyButton.isEnabled = true

        }
    }

    /**************************** INTERFACES ****************************/

    interface OnOrderSelectedListener {
        fun onOrderSelected(orderType: OrderType)
    }

}
