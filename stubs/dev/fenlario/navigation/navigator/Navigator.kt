// Stand-in for the Fenlario navigation library's navigators, which no registry serves: each
// NavigatorHost keeps its own stack of web destinations, starting at its startLocation.
package dev.fenlario.navigation.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import dev.fenlario.navigation.R
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.destinations.FenlarioWebFragment

data class NavigatorConfiguration(val name: String, val startLocation: String, val navigatorHostId: Int)

class Navigator(private val host: NavigatorHost) {
    /** Opens url in a new web destination on top of this navigator's stack. */
    fun route(url: String) {
        host.childFragmentManager.beginTransaction()
            .replace(R.id.fenlario_view, FenlarioWebFragment().apply { arguments = Bundle().apply { putString("url", url) } })
            .addToBackStack(url)
            .commit()
    }
}

/** Finds its configuration by its own id, the navigatorHostId of the view that holds it. */
class NavigatorHost : Fragment() {
    val navigator = Navigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = (requireActivity() as FenlarioActivity).navigatorConfigurations()
            .first { it.navigatorHostId == id }
        if (savedInstanceState == null) navigator.route(configuration.startLocation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FrameLayout(requireContext()).apply { id = R.id.fenlario_view }
}
