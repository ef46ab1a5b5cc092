/*
 * Checks the splash, menu, information and programs screens, each reached through Screens as from
 * the launcher. The splash tests step the paused main looper to pin the 5 s delay to within 100
 * ms, and they show that a tap or back stops the timed start.
 */
package com.rallarex.abishek.appstcs

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun splashOpensTheMenuAfterFiveSeconds() {
        val splash = Screens.launch()
        // At 4.9 s nothing has started; the next 100 ms reaches the 5 s mark.
        Screens.idle(4900)
        assertNull(shadowOf(splash).nextStartedActivity)
        Screens.idle(100)
        assertTrue(Screens.next(splash) is Main2Activity)

        // Back within the 5 s closes the splash, and nothing opens afterwards
        val left = Robolectric.buildActivity(MainActivity::class.java).setup()
        left.get().onBackPressed()
        left.pause().stop().destroy()
        Screens.idle(5000)
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun aTapOnTheSplashOpensTheMenuOnce() {
        val splash = Screens.launch()
        splash.findViewById<View>(R.id.parent_ll).performClick()
        assertTrue(Screens.next(splash) is Main2Activity)
        // The tap already opened the menu, so the 5 s timer must not open another.
        Screens.idle(5000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun menuImagesOpenTheirScreensOrSayUnderConstruction() {
        val menu = Screens.menu()
        mapOf(R.id.img_info to InformationScrollingActivity::class.java, R.id.img_repository to Main3Activity::class.java,
                R.id.img_email to MailSampleActivity::class.java, R.id.img_prgrm to Main4Activity::class.java).forEach { (image, screen) ->
            menu.findViewById<View>(image).performClick()
            // nextStartedActivity removes the intent it returns, so each image's check sees only
            // its own start.
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
        for (image in listOf(R.id.img_formula, R.id.img_test)) {
            // Reset so that the latest toast can only come from this image.
            ShadowToast.reset()
            menu.findViewById<View>(image).performClick()
            assertEquals("UnderConstruction!!!", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(menu).nextStartedActivity)
        }
    }

    @Test
    fun informationHasItsToolbarAsActionBarAndWishesLuck() {
        val info = Screens.fromMenu(R.id.img_info) as InformationScrollingActivity
        val toolbar = info.findViewById<Toolbar>(R.id.toolbar)
        // The same title object shows that the action bar is backed by this toolbar.
        assertSame(info.supportActionBar!!.title, toolbar.title)
        assertEquals("Information", toolbar.title)
        info.findViewById<FloatingActionButton>(R.id.fab).performClick()
        Screens.idle()
        assertEquals("All the best !", info.findViewById<TextView>(android.support.design.R.id.snackbar_text).text.toString())
    }

    @Test
    fun programsListTheTitlesAndATapShowsThatCode() {
        val programs = Screens.fromMenu(R.id.img_prgrm) as Main4Activity
        val list = programs.findViewById<ListView>(R.id.ls_programs)
        assertEquals(24, list.adapter.count)
        assertEquals("24.Second max no in an array", list.adapter.getItem(23))
        // Stands for a tap on the last row, position 23; the code view then holds the 24th entry
        // of prog_answer itself, not a copy.
        list.performItemClick(list.adapter.getView(23, null, list), 23, 23)
        val code = programs.findViewById<TextView>(R.id.tv_code_program).text.toString()
        assertTrue(code.startsWith("Second max no in an array:\n"))
        assertSame(programs.prog_answer[23], code)
        // No program is cut off, and the temperature one converts as its title says
        programs.prog_answer.forEach { assertEquals(it, it.count { c -> c == '(' }, it.count { c -> c == ')' }) }
        assertTrue(programs.prog_answer[19].contains("float f=c*(9.0/5.0)+32;"))
    }
}
