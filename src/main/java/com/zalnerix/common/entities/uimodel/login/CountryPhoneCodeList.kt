package com.zalnerix.common.entities.uimodel.login

/**
 * Country phone code list.
 */
class CountryPhoneCodeList : ArrayList<CountryPhoneCode>()
