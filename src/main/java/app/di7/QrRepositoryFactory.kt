package app.di7

import android.content.Context
import api.qr.QrDynamicService
import app.repository.qr.GetQrWithTimeOfLifeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the QR repository (GetQrWithTimeOfLifeRepository) from the Context and QrDynamicService
 * found in the given Koin scope; parameters are
 * ignored.
 */
object QrRepositoryFactory : Function2<Scope, ParametersHolder, GetQrWithTimeOfLifeRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetQrWithTimeOfLifeRepository =
        GetQrWithTimeOfLifeRepository(
            context = scope.get<Context>(),
            qrApi = scope.get<QrDynamicService>()
        )
}
