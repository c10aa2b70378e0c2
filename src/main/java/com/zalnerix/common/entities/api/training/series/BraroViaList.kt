package com.zalnerix.common.entities.api.training.series

/**
 * The series of one exercise, as its own class so Gson can read it.
 */
class BraroViaList : ArrayList<BraroVia>()
