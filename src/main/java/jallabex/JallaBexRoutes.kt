/*
 * Declares the three QR routes; only the action-strategy route carries an argument, a QrData
 * parcelable under the "qrData" key.
 */
package jallabex

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import app.qr2.QrData

object JallaBexRoutes {
    val mainQrRoute = NavRoute("MainJallaBex")
    val mainQrWithTimeOfLifeRoute = NavRoute("MainQrWithTimeOfLifeNav")
    val qrActionStrategyRoute = NavRoute(
        route = "qrActionStrategyNav",
        navArgs = listOf(NavArgument("qrData", ParcelableNavType(QrData::class.java)))
    )
}
