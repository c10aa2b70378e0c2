package com.zalnerix.common.entities.api.polls

/**
 * Params change want polls.
 */
class ParamsChangeWantPolls
