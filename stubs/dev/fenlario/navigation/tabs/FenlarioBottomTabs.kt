// Stand-in for the Fenlario navigation library's bottom tabs, which no registry serves: each tab
// shows its navigator's host and makes that navigator the current one.
package dev.fenlario.navigation.tabs

import android.view.Menu
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.navigator.NavigatorConfiguration
import dev.fenlario.navigation.navigator.NavigatorHost

data class FenlarioBottomTab(val title: String, val iconResId: Int, val configuration: NavigatorConfiguration)

fun getNavigatorConfigurations(tabs: List<FenlarioBottomTab>) = tabs.map { it.configuration }

class FenlarioBottomNavigationController(
    private val activity: FenlarioActivity,
    private val view: BottomNavigationView
) {
    fun load(tabs: List<FenlarioBottomTab>, selectedIndex: Int) {
        tabs.forEachIndexed { index, tab -> view.menu.add(Menu.NONE, index, index, tab.title).setIcon(tab.iconResId) }
        view.setOnNavigationItemSelectedListener { item ->
            tabs.forEachIndexed { index, tab ->
                activity.findViewById<View>(tab.configuration.navigatorHostId).visibility =
                    if (index == item.itemId) View.VISIBLE else View.GONE
            }
            val host = activity.supportFragmentManager.findFragmentById(tabs[item.itemId].configuration.navigatorHostId)
            activity.delegate.currentNavigator = (host as NavigatorHost).navigator
            true
        }
        view.selectedItemId = selectedIndex
    }
}
