/*
 * Opens the mail screen through the splash and menu and checks that it first shows sample 0. It
 * then checks that the previous and next buttons step through the twelve samples of the position
 * bar and wrap around at both ends.
 */
package com.rallarex.abishek.appstcs

import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSampleTest {
    @Test
    fun showsTheFirstSampleAndWrapsBothWays() {
        val mail = Screens.fromMenu(R.id.img_email) as MailSampleActivity
        val questions = mail.resources.getStringArray(R.array.mail_questions)
        val phrases = mail.resources.getStringArray(R.array.mail_phrases)
        val answers = mail.resources.getStringArray(R.array.mail_answer)
        // Compares all four text views with the string-array entries at index; the question is
        // numbered from 1, so index 11 is shown as "12.".
        fun shows(index: Int, bar: String) {
            assertEquals(bar, mail.findViewById<TextView>(R.id.tv_mail_index).text.toString())
            assertEquals("${index + 1}.${questions[index]}", mail.findViewById<TextView>(R.id.tv_mail_question).text.toString())
            assertEquals("Phrases:\n${phrases[index]}", mail.findViewById<TextView>(R.id.tv_mail_phrases).text.toString())
            assertEquals("Answer:\n${answers[index]}", mail.findViewById<TextView>(R.id.tv_mail_answer).text.toString())
        }
        shows(0, "(*)***********")
        // Previous from the first sample wraps to the last, index 11, and next from there wraps
        // back to 0.
        mail.findViewById<Button>(R.id.btn_prev).performClick()
        shows(11, "***********(*)")
        mail.findViewById<Button>(R.id.btn_next).performClick()
        shows(0, "(*)***********")
        mail.findViewById<Button>(R.id.btn_next).performClick()
        shows(1, "*(*)**********")
    }
}
