package com.zalnerix.common.entities.api.polls

/**
 * Poll info detail.
 */
class PollInfoDetail
