// Stand-in for the Fenlario library's entry point, which no registry serves: it keeps the JSON
// converter that bridge messages are decoded with, and loads the path configuration.
package dev.fenlario.core.config

import android.content.Context
import dev.fenlario.core.bridge.BridgeComponentJsonConverter
import dev.fenlario.core.turbo.config.PathConfiguration

object Fenlario {
    val config = Config()
    val pathConfiguration = PathConfiguration()

    class Config {
        var jsonConverter: BridgeComponentJsonConverter? = null
    }

    fun loadPathConfiguration(context: Context, location: PathConfiguration.Location) {
        pathConfiguration.load(location)
    }
}
