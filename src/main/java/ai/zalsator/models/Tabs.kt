/*
 * Builds five bottom-navigation tabs from the given Context and exposes them in a fixed order
 * through mainTabs. Each tab pairs a localized title and an icon with a navigator configuration
 * that has its own name, a start location under baseURL and its own host view id.
 */
package ai.zalsator.models

import ai.zalsator.R
import ai.zalsator.activities.baseURL
import android.content.Context
import dev.fenlario.navigation.navigator.NavigatorConfiguration
import dev.fenlario.navigation.tabs.FenlarioBottomTab

/**
 * The context is used only while the properties are initialized. Titles are resolved once at that
 * point, so a later locale change is not picked up by an existing instance.
 */
class Tabs(private val context: Context) {

    /**
     * Home starts at baseURL itself, while the other tabs append a path to it.
     */
    private val home = FenlarioBottomTab(
        title = context.getString(R.string.tab_home),
        iconResId = R.drawable.ic_home,
        configuration = NavigatorConfiguration(
            name = "home",
            startLocation = baseURL,
            navigatorHostId = R.id.home_nav_host
        )
    )
    private val search = FenlarioBottomTab(
        title = context.getString(R.string.tab_search),
        iconResId = R.drawable.ic_search,
        configuration = NavigatorConfiguration(
            name = "search",
            startLocation = "$baseURL/searches/app",
            navigatorHostId = R.id.search_nav_host
        )
    )
    private val topic = FenlarioBottomTab(
        title = context.getString(R.string.tab_topic),
        iconResId = R.drawable.ic_topic,
        configuration = NavigatorConfiguration(
            name = "topic",
            startLocation = "$baseURL/topics",
            navigatorHostId = R.id.topic_nav_host
        )
    )
    private val square = FenlarioBottomTab(
        title = context.getString(R.string.tab_square),
        iconResId = R.drawable.ic_forum,
        configuration = NavigatorConfiguration(
            name = "square",
            startLocation = "$baseURL/square",
            navigatorHostId = R.id.square_nav_host
        )
    )
    private val my = FenlarioBottomTab(
        title = context.getString(R.string.tab_my),
        iconResId = R.drawable.ic_account_circle,
        configuration = NavigatorConfiguration(
            name = "my",
            startLocation = "$baseURL/my",
            navigatorHostId = R.id.my_nav_host
        )
    )

    /**
     * Callers get the tabs in this list's order. The internal modifier limits access to this
     * module.
     */
    internal val mainTabs = listOf(home, search, topic, square, my)
}
