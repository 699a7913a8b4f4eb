/*
 * Shows or removes number badges on the activity's bottom navigation tabs when bridge messages
 * arrive. onReceive picks a handler by event name, and the handler decodes the message payload.
 * The navigation view is looked up again through the destination's fragment on every call. A null
 * payload or a missing view makes the call do nothing.
 */
package ai.zalsator.components

import ai.zalsator.R
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import dev.fenlario.navigation.destinations.FenlarioDestination
import kotlinx.serialization.Serializable

class TabBadgeComponent(
    name: String,
    private val bridgeDelegate: BridgeDelegate<FenlarioDestination>
) : BridgeComponent<FenlarioDestination>(name, bridgeDelegate) {

    @Serializable
    private data class UpdateData(val count: Int, val tabIndex: Int)

    @Serializable
    private data class ClearData(val tabIndex: Int)

    private val fragment: Fragment
        get() = bridgeDelegate.destination.fragment

    /**
     * findViewById gives null when the activity has no view with this id.
     */
    private val bottomNav: BottomNavigationView?
        get() = fragment.requireActivity().findViewById(R.id.bottom_nav)

    override fun onReceive(message: Message) {
        when (message.event) {
            "update" -> handleUpdate(message)
            "clear" -> handleClear(message)
            else -> Log.w("TabBadgeComponent", "Unknown event: ${message.event}")
        }
    }

    private fun handleUpdate(message: Message) {
        val data = message.data<UpdateData>() ?: return
        // Any count of zero or below removes the badge instead of showing it, so count 0 clears
        // the tab.
        bottomNav?.let { nav ->
            if (data.count > 0) {
                val badge = nav.getOrCreateBadge(data.tabIndex)
                // getOrCreateBadge may return an existing badge that was hidden earlier, so
                // visibility is set again.
                badge.isVisible = true
                badge.number = data.count
            } else {
                nav.removeBadge(data.tabIndex)
            }
        }
    }

    private fun handleClear(message: Message) {
        val data = message.data<ClearData>() ?: return
        bottomNav?.removeBadge(data.tabIndex)
    }
}
