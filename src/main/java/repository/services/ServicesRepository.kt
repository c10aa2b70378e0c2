/*
 * Defines the suspend contract for service bookings: listing categories and the services in one,
 * reading a service's schedule for a date, and booking or cancelling a service, with every call
 * returning a Result.
 */
package repository.services

import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import data.Result

interface ServicesRepository {
    suspend fun getCategoriesService(): Result<List<CategoryServiceDto>>

    /**
     * The success payload is typed Any?, and the implementation shown puts the HTTP status code
     * there.
     */
    suspend fun bookService(
        idService: String,
        bookServiceRequest: BookServiceRequest,
    ): Result<Any?>

    suspend fun getDetailServiceSchedule(
        idService: String,
        selectedDate: String,
    ): Result<ServiceScheduleListDto>

    suspend fun getServicesIntoCategory(idCategory: String): Result<List<ServiceIntoCategoryDto>>

    suspend fun cancelBookedService(
        idService: String,
        cancelledServiceRequest: CancelBookedRequest,
    ): Result<Any?>
}
