package com.zalnerix.common.entities.api.wallet

/**
 * Wallet data.
 */
class WalletData
