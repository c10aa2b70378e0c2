package com.zalnerix.common.entities.uimodel.training

/**
 * Add or replace basic data.
 */
class AddOrReplaceBasicData
