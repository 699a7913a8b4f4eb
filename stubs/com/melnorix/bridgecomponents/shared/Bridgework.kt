// Plain stand-in for the Bridgework component library, which can't be had here: it offers no
// components, so the app runs with its own three alone.
package com.melnorix.bridgecomponents.shared

import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.navigation.destinations.FenlarioDestination

object Bridgework {
    val coreComponents = emptyArray<BridgeComponentFactory<FenlarioDestination>>()
}
