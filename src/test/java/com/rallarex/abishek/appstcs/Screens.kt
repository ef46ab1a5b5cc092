/*
 * Walks the app as a user would. launch builds the launcher activity from the manifest's launch
 * intent, next turns the intent an activity last started into a running activity, and menu and
 * fromMenu chain these through the splash tap and a menu image. next only sees what the given
 * activity started, so calls must follow the app's own order.
 */
package com.rallarex.abishek.appstcs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts activities as Android does: the launcher from the manifest, then each started intent. */
object Screens {
    fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        return open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!) as MainActivity
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The activity that [from] started last, now running, or null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { open(it) }

    /**
     * Runs main-looper tasks due within millis of paused clock time; with 0 it runs only what is
     * already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The menu, reached by a tap on the splash. */
    fun menu(): Main2Activity {
        val splash = launch()
        splash.findViewById<View>(R.id.parent_ll).performClick()
        return next(splash) as Main2Activity
    }

    /** A menu image's screen, reached from the app's start. */
    fun fromMenu(image: Int): Activity {
        val menu = menu()
        menu.findViewById<View>(image).performClick()
        return next(menu)!!
    }
}
