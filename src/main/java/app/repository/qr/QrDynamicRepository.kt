/*
 * Abstracts a suspending fetch of the dynamic QR string, returned as a Result.
 */
package app.repository.qr

import data.Result

interface QrDynamicRepository {
    suspend fun getQrDynamic(): Result<String>
}
