package com.zalnerix.common.entities.api

/**
 * A list of centers, kept as its own class so Gson can read it from the saved JSON.
 */
class CentersDataList : ArrayList<CentersData>()
