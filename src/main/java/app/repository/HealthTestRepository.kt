/*
 * Fetches the member's weight history and health test results from the members server, and deletes
 * a weighing. Each method formats an endpoint string resource with its id argument, prefixes the
 * members base URL through url, and awaits the API call. The result, or any exception, is wrapped
 * in Result. Only deleteWeight inspects the response itself, so its failure carries a status code
 * rather than an exception.
 */
package app.repository

import android.content.Context
import com.Zaltalin.TgApp.R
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
import data.Result
import extensions.getUrlBase
import remote.HealthTestApi

/**
 * The member's weighings and health tests. Every call turns a thrown exception or a refused
 * request into Result.Failure.
 */
class HealthTestRepository(
    private val context: Context,
    private val healthTestApi: HealthTestApi
) {
    /**
     * Takes an endpoint path that is already formatted, so callers resolve and format the string
     * resource before passing it.
     */
    private fun url(endpoint: String) = context.getUrlBase(R.string.url_base_members) + endpoint

    /**
     * Unlike the test calls, this one takes no user id, and its endpoint is used without format
     * arguments.
     */
    suspend fun getWeightHistory(): Result<WeightHistory> = try {
        Result.Success(healthTestApi.getWeightHistory(url(context.getString(R.string.endpoint_weight_history))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Deletes one weighing of the member. */
    suspend fun deleteWeight(weightId: String): Result<Unit> = try {
        val response = healthTestApi.deleteWeight(url(context.getString(R.string.endpoint_delete_weight, weightId))).await()
        // A non-2xx response fails with just its status code; for example, a 404 becomes
        // Failure(error = 404), with no exception.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * The userId is formatted into the endpoint as given. Any exception, including one thrown by
     * await, becomes a Result.Failure that carries it.
     */
    suspend fun getCooperTests(userId: Int): Result<CooperTestData> = try {
        Result.Success(healthTestApi.getCooperTests(url(context.getString(R.string.endpoint_cooper_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * The list comes back as the API returns it, and an empty list is still a Success.
     */
    suspend fun getStrengthTests(userId: Int): Result<List<StrengthTestDataItem>> = try {
        Result.Success(healthTestApi.getStrengthTests(url(context.getString(R.string.endpoint_strength_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The downloadable reports of one test (R.string.endpoint_tracing_tests, _microfit_tests, _nutritional_analysis_tests). */
    suspend fun getDownloadTests(endpoint: Int, userId: Int): Result<DownloadTestData> = try {
        // The caller picks the endpoint resource, which must take the user id as its one format
        // argument, so this one method serves each downloadable test.
        Result.Success(healthTestApi.getDownloadTests(url(context.getString(endpoint, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getParQTest(userId: Int): Result<PARQ11TestData> = try {
        Result.Success(healthTestApi.getParQTest(url(context.getString(R.string.endpoint_parq_test, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getVo2Tests(userId: Int): Result<V02TestData> = try {
        Result.Success(healthTestApi.getVo2Tests(url(context.getString(R.string.endpoint_vo2_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getRockportTests(userId: Int): Result<RockportTestData> = try {
        Result.Success(healthTestApi.getRockportTests(url(context.getString(R.string.endpoint_rockport_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getFlexibilityTests(userId: Int): Result<FlexibilityTestData> = try {
        Result.Success(healthTestApi.getFlexibilityTests(url(context.getString(R.string.endpoint_flexibility_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * Measurements come back as a list of items, as the strength tests do, not as a single wrapper
     * object.
     */
    suspend fun getMeasurements(userId: Int): Result<List<MeasurementsDataItem>> = try {
        Result.Success(healthTestApi.getMeasurements(url(context.getString(R.string.endpoint_measurements_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getBloodPressureTests(userId: Int): Result<BloodPressureTestData> = try {
        Result.Success(healthTestApi.getBloodPressureTests(url(context.getString(R.string.endpoint_blood_pressure_tests, userId))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
