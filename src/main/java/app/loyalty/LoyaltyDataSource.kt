/*
 * Keeps only the LoyaltyApi as a property; context and loginRepository are not stored.
 */
package app.loyalty

import android.content.Context
import app.api.loyalty.LoyaltyApi
import app.repository.LoginRepository

class LoyaltyDataSource(context: Context, val loyalyApi: LoyaltyApi, loginRepository: LoginRepository)
