package app.bascule

import preferences.BasculeConfigPreferences

/** The smart-scale settings of this device: whether a scale is set up (basculeSetting). */
class BasculeConfigRepository(val basculeSetting: BasculeConfigPreferences)
