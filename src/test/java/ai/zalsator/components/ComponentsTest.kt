/*
 * Robolectric tests of the app's three bridge components, driven by JSON messages posted to the
 * Home WebView's bridge as a page would post them. The tab-badge messages set counts on the bottom
 * bar, scroll-hide slides the bar and fades the compose button, and compose-fab toggles that
 * button. Each assertion reads the views after the main looper has delivered the message.
 */
package ai.zalsator.components

import ai.zalsator.R
import ai.zalsator.activities.MainActivity
import ai.zalsator.activities.idle
import ai.zalsator.activities.launch
import ai.zalsator.activities.webView
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlario.core.bridge.BridgeDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a freshly launched activity.
     */
    private val activity = launch().get()
    private val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
    private val fab = activity.findViewById<View>(R.id.compose_fab)

    /**
     * The data string is spliced in as raw JSON, so it must be an object literal. postMessage
     * hands the message to the main Handler, hence the idle before returning.
     */
    private fun MainActivity.post(component: String, event: String, data: String = "{}") {
        val bridge = shadowOf(webView(R.id.home_nav_host)).getJavascriptInterface("FenlarioBridge") as BridgeDelegate<*>
        bridge.postMessage("""{"id": "1", "component": "$component", "event": "$event", "data": $data}""")
        idle()
    }

    @Test
    fun tabBadgeShowsUpdatesAndRemovesCount() {
        activity.post("tab-badge", "update", """{"count": 3, "tabIndex": 1}""")
        assertTrue(nav.getBadge(1)!!.isVisible)
        assertEquals(3, nav.getBadge(1)!!.number)
        activity.post("tab-badge", "update", """{"count": 5, "tabIndex": 1}""")
        assertEquals(5, nav.getBadge(1)!!.number)
        // A count that isn't a number leaves the badge at 5, while a count of 0 removes the badge
        // just as clear does.
        activity.post("tab-badge", "update", """{"count": "many", "tabIndex": 1}""")
        assertEquals(5, nav.getBadge(1)!!.number)
        activity.post("tab-badge", "update", """{"count": 0, "tabIndex": 1}""")
        assertNull(nav.getBadge(1))
        activity.post("tab-badge", "update", """{"count": 2, "tabIndex": 1}""")
        activity.post("tab-badge", "clear", """{"tabIndex": 1}""")
        assertNull(nav.getBadge(1))
        activity.post("tab-badge", "blink")
        assertEquals("Unknown event: blink", ShadowLog.getLogsForTag("TabBadgeComponent").last().msg)
    }

    @Test
    fun scrollHideSlidesBarAndFadesButton() {
        activity.post("scroll-hide", "scroll", """{"direction": "down"}""")
        // This is checked first so that the translation check below can't pass as 0 equals 0.
        assertTrue(nav.height > 0)
        assertEquals(nav.height.toFloat(), nav.translationY)
        assertEquals(0f, fab.alpha)
        assertFalse(fab.isClickable)
        activity.post("scroll-hide", "scroll", """{"direction": "sideways"}""")
        // A direction that is neither up nor down, and a message with no direction at all, both
        // leave the bar hidden; together they log exactly one entry under KotlinXJsonConverter.
        activity.post("scroll-hide", "scroll", """{"speed": 3}""")
        assertEquals(nav.height.toFloat(), nav.translationY)
        assertEquals(1, ShadowLog.getLogsForTag("KotlinXJsonConverter").size)
        activity.post("scroll-hide", "scroll", """{"direction": "up"}""")
        assertEquals(0f, nav.translationY)
        assertEquals(1f, fab.alpha)
        assertTrue(fab.isClickable)
    }

    @Test
    fun composeFabHidesAndShowsButton() {
        activity.post("compose-fab", "hide")
        assertEquals(View.GONE, fab.visibility)
        // An unknown event leaves the button hidden.
        activity.post("compose-fab", "pulse")
        assertEquals(View.GONE, fab.visibility)
        activity.post("compose-fab", "show")
        assertEquals(View.VISIBLE, fab.visibility)
    }
}
