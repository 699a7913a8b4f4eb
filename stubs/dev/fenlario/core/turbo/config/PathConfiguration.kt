// Stand-in for the Fenlario library's path configuration: it fetches the remote JSON file in the
// background and keeps what it parsed. A failure, such as no network, is logged with the URL.
package dev.fenlario.core.turbo.config

import android.util.Log
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.net.URL
import kotlin.concurrent.thread

class PathConfiguration {
    data class Location(val remoteFileUrl: String)

    @Volatile
    var json: JsonElement? = null
        private set

    fun load(location: Location) {
        thread(isDaemon = true) {
            try {
                json = Json.parseToJsonElement(URL(location.remoteFileUrl).readText())
            } catch (e: Exception) {
                Log.e("PathConfiguration", "Could not load ${location.remoteFileUrl}", e)
            }
        }
    }
}
