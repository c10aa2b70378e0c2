package com.zalnerix.common.entities.uimodel.services

/**
 * The club web pages a service booking can send the member to: buy a credits pack, or
 * subscribe (to the fee of the task with this id).
 */
sealed class BookWebDestination {

    data object ShowCreditsPack : BookWebDestination()

    data class ShowSubscription(val id: String) : BookWebDestination()
}
