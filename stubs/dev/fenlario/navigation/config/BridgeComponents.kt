// Stand-in for the Fenlario navigation library's bridge registration, which no registry serves:
// every web destination created after the call hands its page's messages to these components.
package dev.fenlario.navigation.config

import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.config.Fenlario
import dev.fenlario.navigation.destinations.FenlarioDestination

internal var bridgeComponentFactories = listOf<BridgeComponentFactory<FenlarioDestination>>()

fun Fenlario.registerBridgeComponents(vararg factories: BridgeComponentFactory<FenlarioDestination>) {
    bridgeComponentFactories = factories.toList()
}
