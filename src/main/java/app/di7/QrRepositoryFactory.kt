package app.di7

import android.content.Context
import app.api.qr.QrApi
import app.repository.QrRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a QrRepository from the Context and QrApi found in the given Koin scope; parameters are
 * ignored.
 */
object QrRepositoryFactory : Function2<Scope, ParametersHolder, QrRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): QrRepository =
        QrRepository(
            context = scope.get<Context>(),
            qrApi = scope.get<QrApi>()
        )
}
