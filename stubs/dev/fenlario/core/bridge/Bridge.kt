// Stand-in for the Fenlario library's bridge, which no registry serves: a page posts messages to
// its destination's BridgeDelegate, which hands each to the component registered under its name.
package dev.fenlario.core.bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import dev.fenlario.core.config.Fenlario
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class BridgeComponent<D>(name: String, delegate: BridgeDelegate<D>) {
    abstract fun onReceive(message: Message)
}

class BridgeComponentFactory<D>(
    val name: String,
    private val constructor: (String, BridgeDelegate<D>) -> BridgeComponent<D>
) {
    fun create(delegate: BridgeDelegate<D>) = constructor(name, delegate)
}

class BridgeDelegate<D>(val destination: D, private val factories: List<BridgeComponentFactory<D>>) {
    private val components = mutableMapOf<String, BridgeComponent<D>>()

    /**
     * Called by the page with a message as JSON: {"component", "event", "data"}. It is handed on
     * the main thread to the component registered under that name, created once; a message for
     * a component that isn't registered is dropped.
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        val message = Json.parseToJsonElement(json).jsonObject
        val received = Message(
            message.getValue("component").jsonPrimitive.content,
            message.getValue("event").jsonPrimitive.content,
            message["data"]?.toString() ?: "{}"
        )
        Handler(Looper.getMainLooper()).post {
            val factory = factories.find { it.name == received.component } ?: return@post
            components.getOrPut(factory.name) { factory.create(this) }.onReceive(received)
        }
    }
}

class Message(val component: String, val event: String, val jsonData: String) {
    /** Decodes jsonData with the configured converter; data that doesn't decode gives null. */
    inline fun <reified T> data(): T? = when (val converter = Fenlario.config.jsonConverter) {
        is KotlinXJsonConverter -> try {
            converter.json.decodeFromString<T>(jsonData)
        } catch (e: Exception) {
            null
        }
        is BridgeComponentJsonTypeConverter -> converter.toObject(jsonData, T::class.java)
        else -> error("Set Fenlario.config.jsonConverter to a KotlinXJsonConverter or a BridgeComponentJsonTypeConverter.")
    }
}

interface BridgeComponentJsonConverter

interface BridgeComponentJsonTypeConverter : BridgeComponentJsonConverter {
    fun <T> toObject(jsonData: String, type: Class<T>): T?
}

class KotlinXJsonConverter : BridgeComponentJsonConverter {
    val json = Json

    fun logException(e: Exception) {
        Log.e("KotlinXJsonConverter", "Could not decode json", e)
    }
}
