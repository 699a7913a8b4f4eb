/*
 * Lets web content show or hide the compose floating button through "show" and "hide" bridge
 * events, and ignores any other event. "hide" uses GONE, so ScrollHideComponent's fade-in alone
 * will not bring the button back.
 */
package ai.zalsator.components

import ai.zalsator.R
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import dev.fenlario.navigation.destinations.FenlarioDestination

class ComposeFabComponent(
    name: String,
    private val bridgeDelegate: BridgeDelegate<FenlarioDestination>
) : BridgeComponent<FenlarioDestination>(name, bridgeDelegate) {

    private val fragment: Fragment
        get() = bridgeDelegate.destination.fragment

    private val activity
        get() = fragment.requireActivity()

    /**
     * Looked up again on every message through the destination's fragment; requireActivity throws
     * if that fragment is not attached.
     */
    private val composeFab: FloatingActionButton?
        get() = activity.findViewById(R.id.compose_fab)

    override fun onReceive(message: Message) {
        when (message.event) {
            "show" -> composeFab?.visibility = View.VISIBLE
            "hide" -> composeFab?.visibility = View.GONE
        }
    }
}
