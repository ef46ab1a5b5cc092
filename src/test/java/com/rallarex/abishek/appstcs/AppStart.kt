/*
 * Launches the app, waits out the 5 s splash and prints the class name of the next screen, then
 * the text of every shown TextView in it, in depth-first order.
 */
package com.rallarex.abishek.appstcs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start: runs the app from its launcher past the splash and prints the screen then showing. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val splash = Screens.launch()
        Screens.idle(5000)
        val screen = Screens.next(splash)!!
        println("Screen: ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    /**
     * A view that is not shown cuts off its whole subtree, so text inside a GONE layout is never
     * printed.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
