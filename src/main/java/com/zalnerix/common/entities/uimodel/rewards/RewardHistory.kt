package com.zalnerix.common.entities.uimodel.rewards

/**
 * Reward history.
 */
class RewardHistory
