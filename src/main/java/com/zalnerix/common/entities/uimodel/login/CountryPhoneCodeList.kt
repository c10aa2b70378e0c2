package com.zalnerix.common.entities.uimodel.login

/**
 * The list of country phone codes, as its own class so Gson can read it.
 */
class CountryPhoneCodeList : ArrayList<CountryPhoneCode>()
