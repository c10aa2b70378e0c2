package api.account

/**
 * Retrofit interface bound in app.api.ApiModule. No file calls a method on it yet, so it declares
 * none.
 */
interface AcceptLopdApi
