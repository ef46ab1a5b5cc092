/*
 * Drives Main3Activity against the file-backed database stub. Each test writes a JSON tree of
 * numbered questions to a temporary file, points the system property at it and reaches the screen
 * through the splash and the menu. The tests cover list rows and their solution toggle, reloads
 * when the file changes, offline start, drawer jumps, number search, the rate item and back
 * handling. Waits go through Screens.idle, because the stub polls the file every second and the
 * screen's timers run on the paused main looper.
 */
package com.rallarex.abishek.appstcs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuestionBankTest {
    /**
     * Holds db.json; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun forgetDatabase() {
        // Clears the property so that no later test reads a deleted temporary file; the stub then
        // falls back to its default path.
        System.clearProperty("firebase.database.file")
    }

    /** Makes the database [size] questions. */
    private fun database(size: Int) {
        // For size 2 this gives {"size":"2","1":{"Q":"Q1","CA":"A1",…,"S":"S1"},"2":{…}}: the
        // count is stored as a string and the question keys start at 1.
        val tree = (1..size).joinToString(",", "{\"size\":\"$size\",", "}") {
            "\"$it\":{\"Q\":\"Q$it\",\"CA\":\"A$it\",\"CB\":\"B$it\",\"CC\":\"C$it\",\"CD\":\"D$it\",\"S\":\"S$it\"}"
        }
        val file = File(folder.root, "db.json").apply { writeText(tree) }
        // Calling this again rewrites the same path, so the text the stub polls changes; the
        // reload test depends on that.
        System.setProperty("firebase.database.file", file.path)
    }

    /** Writes a database of [size] questions and opens the question screen from the app's start. */
    private fun questions(size: Int): Main3Activity {
        database(size)
        // A user taps, so the list is in touch mode as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val screen = Screens.fromMenu(R.id.img_repository) as Main3Activity
        // Runs the stub's first posted delivery, so the list has its rows before the test reads
        // them.
        Screens.idle(100)
        return screen
    }

    private fun Activity.list() = findViewById<ListView>(R.id.lv_contents)
    private fun Activity.drawer() = findViewById<DrawerLayout>(R.id.drawer_layout)

    /** Opens the drawer; the returned list gets the drawer's states (its close animation never ends here). */
    private fun Activity.openDrawer() = mutableListOf<Int>().also { states ->
        drawer().openDrawer(GravityCompat.START, false)
        // The listener is added after the drawer opens, so only later changes, such as the close
        // an item or back triggers, are recorded.
        drawer().addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                states.add(newState)
            }
        })
    }
    private fun Activity.choose(item: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // performIdentifierAction runs the navigation listener as a tap on the item would, and the
        // idle lets the scrolls and timers it posts run.
        Screens.idle(1000)
    }

    @Test
    fun listsEveryQuestionAndATapTogglesItsSolution() {
        val list = questions(3).list()
        assertEquals(3, list.adapter.count)
        // getChildAt returns laid-out rows, so with the list at the top, child 1 is the second
        // question.
        val row = list.getChildAt(1)
        assertEquals(listOf("Q2", "A2", "B2", "C2", "D2"), listOf(R.id.tv_question, R.id.tv_choice1, R.id.tv_choice2,
                R.id.tv_choice3, R.id.tv_choice4).map { row.findViewById<TextView>(it).text.toString() })
        val solution = row.findViewById<TextView>(R.id.tv_solution)
        assertEquals("S2", solution.text.toString())
        assertEquals(View.GONE, solution.visibility)
        row.findViewById<View>(R.id.tv_question).performClick()
        assertEquals(View.VISIBLE, solution.visibility)
        row.findViewById<View>(R.id.tv_choice3).performClick()
        assertEquals(View.GONE, solution.visibility)

        // A row scrolled away with its solution shown comes back for another question hidden
        row.findViewById<View>(R.id.tv_question).performClick()
        // Passing row as the convertView reuses it for position 2, so getView must rebind the
        // texts and reset the solution to GONE even though it was VISIBLE.
        assertSame(row, list.adapter.getView(2, row, list))
        assertEquals("S3", solution.text.toString())
        assertEquals(View.GONE, solution.visibility)
        row.findViewById<View>(R.id.tv_question).performClick()
        assertEquals(View.VISIBLE, solution.visibility)
    }

    @Test
    fun aChangedDatabaseReloadsTheListOfTheLiveScreenOnly() {
        val screen = questions(3)
        database(4)
        // Idling past one poll delivers the four-question tree to the live screen.
        Screens.idle(1000)
        assertEquals(4, screen.list().adapter.count)
        // Rotation replaces the screen; the old one no longer listens
        screen.recreate()
        // After recreate, the old instance's adapter must stay at 4 when the file drops to 2
        // questions.
        Screens.idle()
        database(2)
        Screens.idle(1000)
        assertEquals(4, screen.list().adapter.count)
    }

    @Test
    fun offlineShowsNoListAndAsksForInternetAfterThreeSeconds() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the screen start offline, before any database read.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = questions(3)
        assertNull(screen.list().adapter)
        assertNull(ShadowToast.getLatestToast())
        // The toast comes only after the 3 s delay, not at once.
        Screens.idle(3000)
        assertEquals("Please Turn On Internet Service\n \t\tand Restart the app ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerItemsJumpToTheirQuestionAndCloseTheDrawer() {
        val screen = questions(100)
        val states = screen.openDrawer()
        screen.choose(R.id.nav_50)
        // nav_50 scrolls so that question 50, which is index 49, is the first visible row.
        assertEquals(49, screen.list().firstVisiblePosition)
        // Choosing an item closes the drawer, which shows as the one SETTLING state.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
        screen.choose(R.id.nav_end)
        assertEquals(99, screen.list().lastVisiblePosition)
        screen.choose(R.id.nav_start)
        assertEquals(0, screen.list().firstVisiblePosition)
        // The toolbar's settings action is reported as handled.
        assertTrue(screen.onOptionsItemSelected(screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings)))
    }

    @Test
    fun searchJumpsToANumberOrAsksForOneAndHidesAgain() {
        val screen = questions(100)
        val box = screen.findViewById<EditText>(R.id.et_search)
        val button = screen.findViewById<FloatingActionButton>(R.id.fabBtn)
        assertEquals(View.GONE, box.visibility)
        screen.choose(R.id.nav_search)
        assertEquals(View.VISIBLE, box.visibility)
        // Searching for "15" scrolls to index 14; the box and button stay visible until 1.5 s
        // after the tap (100 ms plus 1400 ms below).
        box.setText("15")
        button.performClick()
        Screens.idle(100)
        assertEquals(14, screen.list().firstVisiblePosition)
        assertEquals(View.VISIBLE, button.visibility)
        Screens.idle(1400)
        assertEquals(View.GONE, box.visibility)
        assertEquals(View.GONE, button.visibility)

        screen.choose(R.id.nav_search)
        box.setText("")
        // An empty box gives a toast instead of a scroll, and the box still hides after the same
        // delay.
        button.performClick()
        assertEquals("Enter index value", ShadowToast.getTextOfLatestToast())
        Screens.idle(1500)
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun rateOpensTheStoreAppOrElseItsWebPage() {
        val screen = questions(1)
        screen.choose(R.id.nav_rate)
        // Without activity checks, Robolectric lets any intent start, so the market URI is the
        // first one tried.
        assertEquals(Uri.parse("market://details?id=com.rallarex.abishek.appstcs"), shadowOf(screen).nextStartedActivity.data)

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.rallarex.abishek.appstcs"))
        shadowOf(screen.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // Now an intent that no activity resolves throws ActivityNotFoundException, so the market
        // intent fails and the screen falls back to the web page that the fake browser entry
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        screen.choose(R.id.nav_rate)
        assertEquals(web.data, shadowOf(screen).nextStartedActivity.data)
    }

    @Test
    fun backClosesAnOpenDrawerFirst() {
        val screen = questions(1)
        val states = screen.openDrawer()
        screen.onBackPressed()
        // With the drawer open, back only closes it and leaves the screen running.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
        assertFalse(screen.isFinishing)
        // Closing the drawer without animation lets the next back reach the activity, which
        // finishes.
        screen.drawer().closeDrawer(GravityCompat.START, false)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
