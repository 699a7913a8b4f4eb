// Stand-in for the Fenlario navigation library's activity, which no registry serves: its layout
// holds a NavigatorHost for each of navigatorConfigurations(), and delegate keeps the current one.
package dev.fenlario.navigation.activities

import androidx.fragment.app.FragmentActivity
import dev.fenlario.navigation.navigator.Navigator
import dev.fenlario.navigation.navigator.NavigatorConfiguration

abstract class FenlarioActivity : FragmentActivity() {
    val delegate = FenlarioActivityDelegate()

    abstract fun navigatorConfigurations(): List<NavigatorConfiguration>
}

class FenlarioActivityDelegate {
    var currentNavigator: Navigator? = null
}
