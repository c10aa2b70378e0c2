/*
 * Declares the Retrofit calls for the member's health-test results and weighings. Every method
 * takes its complete URL through @Url, so callers build the full path and the interface carries
 * none. Reads return a Deferred of the parsed body. deleteWeight and saveWeight return a Deferred
 * of the whole Response, so the caller can read its status code.
 */
package remote

import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The member's health tests and weighings on the members server.
 */
interface HealthTestApi {

    @GET
    fun getWeightHistory(@Url url: String): Deferred<WeightHistory>

    /**
     * Response<Unit> discards any body and leaves judging success to the caller's status check.
     */
    @DELETE
    fun deleteWeight(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getCooperTests(@Url url: String): Deferred<CooperTestData>

    /**
     * The endpoint answers with a bare JSON array, hence a List rather than a wrapper type.
     */
    @GET
    fun getStrengthTests(@Url url: String): Deferred<List<StrengthTestDataItem>>

    @GET
    fun getDownloadTests(@Url url: String): Deferred<DownloadTestData>

    @GET
    fun getParQTest(@Url url: String): Deferred<PARQ11TestData>

    @GET
    fun getVo2Tests(@Url url: String): Deferred<V02TestData>

    /** Registers a weighing the member entered by hand. */
    @POST
    fun saveWeight(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Deferred<Response<Unit>>

    @GET
    fun getRockportTests(@Url url: String): Deferred<RockportTestData>

    @GET
    fun getFlexibilityTests(@Url url: String): Deferred<FlexibilityTestData>

    /**
     * Also a bare array, read straight into a List of measurement items.
     */
    @GET
    fun getMeasurements(@Url url: String): Deferred<List<MeasurementsDataItem>>

    @GET
    fun getBloodPressureTests(@Url url: String): Deferred<BloodPressureTestData>
}
