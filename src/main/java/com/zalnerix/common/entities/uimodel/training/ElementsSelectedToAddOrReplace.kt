package com.zalnerix.common.entities.uimodel.training

/**
 * Elements selected to add or replace.
 */
class ElementsSelectedToAddOrReplace
