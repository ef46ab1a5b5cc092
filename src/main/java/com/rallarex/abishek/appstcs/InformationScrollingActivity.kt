/*
 * Shows a scrolling information screen that uses its layout's Toolbar as the action bar. Tapping
 * the floating action button shows a long Snackbar with a fixed message.
 */
package com.rallarex.abishek.appstcs

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View

class InformationScrollingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information_scrolling)
        // This must follow setContentView, because the toolbar is looked up in the layout that
        // call inflates.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val fab : FloatingActionButton = findViewById(R.id.fab)
        fab.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view : View) {
                Snackbar.make(view, "All the best !", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show()
            }
        })

    }
}
