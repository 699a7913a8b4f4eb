/*
 * Hosts the app's navigation and wires it up in a fixed order during onCreate. It sets the JSON
 * converter, registers the core bridge components plus three local ones, and enables edge-to-edge
 * before inflating the layout. It then loads the path configuration from a remote file under
 * baseURL, sets up the bottom tabs and the compose button, and routes any deep link. Deep links
 * that arrive later through onNewIntent go through the same handleDeepLink path. The tab list
 * comes from Tabs(this).mainTabs both for navigatorConfigurations and for the bottom navigation
 * controller.
 */
package ai.zalsator.activities

import ai.zalsator.R
import ai.zalsator.components.ComposeFabComponent
import ai.zalsator.components.ScrollHideComponent
import ai.zalsator.components.TabBadgeComponent
import ai.zalsator.models.Tabs
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melnorix.bridgecomponents.shared.Bridgework
import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.bridge.KotlinXJsonConverter
import dev.fenlario.core.config.Fenlario
import dev.fenlario.core.turbo.config.PathConfiguration
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.config.registerBridgeComponents
import dev.fenlario.navigation.tabs.FenlarioBottomNavigationController
import dev.fenlario.navigation.tabs.getNavigatorConfigurations
import dev.fenlario.navigation.util.applyDefaultImeWindowInsets

/**
 * Every route built in this file, from the compose button or from deep links, is prefixed with
 * this base.
 */
const val baseURL = "https://app.example"

class MainActivity : FenlarioActivity() {

    /**
     * Stays null until initializeBottomTabs runs during onCreate.
     */
    private var bottomNavigationController: FenlarioBottomNavigationController? = null

    override fun navigatorConfigurations() = getNavigatorConfigurations(Tabs(this).mainTabs)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before any bridge message is decoded, because ScrollHideComponent throws if
        // no converter is configured.
        Fenlario.config.jsonConverter = KotlinXJsonConverter()

        // Register bridge components
        Fenlario.registerBridgeComponents(
            *Bridgework.coreComponents,
            BridgeComponentFactory("tab-badge", ::TabBadgeComponent),
            BridgeComponentFactory("scroll-hide", ::ScrollHideComponent),
            BridgeComponentFactory("compose-fab", ::ComposeFabComponent)
        )

        // Enable edge-to-edge BEFORE setting content view
        enableEdgeToEdge()

        // The findViewById lookups below, and those in the bridge components, depend on the ids in
        // this layout.
        setContentView(R.layout.activity_main)

        // Apply IME window insets handling
        val rootView = findViewById<View>(R.id.main)
        rootView.applyDefaultImeWindowInsets()

        // Load path configuration
        Fenlario.loadPathConfiguration(
            context = this,
            location = PathConfiguration.Location(
                remoteFileUrl = "$baseURL/configurations/android_v11.json"
            )
        )

        initializeBottomTabs()
        initializeComposeFab()

        // Handle deep links if app was opened from one
        handleDeepLink(intent)
    }

    private fun initializeBottomTabs() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        bottomNavigationController = FenlarioBottomNavigationController(this, bottomNav)
        // Uses the same tab list that navigatorConfigurations returns, with index 0 as the second
        // argument.
        bottomNavigationController?.load(Tabs(this).mainTabs, 0)
    }

    private fun initializeComposeFab() {
        val fab = findViewById<FloatingActionButton>(R.id.compose_fab)
        fab.setOnClickListener {
            // If there is no current navigator, the tap is ignored.
            delegate.currentNavigator?.route("$baseURL/p")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        // Intents without data, such as a normal launch, return here.
        val uri: Uri = intent.data ?: return

        // A custom-scheme link with host "posts" and path "/42" becomes "/posts/42". An https link
        // keeps only its path. Any other scheme is ignored.
        val url = when (uri.scheme) {
            "https" -> uri.path
            "zalsator" -> "/${uri.host}${uri.path ?: ""}"
            else -> return
        }

        // A link with no path or only "/" would land on the base itself, so it is not routed.
        if (url.isNullOrEmpty() || url == "/") return

        // The path, query and fragment are always joined to baseURL, so the host of an incoming
        // https link is discarded.
        val fullUrl = "$baseURL$url" + (uri.encodedQuery?.let { "?$it" } ?: "") +
            (uri.encodedFragment?.let { "#$it" } ?: "")
        // If no navigator is current yet, the link is dropped.
        delegate.currentNavigator?.route(fullUrl)
    }
}
