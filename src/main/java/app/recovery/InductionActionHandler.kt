package app.recovery

import navigation.Destination

/** Receives where the member goes once the legal terms are saved. */
typealias InductionActionHandler = (Destination) -> Unit
