// Stand-in for the Fenlario navigation library's destinations, which no registry serves: a web
// destination loads its url in a WebView whose page posts bridge messages to "FenlarioBridge".
package dev.fenlario.navigation.destinations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.navigation.config.bridgeComponentFactories

interface FenlarioDestination {
    val fragment: Fragment
}

class FenlarioWebFragment : Fragment(), FenlarioDestination {
    override val fragment: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(BridgeDelegate<FenlarioDestination>(this@FenlarioWebFragment, bridgeComponentFactories), "FenlarioBridge")
            loadUrl(requireArguments().getString("url")!!)
        }
}
