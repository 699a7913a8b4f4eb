// Stand-in for the Fenlario navigation library's insets helper, which no registry serves.
package dev.fenlario.navigation.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the view's bottom by the keyboard's inset. */
fun View.applyDefaultImeWindowInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        insets
    }
}
