/*
 * Reacts to "scroll" bridge messages by sliding the bottom navigation out of view and fading out
 * the compose button, or by restoring both. onReceive filters the event, and handleScroll decodes
 * the payload with whichever converter MainActivity configured. The views are then looked up in
 * the hosting activity on each message and animated.
 */
package ai.zalsator.components

import ai.zalsator.R
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeComponentJsonTypeConverter
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.KotlinXJsonConverter
import dev.fenlario.core.bridge.Message
import dev.fenlario.core.config.Fenlario
import dev.fenlario.navigation.destinations.FenlarioDestination
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

class ScrollHideComponent(
    name: String,
    private val bridgeDelegate: BridgeDelegate<FenlarioDestination>
) : BridgeComponent<FenlarioDestination>(name, bridgeDelegate) {

    /**
     * The payload must carry a direction string. "down" hides the views, "up" shows them, and any
     * other value does nothing.
     */
    @Serializable
    private data class ScrollData(val direction: String)

    private val fragment: Fragment
        get() = bridgeDelegate.destination.fragment

    private val activity
        get() = fragment.requireActivity()

    private val bottomNav: BottomNavigationView?
        get() = activity.findViewById(R.id.bottom_nav)

    private val composeFab: FloatingActionButton?
        get() = activity.findViewById(R.id.compose_fab)

    override fun onReceive(message: Message) {
        if (message.event == "scroll") {
            handleScroll(message)
        }
    }

    private fun handleScroll(message: Message) {
        val data = message.jsonData

        // With no converter set, requireNotNull throws, and an unsupported converter type throws
        // through error(). With the kotlinx converter, a JSON null or a parse failure (which is
        // logged) yields null, and the function returns without animating.
        val scrollData = requireNotNull(Fenlario.config.jsonConverter) {
            "A Fenlario.config.jsonConverter must be set to encode or decode json"
        }.let { converter ->
            when (converter) {
                is KotlinXJsonConverter -> {
                    try {
                        converter.json.decodeFromString(ScrollData.serializer().nullable, data)
                    } catch (ex: Exception) {
                        converter.logException(ex)
                        null
                    }
                }
                is BridgeComponentJsonTypeConverter -> converter.toObject(data, ScrollData::class.java)
                else -> error("The configured json converter must implement a BridgeComponentJsonTypeConverter or use the provided KotlinXJsonConverter.")
            }
        } ?: return

        // Without the bottom navigation nothing animates, not even the button.
        val nav = bottomNav ?: return
        val fab = composeFab

        when (scrollData.direction) {
            "down" -> {
                // Moves the bar down by its own height, so a 56-pixel bar shifts 56 pixels and
                // sits just below its resting place after 250 ms.
                nav.animate()
                    .translationY(nav.height.toFloat())
                    .setDuration(250)
                    .start()
                // The button stays clickable while fading and stops taking taps only when the 200
                // ms fade ends.
                fab?.animate()
                    ?.alpha(0f)
                    ?.setDuration(200)
                    ?.withEndAction { fab.isClickable = false }
                    ?.start()
            }
            "up" -> {
                nav.animate()
                    .translationY(0f)
                    .setDuration(250)
                    .start()
                // Clickability returns at once, before the fade-in starts. Visibility is not
                // changed here, so a button hidden with GONE stays hidden.
                fab?.isClickable = true
                fab?.animate()
                    ?.alpha(1f)
                    ?.setDuration(200)
                    ?.start()
            }
        }
    }
}
