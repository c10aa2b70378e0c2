package app.api.qr

/**
 * Retrofit interface for the QR repository (app.repository.QrRepository). No file calls a method on
 * it yet, so it declares none.
 */
interface QrApi
