/*
 * Robolectric tests of MainActivity's tab navigation. Each test starts the activity through launch
 * and then drives the BottomNavigationView, the compose button or a new intent. It then reads,
 * through host, webView and topUrl, the URL that the top WebView of a given NavigatorHost last
 * loaded. The hosts list follows the tab order, so tab index 3 matches square_nav_host.
 */
package ai.zalsator.activities

import ai.zalsator.R
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlario.navigation.navigator.NavigatorHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val hosts = listOf(R.id.home_nav_host, R.id.search_nav_host, R.id.topic_nav_host, R.id.square_nav_host, R.id.my_nav_host)

    @Test
    fun startsFromLauncherWithFiveTabsEachAtItsStartLocation() {
        val activity = launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(listOf("Home", "Search", "Topic", "Square", "My"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title })
        assertEquals(0, nav.selectedItemId)
        assertEquals(
            listOf("", "/searches/app", "/topics", "/square", "/my").map { "https://app.example$it" },
            hosts.map { activity.topUrl(it) }
        )
    }

    @Test
    fun eachTabShowsItsOwnHostAndKeepsItsStack() {
        val activity = launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        nav.selectedItemId = 3
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE), hosts.map { activity.findViewById<View>(it).visibility })
        assertSame(activity.host(R.id.square_nav_host).navigator, activity.delegate.currentNavigator)
        activity.delegate.currentNavigator!!.route("https://app.example/square/1")
        // Navigator.route commits its fragment transaction asynchronously, so the looper must be
        // idled before the new page's URL can be read.
        idle()
        nav.selectedItemId = 0
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_nav_host).visibility)
        // Home still shows its start page, and after switching back Square still shows /square/1,
        // so each host keeps its own stack across tab switches.
        assertEquals("https://app.example", activity.topUrl(R.id.home_nav_host))
        nav.selectedItemId = 3
        assertEquals("https://app.example/square/1", activity.topUrl(R.id.square_nav_host))
    }

    @Test
    fun composeButtonOpensComposerInCurrentTab() {
        val activity = launch().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = 2
        activity.findViewById<View>(R.id.compose_fab).performClick()
        idle()
        // Two entries means the start page plus the composer at /p, pushed on the Topic host only;
        // Home keeps its single start entry.
        assertEquals(2, activity.host(R.id.topic_nav_host).childFragmentManager.backStackEntryCount)
        assertEquals("https://app.example/p", activity.topUrl(R.id.topic_nav_host))
        assertEquals(1, activity.host(R.id.home_nav_host).childFragmentManager.backStackEntryCount)
    }

    @Test
    fun deepLinkAtLaunchOpensItsPathOnTheAppHost() {
        mapOf(
            "https://other.example/topics/42" to "https://app.example/topics/42",
            "zalsator://square/7" to "https://app.example/square/7",
            "https://app.example/topics/42?page=2#post-5" to "https://app.example/topics/42?page=2#post-5",
            "zalsator://my" to "https://app.example/my",
            "https://app.example/" to "https://app.example",
            "mailto:someone@app.example" to "https://app.example"
        ).forEach { (link, opened) ->
            val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
            assertEquals(link, opened, activity.topUrl(R.id.home_nav_host))
        }
    }

    @Test
    fun deepLinkWhileRunningOpensInCurrentTab() {
        val controller = launch()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = 4
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("zalsator://square/7")))
        idle()
        // The link opens on top of the current My tab, not in the Square tab its path names, which
        // stays at its start page.
        assertEquals("https://app.example/square/7", controller.get().topUrl(R.id.my_nav_host))
        assertEquals("https://app.example/square", controller.get().topUrl(R.id.square_nav_host))
    }
}

/**
 * A given intent takes the launcher's component so it targets the same activity; with none, the
 * launch intent itself is used.
 */
internal fun launch(intent: Intent? = null): ActivityController<MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent?.setComponent(launcher.component) ?: launcher).setup()
    // NavigatorHost commits its start page with commit(), which only runs once the main looper is
    // idled; before that the hosts have no WebView.
    idle()
    return controller
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun MainActivity.host(id: Int) = supportFragmentManager.findFragmentById(id) as NavigatorHost

/**
 * Navigator.route uses replace, so the top destination is the last fragment left in the host's
 * child manager.
 */
internal fun MainActivity.webView(hostId: Int) = host(hostId).childFragmentManager.fragments.last().view as WebView

internal fun MainActivity.topUrl(hostId: Int) = shadowOf(webView(hostId)).lastLoadedUrl
