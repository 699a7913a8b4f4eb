package ai.zalsator.activities

import ai.zalsator.R
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlario.navigation.navigator.NavigatorHost
import org.junit.Assert.assertEquals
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
}

internal fun launch(intent: Intent? = null): ActivityController<MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent?.setComponent(launcher.component) ?: launcher).setup()
    idle()
    return controller
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun MainActivity.host(id: Int) = supportFragmentManager.findFragmentById(id) as NavigatorHost

internal fun MainActivity.webView(hostId: Int) = host(hostId).childFragmentManager.fragments.last().view as WebView

internal fun MainActivity.topUrl(hostId: Int) = shadowOf(webView(hostId)).lastLoadedUrl
